/*
 * Lifecycle-aware service that posts events through the shared registry to its subscriptions list
 * and unregisters that list when destroyed. onCreate only defers to the superclass.
 */
package com.nd.framework.base;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleService;

import app.repository.event.DataSourceRegistry;
import app.repository.event.Subscriber;
import app.repository.event.Subscription;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 *     BaseService
 */

public class BaseService extends LifecycleService implements Subscriber<Object> {

	public List<Subscription> subscribers = new ArrayList<>();

	public void unregisterEvents() {
		DataSourceRegistry.getInstance().unregister(subscribers);
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregistering follows super.onDestroy, the same order the activity base class uses.
		unregisterEvents();
	}

	@Override
	public void post(@NonNull Object event) {
		DataSourceRegistry.getInstance().post(subscribers, event);
	}

}
