/*
 * Form for creating a shop listing, or for editing one when an "id" extra is given. In edit mode
 * the presenter loads the details, and initWinPortDetail fills the fields and the picture list.
 * Each picker stores a numeric id in a field and shows a name in a text view; this covers type,
 * nature, floor, status and the region, whose list is loaded lazily. On submit the form is
 * validated and the pictures are split into remote URLs and local files. Local files are uploaded
 * first, then upLoadShop merges the returned URLs and sends one parameter map to addOrEditShop.
 * Success ends the activity with RESULT_OK.
 */
package com.jalriria.restaurant.haopingan.ui.mine.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.activity.BaseLoadActivity;
import com.base.util.FastJsonUtils;
import com.base.util.HttpParamUtil;
import com.base.util.InputMethodUtil;
import com.base.util.UIUtil;
import com.jalriria.restaurant.haopingan.R;
import com.jalriria.restaurant.haopingan.ui.mine.bean.ProvinceListBean;
import com.jalriria.restaurant.haopingan.ui.mine.bean.WinPortDetailBean;
import com.jalriria.restaurant.haopingan.ui.mine.contract.WinPortContract;
import com.jalriria.restaurant.haopingan.ui.mine.helper.WinPortHelper;
import com.jalriria.restaurant.haopingan.ui.mine.helper.WinPortPickViewClick;
import com.jalriria.restaurant.haopingan.ui.mine.helper.WinPortPickViewHelper;
import com.jalriria.restaurant.haopingan.ui.mine.presenter.WinPortPresenter;
import com.jalriria.restaurant.haopingan.util.CityUtil;
import com.jalriria.restaurant.haopingan.util.PictureUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WinPortActivity extends BaseLoadActivity<WinPortPresenter> implements WinPortContract.View,
        CityUtil.onCityClick, WinPortPickViewClick {

    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.et_price)
    EditText mEtPrice;
    @BindView(R.id.et_area)
    EditText mEtArea;
    @BindView(R.id.tv_city)
    TextView mTvCity;
    @BindView(R.id.et_detail)
    EditText mEtDetail;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.tv_nature)
    TextView mTvNature;
    @BindView(R.id.tv_floor)
    TextView mTvFloor;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.et_face)
    EditText mEtFace;
    @BindView(R.id.et_storey)
    EditText mEtStorey;
    @BindView(R.id.et_depth)
    EditText mEtDepth;
    @BindView(R.id.et_industry)
    EditText mEtIndustry;

    /**
     * Sent as "shopId" only when non-empty; an empty or missing id means a new listing.
     */
    private String mShopId;
    /**
     * Created in init for a new listing, or in initWinPortDetail once the details arrive in edit
     * mode; until then it is null, and submit reports that pictures are missing.
     */
    private PictureUtils mPictureUtils;
    private CityUtil mCityUtil;
    /**
     * Province, city and area tree, fetched on the first region click and cached for later clicks.
     */
    private List<ProvinceListBean> mListCity;
    /**
     * Set by the region picker or from the loaded details; submit refuses an empty value.
     */
    private String mShopRegionId; //区域id
    private WinPortPickViewHelper mPickViewHelper;
    private int mNatureId;       //性质id
    private int mTypeId;        // 类型id
    private int mCurrentFloorId;//  层数
    private int mAllFloorId; //  共多少层
    private int mStatusId;  //经营状态id
    private WinPortHelper mWinPortHelper;
    /**
     * Remote photo URLs for the next save: existing ones first, then URLs returned by the upload.
     * The order decides the shopPhoto numbering.
     */
    private List<String> mListHttpPic;

    @Override
    protected void init() {
        mShopId = getIntent().getStringExtra("id");
        if (!TextUtils.isEmpty(mShopId)) {
            // In edit mode mPictureUtils stays null until initWinPortDetail runs.
            mPresenter.getWinPortDetail(mShopId);
        } else {
            mPictureUtils = new PictureUtils(this, PictureUtils.MAX_COUNT);
        }
        // The price, area, face width, storey height and depth fields all get the same input rule
        // from UIUtil.setEditMoney.
        initEditText();
        mWinPortHelper = new WinPortHelper();
        // The helper reports choices back through TypeClick, NatureClick, FloorClick and
        // StatusClick.
        mPickViewHelper = new WinPortPickViewHelper(this);
        mPickViewHelper.setOnWinPortPickViewClick(this);
    }


    private void initEditText() {
        UIUtil.setEditMoney(mEtPrice);
        UIUtil.setEditMoney(mEtArea);
        UIUtil.setEditMoney(mEtFace);
        UIUtil.setEditMoney(mEtStorey);
        UIUtil.setEditMoney(mEtDepth);
    }

    @Override
    protected WinPortPresenter createPresenter() {
        return new WinPortPresenter();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_winport;
    }

    /**
     * Each picker row hides the keyboard and opens its picker; the matching callback stores the id
     * and shows the name, and submit checks that shown text.
     */
    @OnClick(R.id.ll_type)
    void typeClick() {//类型
        InputMethodUtil.hideSoftInputMethod(this);
        mPickViewHelper.showTypePickerView();
    }

    @Override
    public void TypeClick(int id, String name) {
        this.mTypeId = id;
        mTvType.setText(name);
    }

    @OnClick(R.id.ll_nature)
    void natureClick() {//性质
        InputMethodUtil.hideSoftInputMethod(this);
        mPickViewHelper.showNaturePickerView();
    }

    @Override
    public void NatureClick(int id, String name) {
        mTvNature.setText(name);
        this.mNatureId = id;
    }

    @OnClick(R.id.ll_floor)
    void floorClick() {//楼层
        InputMethodUtil.hideSoftInputMethod(this);
        mPickViewHelper.showFloorPickerView();
    }

    @Override
    public void FloorClick(int currentFloorId, String currentFloorName, int allFloorId, String allFloorName) {
        mAllFloorId = allFloorId;
        mCurrentFloorId = currentFloorId;
        mTvFloor.setText(currentFloorName + "/" + allFloorName);
    }

    @OnClick(R.id.ll_status)
    void statusClick() {//经营状态
        InputMethodUtil.hideSoftInputMethod(this);
        mPickViewHelper.showStatusPickerView();
    }

    @Override
    public void StatusClick(int id, String name) {
        this.mStatusId = id;
        mTvStatus.setText(name);
    }


    @OnClick(R.id.tv_city)
    void cityClick() {//区域
        // With no cached list, the click only starts a fetch, and initProvinceList opens the
        // picker when the list arrives. An empty result is not cached, so the next click fetches
        // again.
        if (null != mListCity && !mListCity.isEmpty()) {
            initShowPickCity();
        } else {
            mPresenter.getCityList();
        }
    }

    @Override
    public void initProvinceList(List<ProvinceListBean> list) {
        this.mListCity = list;
        initShowPickCity();
    }

    private void initShowPickCity() {
        // Built once from the cached list and reused for later clicks.
        if (null == mCityUtil) {
            mCityUtil = new CityUtil(this, mListCity);
            mCityUtil.setOnCityClick(this);
        }
        mCityUtil.showPickerView();
    }

    @Override
    public void OnClick(int options1, int options2, int options3, View view) {
        String province = mListCity.get(options1).provinceName;
        String city = mListCity.get(options1).ret.get(options2).cityName;
        String area = mListCity.get(options1).ret.get(options2).ret.get(options3).areaName;
        String areaId = mListCity.get(options1).ret.get(options2).ret.get(options3).areaId;
        mTvCity.setText(province + city + area);
        mShopRegionId = areaId;
    }

    @OnClick(R.id.btn_submit)
    void submitClick() {
        if (TextUtils.isEmpty(UIUtil.getText(mEtName))) {
            showErrorInfo("请输入标题");
            return;
        }

        if (TextUtils.isEmpty(UIUtil.getText(mEtContent))) {
            showErrorInfo("请输入详细描述");
            return;
        }

        if (mPictureUtils == null || mPictureUtils.getPicList().isEmpty()) {
            showErrorInfo("请添加旺铺图片");
            return;
        }

        if (TextUtils.isEmpty(UIUtil.getText(mTvType))) {
            showErrorInfo("请选择旺铺类型");
            return;
        }

        if (TextUtils.isEmpty(UIUtil.getText(mTvNature))) {
            showErrorInfo("请选择旺铺性质");
            return;
        }

        if (TextUtils.isEmpty(UIUtil.getText(mTvFloor))) {
            showErrorInfo("请选择楼层");
            return;
        }

        if (TextUtils.isEmpty(UIUtil.getText(mEtArea))) {
            showErrorInfo("请填写建筑面积");
            return;
        }

        if (TextUtils.isEmpty(UIUtil.getText(mEtFace))) {
            showErrorInfo("请填写面宽");
            return;
        }

        if (TextUtils.isEmpty(UIUtil.getText(mEtStorey))) {
            showErrorInfo("请填写层高");
            return;
        }

        if (TextUtils.isEmpty(UIUtil.getText(mEtDepth))) {
            showErrorInfo("请填写进深");
            return;
        }

        if (TextUtils.isEmpty(UIUtil.getText(mTvStatus))) {
            showErrorInfo("请选择经营状态");
            return;
        }

        if (TextUtils.isEmpty(UIUtil.getText(mEtIndustry))) {
            showErrorInfo("请填写经营行业");
            return;
        }

        if (TextUtils.isEmpty(UIUtil.getText(mEtPrice))) {
            showErrorInfo("请填写租金");
            return;
        }

        if (TextUtils.isEmpty(mShopRegionId)) {
            showErrorInfo("请选择所在地区");
            return;
        }

        if (TextUtils.isEmpty(UIUtil.getText(mEtDetail))) {
            showErrorInfo("请输入店铺详细地址");
            return;
        }

        // The list is reused across submits and cleared here, so a retried submit does not send
        // duplicate URLs.
        if (null == mListHttpPic) {
            mListHttpPic = new ArrayList<>();
        }
        if (!mListHttpPic.isEmpty()) {
            mListHttpPic.clear();
        }
        List<String> list = new ArrayList<>();
        for (String s : mPictureUtils.getPicList()) {
            // Any path containing "http" counts as already uploaded; the rest are local files. For
            // example, two existing photos plus one new file leave two URLs here and one file to
            // upload.
            if (s.contains("http")) {
                mListHttpPic.add(s);
            } else {
                list.add(s);//本地图片
            }
        }
        // With no local files, the upload step is skipped and the form is saved with the remote
        // URLs only.
        if (list.isEmpty()) {
            upLoadShop(null);
        } else {
            mPresenter.upLoadPic(list);
        }
    }

    @Override
    public void uploadSuccess(Object object) {
        upLoadShop(FastJsonUtils.json2List(object.toString(), String.class));

    }

    /**
     * list is null when nothing was uploaded. The parameters start from the map returned by
     * HttpParamUtil.getParamDeftMap.
     */
    private void upLoadShop(List<String> list) {
        if (list != null) mListHttpPic.addAll(list);
        Map<String, Object> deftMap = HttpParamUtil.getParamDeftMap();
        if (!TextUtils.isEmpty(mShopId)) {
            deftMap.put("shopId", mShopId);
        }
        deftMap.put("shopTitle", UIUtil.getText(mEtName));
        deftMap.put("shopDescribe", UIUtil.getText(mEtContent));
        deftMap.put("rentMoney", UIUtil.getText(mEtPrice));
        deftMap.put("shopSpace", UIUtil.getText(mEtArea));
        deftMap.put("shopAddress", UIUtil.getText(mEtDetail));
        deftMap.put("shopRegionId", mShopRegionId);
        // Photos are numbered from 1. For example, two kept URLs plus one uploaded URL become
        // shopPhoto1 to shopPhoto3.
        for (int i = 0; i < mListHttpPic.size(); i++) {
            deftMap.put("shopPhoto" + (i + 1), mListHttpPic.get(i));
        }
        // These ids come from the picker callbacks or from the loaded details.
        deftMap.put("shopType", mTypeId);
        deftMap.put("shopNature", mNatureId);
        deftMap.put("shopFloor", mCurrentFloorId);
        deftMap.put("shopFloorCount", mAllFloorId);
        deftMap.put("shopState", mStatusId);
        deftMap.put("businessType", UIUtil.getText(mEtIndustry));
        deftMap.put("shopFaceWidth", UIUtil.getText(mEtFace));
        deftMap.put("shopDepth", UIUtil.getText(mEtDepth));
        deftMap.put("storeyHeight", UIUtil.getText(mEtStorey));
        mPresenter.addOrEditShop(deftMap);
    }

    @Override
    public void initWinPortDetail(WinPortDetailBean data) {
        mEtName.setText(data.shopTitle);
        mEtContent.setText(data.shopDescribe);
        mEtPrice.setText(data.rentMoney);
        mEtArea.setText(data.shopArea);
        mTvCity.setText(data.shopRegion);
        mShopRegionId = data.shopRegionId;
        mEtDetail.setText(data.shopAddress);
        List<String> list = new ArrayList<>();
        // Empty photo slots are skipped while the order is kept, so photos in slots 1 and 3 become
        // a two-item list.
        if (!TextUtils.isEmpty(data.shopPhoto1)) {
            list.add(data.shopPhoto1);
        }
        if (!TextUtils.isEmpty(data.shopPhoto2)) {
            list.add(data.shopPhoto2);
        }
        if (!TextUtils.isEmpty(data.shopPhoto3)) {
            list.add(data.shopPhoto3);
        }
        if (!TextUtils.isEmpty(data.shopPhoto4)) {
            list.add(data.shopPhoto4);
        }
        if (!TextUtils.isEmpty(data.shopPhoto5)) {
            list.add(data.shopPhoto5);
        }
        mPictureUtils = new PictureUtils(this, list, PictureUtils.MAX_COUNT);
        mTypeId = data.shopType;
        // Type, nature and status names are looked up from their ids through WinPortHelper.
        mTvType.setText(mWinPortHelper.getTypeName(mTypeId));
        mNatureId = data.shopNature;
        mTvNature.setText(mWinPortHelper.getNatureName(mNatureId));
        mCurrentFloorId = data.shopFloor;
        mAllFloorId = data.shopFloorCount;
        // The label is built from the two integers, so floor 3 of 5 shows as "3层/共5层".
        mTvFloor.setText(String.format("%d层/共%d层", mCurrentFloorId, mAllFloorId));
        mStatusId = data.shopState;
        mTvStatus.setText(mWinPortHelper.getStatusName(mStatusId));
        // String concatenation turns these values into text for the fields.
        mEtFace.setText(data.shopFaceWidth + "");
        mEtStorey.setText(data.storeyHeight + "");
        mEtDepth.setText(data.shopDepth + "");

        mEtIndustry.setText(data.businessType);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mPictureUtils.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void addOrEditShopSuccess() {
        setResult(RESULT_OK);
        finish();
    }
}
