/*
 * Two ObservableTransformers meant for compose. io_main only moves threads. handleResult also
 * unwraps the server's HttpResponse envelope into its data, then moves threads the same way. Both
 * subscribe and dispose on the io scheduler and deliver results to the main thread.
 */
package com.mvp.library.helper;

import com.mvp.library.net.HttpResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Transformers for Retrofit observables: work on the io thread, results on the main thread.
 */
public class RxHelper {

    /**
     * 线程切换：io线程请求，主线程回调
     */
    public static <T> ObservableTransformer<T, T> io_main() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // Subscription and disposal run on io, so the network call and its cancellation
                // stay off the main thread; only the downstream callbacks hop to the main thread.
                return upstream.subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * 统一处理返回结果：suc == 1 时取出data，否则以message报错
     */
    public static <T> ObservableTransformer<HttpResponse<T>, T> handleResult() {
        return new ObservableTransformer<HttpResponse<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<HttpResponse<T>> upstream) {
                // Because observeOn comes after flatMap, this unwrapping runs on the io thread.
                // Example: {suc:1,data:null} completes with no onNext, and {suc:0,message:"x"}
                // reaches onError with an Exception whose message is "x".
                return upstream.flatMap(new Function<HttpResponse<T>, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(HttpResponse<T> response) {
                        if (response.isSuccess()) {
                            // A success without data completes without an item.
                            if (response.getData() == null) {
                                return Observable.empty();
                            }
                            return Observable.just(response.getData());
                        }
                        return Observable.error(new Exception(response.getMessage()));
                    }
                }).subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
