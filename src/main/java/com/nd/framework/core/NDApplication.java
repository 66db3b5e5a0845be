package com.nd.framework.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import app.core.common.application.AppModule;
import core.net.interceptor.EventListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Application base: subclasses register their modules in registerModules(), which onCreate calls;
 * the modules then run in priority order (higher first, equal priorities in registration order).
 */
public abstract class NDApplication extends Application {

    public static NDApplication instance;

    public final List<ModuleEntry> modules = new ArrayList<>();
    /**
     * Request interceptors added by the subclass, for the network client to install.
     */
    public final List<EventListener> listeners = new ArrayList<>();
    public boolean initialized;

    public abstract void registerModules();

    public void registerModule(int priority, AppModule module) {
        modules.add(new ModuleEntry(priority, module));
    }

    public void addListener(EventListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Runs the registered modules' onCreate. Only the first call does anything.
     */
    public void init() {
        if (initialized) {
            return;
        }
        initialized = true;
        List<ModuleEntry> sorted = new ArrayList<>(modules);
        // Collections.sort is stable, so equal priorities keep their registration order.
        Collections.sort(sorted, (a, b) -> Integer.compare(b.priority, a.priority));
        for (ModuleEntry entry : sorted) {
            entry.module.onCreate();
        }
    }

    public static Context getContext() {
        return instance;
    }

    /**
     * Starts the activity class with the bundle as extras; a non-activity context starts it in a
     * new task.
     */
    public void openActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public PackageInfo getPackageInfo() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public int getVersionCode() {
        return getPackageInfo().versionCode;
    }

    public String getVersionName() {
        return getPackageInfo().versionName;
    }

    /**
     * "label/versionName (Linux;Android release)", the user agent of the app's media requests.
     */
    public String getUserAgent() {
        return getApplicationInfo().loadLabel(getPackageManager()) + "/" + getVersionName()
                + " (Linux;Android " + Build.VERSION.RELEASE + ")";
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerModules();
        init();
    }

    public static final class ModuleEntry {
        public final int priority;
        public final AppModule module;

        public ModuleEntry(int priority, AppModule module) {
            this.priority = priority;
            this.module = module;
        }
    }
}
