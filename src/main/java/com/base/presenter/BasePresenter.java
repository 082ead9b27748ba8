package com.base.presenter;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.base.api.http.HttpUrl;
import com.base.api.netutils.LoginRefreshInterceptor;
import com.base.contract.IPresenter;
import com.base.contract.ShowLoadView;
import com.base.util.SPUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;


import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Presenter 基类: holds the view and runs the Retrofit calls of its screen, which end with
 * detach().
 */
public class BasePresenter<V extends ShowLoadView> implements IPresenter<V> {

    private static Retrofit sRetrofit;
    private static final Map<Class<?>, Object> sServices = new HashMap<>();

    private V mView;
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    public void attach(V view) {
        mView = view;
    }

    @Override
    public void detach() {
        mDisposables.clear();
        mView = null;
    }

    public V getView() {
        return mView;
    }

    /**
     * The service on the API base URL; every request carries the stored token in its "token"
     * header and passes LoginRefreshInterceptor. The client is built again only when the base URL
     * setting changes.
     */
    @SuppressWarnings("unchecked")
    public static synchronized <S> S getService(Class<S> service) {
        if (sRetrofit == null || !sRetrofit.baseUrl().toString().equals(HttpUrl.getBaseUrl())) {
            sServices.clear();
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                            .header("token", SPUtils.getToken()).build()))
                    .addInterceptor(new LoginRefreshInterceptor())
                    .build();
            sRetrofit = new Retrofit.Builder()
                    .baseUrl(HttpUrl.getBaseUrl())
                    .client(client)
                    .addConverterFactory(Retrofit2ConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        Object api = sServices.get(service);
        if (api == null) {
            api = sRetrofit.create(service);
            sServices.put(service, api);
        }
        return (S) api;
    }

    public <T> void addObservable(Observable<T> observable, DisposableObserver<? super T> observer) {
        addObservable(observable, observer, false);
    }

    /**
     * Requests run on a background thread and answer on the main thread; with showLoading the
     * view shows its loading until the observer hides it.
     */
    public <T> void addObservable(Observable<T> observable, DisposableObserver<? super T> observer, boolean showLoading) {
        if (showLoading && mView != null) {
            mView.showLoading();
        }
        mDisposables.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }
}
