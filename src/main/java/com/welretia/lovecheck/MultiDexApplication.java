/*
 * Keeps a static isInForeground flag by counting activities between onActivityStarted and
 * onActivityStopped, after registering itself for those callbacks in onCreate. The flag turns true
 * when the count reaches 1 and false when it falls to 0, unless the stop came from a configuration
 * change such as rotation. CalculandoActivity reads the flag before it shows an ad or moves on.
 */
package com.welretia.lovecheck;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.multidex.MultiDex;

/**
 * Application class that tracks whether the app is in the foreground.
 */
public class MultiDexApplication extends Application implements Application.ActivityLifecycleCallbacks {

    /**
     * Static so activities can read it without holding the Application instance; it is false until
     * the first activity starts.
     */
    public static boolean isInForeground;
    public int startedActivityCount = 0;
    public boolean changingConfigurations = false;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs the secondary dex files before other app classes load, which older Android
        // versions need for multidex apps.
        MultiDex.install(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        System.out.println("ac monitoramento -  criada "+activity.getLocalClassName());
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (++startedActivityCount == 1 && !changingConfigurations) {
            isInForeground = true;
            System.out.println("app estado visivel");
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        System.out.println("ac monitoramento -  resume"+activity.getLocalClassName());
    }

    @Override
    public void onActivityPaused(Activity activity) {
        System.out.println("ac monitoramento -  pausada"+activity.getLocalClassName());
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Recorded before the decrement: on rotation the count drops to 0 with this true, so the
        // flag stays set, and the recreated activity's start brings the count back to 1 without
        // touching it.
        changingConfigurations = activity.isChangingConfigurations();
        if (--startedActivityCount == 0 && !changingConfigurations) {
            isInForeground = false;
            System.out.println("app estado background");
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        System.out.println("ac monitoramento -  save instace"+activity.getLocalClassName());
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        System.out.println("ac monitoramento -  destruida"+activity.getLocalClassName());
    }

}
