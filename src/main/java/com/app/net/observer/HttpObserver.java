/*
 * Adapts RxJava's DefaultObserver to two hooks: each onNext goes to onSuccess and completion goes
 * to onFinish, while onError is left for subclasses.
 */
package com.app.net.observer;

import io.reactivex.observers.DefaultObserver;

/** Receives a request's result: onSuccess, then onFinish; or onError. */
public abstract class HttpObserver<T> extends DefaultObserver<T> {

    public abstract void onSuccess(T t);

    public abstract void onFinish();

    /**
     * Final, so subclasses cannot bypass onSuccess; a stream with several items calls it once per
     * item.
     */
    @Override
    public final void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public final void onComplete() {
        onFinish();
    }
}
