/*
 * Sends Retrofit requests as RxJava Observables and delivers each result on the Android main
 * thread. subscribe runs the observable on the io scheduler, and both onNext and onError go
 * through post. post hands the bean (or null) and a success flag to a private Callback on the
 * main-looper Handler. The two createRtRx overloads adapt that Callback to one of two receivers:
 * an HttpRxListener, which gets the caller's sort code echoed back, or a BaseView's result/error
 * pair. getApiService lazily builds one shared ApiService against Constant.HTTP.
 */
package com.zendeza.fanli.sxx.https;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zendeza.fanli.sxx.base.BaseActivity;
import com.zendeza.fanli.sxx.base.BaseView;
import com.zendeza.fanli.sxx.utils.Constant;
import com.zendeza.fanli.sxx.utils.Logger;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Retrofit + RxJava：请求在订阅时发出（io 线程），结果回到主线程
 */
public class RtRxOkHttp {
	private static RtRxOkHttp instance;
	private static ApiService apiService;
	/**
	 * Bound to the main looper, so every posted Callback runs on the UI thread regardless of which
	 * thread emitted.
	 */
	private static final Handler MAIN = new Handler(Looper.getMainLooper());

	public static synchronized RtRxOkHttp getInstance() {
		if (instance == null) {
			instance = new RtRxOkHttp();
		}
		return instance;
	}

	/**
	 * Synchronized lazy init, so concurrent first callers still share one ApiService. The base URL
	 * gets a trailing slash because Retrofit requires one for relative endpoint paths.
	 */
	public static synchronized ApiService getApiService() {
		if (apiService == null) {
			apiService = new Retrofit.Builder()
					.baseUrl(Constant.HTTP + "/")
					.addConverterFactory(GsonConverterFactory.create())
					.addCallAdapterFactory(RxJavaCallAdapterFactory.create())
					.build()
					.create(ApiService.class);
		}
		return apiService;
	}

	/**
	 * 成功：httpResponse(bean, true, sort)；失败：httpResponse(null, false, sort)
	 */
	@SuppressWarnings("unchecked")
	public <T> void createRtRx(Context context, Observable<? extends T> observable, final HttpRxListener listener, final int sort) {
		subscribe(observable, new Callback<Object>() {
			@Override
			public void done(Object bean, boolean ok) {
				listener.httpResponse(bean, ok, sort);
			}
		});
	}

	public <T> void createRtRx(Observable<T> observable, final BaseView<T> view) {
		subscribe(observable, new Callback<T>() {
			@Override
			public void done(T bean, boolean ok) {
				if (ok) {
					view.result(bean);
				} else {
					view.error();
				}
			}
		});
	}

	private interface Callback<T> {
		void done(T bean, boolean ok);
	}

	private static <T> void subscribe(Observable<? extends T> observable, final Callback<T> callback) {
		// onCompleted is empty because onNext has already delivered the result.
		observable.subscribeOn(Schedulers.io()).subscribe(new Subscriber<T>() {
			@Override
			public void onCompleted() {
			}

			@Override
			public void onError(Throwable e) {
				Logger.e("RtRxOkHttp", "onError " + e);
				// An error reaches the receiver as a null bean with ok false, so receivers must
				// not use the bean in that case.
				post(callback, null, false);
			}

			@Override
			public void onNext(T bean) {
				// Each emitted item is posted separately, so an observable that emits twice fires
				// the callback twice.
				post(callback, bean, true);
			}
		});
	}

	private static <T> void post(final Callback<T> callback, final T bean, final boolean ok) {
		MAIN.post(new Runnable() {
			@Override
			public void run() {
				// Runs ahead of the callback on both the success and the error path, so the
				// loading indicator closes whichever way the request ends.
				BaseActivity.dismissLoading();
				callback.done(bean, ok);
			}
		});
	}
}
