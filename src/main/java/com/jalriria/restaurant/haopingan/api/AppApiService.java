/*
 * Declares the app's server endpoints for Retrofit, which builds the implementation from the
 * annotations. Each method sends its request to a path relative to the base URL. It returns an
 * RxJava Observable of a BaseResponse, whose type argument decides how the data payload is parsed.
 * Methods marked FormUrlEncoded send each FieldMap entry as a form field converted to a string;
 * those without it send no fields. The request is made only when a caller subscribes to the
 * returned Observable.
 */
package com.jalriria.restaurant.haopingan.api;

import com.base.bean.BaseResponse;
import com.base.bean.UserInfoBean;
import com.jalriria.restaurant.haopingan.fragment.bean.BuriedPointBean;
import com.jalriria.restaurant.haopingan.fragment.bean.HomeBannerListBean;
import com.jalriria.restaurant.haopingan.fragment.bean.HomeHotGoodsBean;
import com.jalriria.restaurant.haopingan.fragment.bean.HomeNewListBean;
import com.jalriria.restaurant.haopingan.fragment.bean.HomeNoticesListBean;
import com.jalriria.restaurant.haopingan.fragment.bean.MineInfoBean;
import com.jalriria.restaurant.haopingan.fragment.bean.MineOrderNumberBean;
import com.jalriria.restaurant.haopingan.fragment.bean.ShopCarGoodListBean;
import com.jalriria.restaurant.haopingan.ui.home.bean.ClassListBean;
import com.jalriria.restaurant.haopingan.ui.home.bean.GoodListBean;
import com.jalriria.restaurant.haopingan.ui.mine.bean.CouponBean;
import com.jalriria.restaurant.haopingan.ui.mine.bean.DeliveryListBean;
import com.jalriria.restaurant.haopingan.ui.mine.bean.IsNeedDistributorBean;
import com.jalriria.restaurant.haopingan.ui.mine.bean.MineCouponBean;
import com.jalriria.restaurant.haopingan.ui.mine.bean.ProvinceListBean;
import com.jalriria.restaurant.haopingan.ui.mine.bean.ReceiveCouponBean;
import com.jalriria.restaurant.haopingan.ui.mine.bean.ShopDetailBean;
import com.jalriria.restaurant.haopingan.ui.mine.bean.ShopListBean;
import com.jalriria.restaurant.haopingan.ui.mine.bean.WinPortDetailBean;
import com.jalriria.restaurant.haopingan.ui.order.bean.OrderIdBean;
import com.jalriria.restaurant.haopingan.ui.order.bean.OrderPayBean;
import com.jalriria.restaurant.haopingan.ui.order.bean.RedemptionBean;
import com.jalriria.restaurant.haopingan.ui.order.bean.WxPayInfoBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface AppApiService {

    /**
     * Interface fields are implicitly public static final. These order paths are relative strings
     * that can be passed to addOrder, whose Url parameter resolves them against the base URL when
     * the call is made.
     */
    String ADD_GAS_GOOD_ORDER = "restaurant/addconsolidatedorder";
    String ADD_GAS_ORDER = "restaurant/addgasorder";
    String ADD_SHOP_ORDER = "restaurant/addshoporder";
    /**
     * The path buriedPoint posts to.
     */
    String GET_CMS_AD = "share/getcmsad";

    // region  首页
    @POST("getcmsbanner")
    Observable<BaseResponse<List<HomeBannerListBean>>> banner();

    /**
     * The values are Object, so Retrofit's string conversion turns each one into text; a null key
     * or value in any FieldMap makes Retrofit throw instead of sending the request.
     */
    @FormUrlEncoded
    @POST("restaurant/getthreeclasslevel")
    Observable<BaseResponse<List<ClassListBean>>> getClassList(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("restaurant/commoditiesbyclassification")
    Observable<BaseResponse<List<GoodListBean>>> goodList(@FieldMap Map<String,Object> map);

    /**
     * The only GET in this interface; it takes no parameters.
     */
    @GET("gethotprod")
    Observable<BaseResponse<List<HomeHotGoodsBean>>> getHotProd();

    @FormUrlEncoded
    @POST("notices")
    Observable<BaseResponse<List<HomeNoticesListBean>>> notices(@FieldMap Map<String, String> map);

    /**
     * Object-valued fields, as in getClassList.
     */
    @FormUrlEncoded
    @POST("getarticlelist")
    Observable<BaseResponse<List<HomeNewListBean>>> newList(@FieldMap Map<String, Object> map);
    //endregion

    // region 登录注册
    @FormUrlEncoded
    @POST("registerbyuserPhone")
    Observable<BaseResponse<UserInfoBean>> registerMobile(@FieldMap Map<String, String> params);

    /**
     * loginCode and loginPsd parse the user as UserInfoBean, the same type that registerMobile and
     * foundPsd return.
     */
    @FormUrlEncoded
    @POST("loginbycode")
    Observable<BaseResponse<UserInfoBean>> loginCode(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("loginbypassword")
    Observable<BaseResponse<UserInfoBean>> loginPsd(@FieldMap Map<String, String> params);

    /**
     * The data payload is parsed as a plain String.
     */
    @FormUrlEncoded
    @POST("getverifycode")
    Observable<BaseResponse<String>> getCode(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("foundpassword")
    Observable<BaseResponse<UserInfoBean>> foundPsd(@FieldMap Map<String, String> params);

    /**
     * Raw BaseResponse with no type argument, so the data payload has no declared type.
     */
    @FormUrlEncoded
    @POST("logout")
    Observable<BaseResponse> logOut(@FieldMap Map<String, Object> params);
    // endregion

    // region 支付
    @FormUrlEncoded
    @POST("restaurant/payorders")
    Observable<BaseResponse<String>> aLiPay(@FieldMap Map<String,String> map);

    /**
     * Same path as aLiPay; the two differ only in how data is parsed, a String there and a
     * WxPayInfoBean here, so the method chosen decides which shape the response is read as.
     */
    @FormUrlEncoded
    @POST("restaurant/payorders")
    Observable<BaseResponse<WxPayInfoBean>> wxPay(@FieldMap Map<String,String> map);
    //endregion

    // region 我的
    @POST("isNeedDistributor")
    Observable<BaseResponse<IsNeedDistributorBean>> isNeedDistributor();

    /**
     * Answers with a String payload, like the add calls below it.
     */
    @FormUrlEncoded
    @POST("restaurant/editownername")
    Observable<BaseResponse<String>> changeName(@FieldMap Map<String,String> map);

    @FormUrlEncoded
    @POST("getDistributorlist")
    Observable<BaseResponse<List<DeliveryListBean>>> getDistributorList(@FieldMap Map<String,String> map);

    @FormUrlEncoded
    @POST("share/getusercouponlist")
    Observable<BaseResponse<List<MineCouponBean>>> getUserCoupon(@FieldMap Map<String,String> map);

    @FormUrlEncoded
    @POST("restaurant/addrestaurant")
    Observable<BaseResponse<String>> addrestaurant(@FieldMap Map<String,String> map);

    @FormUrlEncoded
    @POST("restaurant/addrentshop")
    Observable<BaseResponse<String>> addrentshop(@FieldMap Map<String,String> map);

    /**
     * A POST without FormUrlEncoded and without fields, so the request carries no form body.
     */
    @POST("restaurant/restaurantlist")
    Observable<BaseResponse<List<ShopListBean>>> getShopList();

    @FormUrlEncoded
    @POST("restaurant/addrestaurant")
    Observable<BaseResponse<ShopDetailBean>> getShopDetail(@FieldMap Map<String,String> map);

    @FormUrlEncoded
    @POST("restaurant/rentshopdetail")
    Observable<BaseResponse<WinPortDetailBean>> rentshopdetail(@FieldMap Map<String,String> map);
    //endregion

    //region 购物车 订单
    @POST("restaurant/shopcartlist")
    Observable<BaseResponse<List<ShopCarGoodListBean>>> getShopCartList();

    /**
     * Object values such as a count are sent in their string form.
     */
    @FormUrlEncoded
    @POST("restaurant/updatecartgoodcount")
    Observable<BaseResponse<String>> updateGoodCount(@FieldMap Map<String,Object> map);

    @FormUrlEncoded
    @POST("restaurant/removefromcart")
    Observable<BaseResponse<String>> removefromcart(@FieldMap Map<String,Object> map);

    // 订单下单前 我的优惠券
    @FormUrlEncoded
    @POST("restaurant/getusercouponpage")
    Observable<BaseResponse<List<CouponBean>>> getCouponList(@FieldMap Map<String,Object> map);

    // 获取当前可领取的优惠券
    @FormUrlEncoded
    @POST("restaurant/getcmsactivelist")
    Observable<BaseResponse<List<ReceiveCouponBean>>> getReceiveCoupon(@FieldMap Map<String,Object> map);

    // 领取优惠券
    @FormUrlEncoded
    @POST("restaurant/receivecoupon")
    Observable<BaseResponse<String>> receiveCoupon(@FieldMap Map<String,String> map);

    // 提交订单
    @FormUrlEncoded
    @POST("restaurant/doplaceorder")
    Observable<BaseResponse<OrderPayBean>> submitOrder(@FieldMap Map<String,String> map);
    //endregion

    @POST("getAreaList")
    Observable<BaseResponse<List<ProvinceListBean>>> getAreaList();

    /**
     * Same path as getCouponList, but the list items are parsed as MineCouponBean instead of
     * CouponBean.
     */
    @FormUrlEncoded
    @POST("restaurant/getusercouponpage")
    Observable<BaseResponse<List<MineCouponBean>>> getCoupon(@FieldMap Map<String,Object> map);

    // 修改头像
    @FormUrlEncoded
    @POST("restaurant/editownerPhoto")
    Observable<BaseResponse> changeImg(@FieldMap Map<String,Object> map);

    // 获取我的信息
    @POST("restaurant/pesonalinfo")
    Observable<BaseResponse<MineInfoBean>> getMineInfo();

    // 获取订单数量
    @POST("restaurant/statisticalStateData")
    Observable<BaseResponse<MineOrderNumberBean>> getMineOrderNumber();

    /**
     * Annotation values must be compile-time constants, and the interface field GET_CMS_AD is one,
     * so it can name the path here.
     */
    @FormUrlEncoded
    @POST(GET_CMS_AD)
    Observable<BaseResponse<List<BuriedPointBean>>> buriedPoint(@FieldMap Map<String,String> map);

    // region 下单与兑换
    // 下单地址由调用方传入
    @FormUrlEncoded
    @POST
    Observable<BaseResponse<OrderIdBean>> addOrder(@Url String url, @FieldMap Map<String, String> params);

    /**
     * The answer is parsed as a RedemptionBean.
     */
    @FormUrlEncoded
    @POST("restaurant/integralexchangeorder")
    Observable<BaseResponse<RedemptionBean>> uploadExchange(@FieldMap Map<String, String> params);
    // endregion

}
