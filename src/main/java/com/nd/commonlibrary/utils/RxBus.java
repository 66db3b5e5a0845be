package com.nd.commonlibrary.utils;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import io.reactivex.Observable;

/**
 * App-wide event bus: post() sends an event to every current subscriber of its class.
 */
public class RxBus {

    public static volatile RxBus instance;

    public final Subject<Object> bus = PublishSubject.create().toSerialized();

    public static RxBus getRxBus() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    /**
     * Events of the given class, for as long as the subscriber keeps the subscription.
     */
    public <T> Observable<T> toEvent(Class<T> eventType) {
        return Observable.wrap(bus.ofType(eventType));
    }

    /**
     * Events of the given class until the owner is destroyed, when owner is a LifecycleOwner;
     * other owners keep the subscription until they dispose it.
     */
    public <T> Observable<T> register(Class<T> eventType, Object owner) {
        if (!(owner instanceof LifecycleOwner)) {
            return toEvent(eventType);
        }
        Lifecycle lifecycle = ((LifecycleOwner) owner).getLifecycle();
        PublishSubject<Object> destroyed = PublishSubject.create();
        lifecycle.addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    source.getLifecycle().removeObserver(this);
                    destroyed.onNext(event);
                }
            }
        });
        return Observable.wrap(bus.ofType(eventType).takeUntil(destroyed));
    }
}
