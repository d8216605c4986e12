/*
 * Application class that logs under the MultiDex tag in attachBaseContext and, unless a_2.b is
 * set, passes the app's sourceDir and dataDir to a_2.b. In onCreate it registers itself for
 * activity lifecycle callbacks and hands an InitLogger listener to the manager from t2_2.c(). Each
 * activity callback is empty; only the ON_STOP handler logs.
 */
package com.obvenex.edgelightpro.edgelight;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.internal.ads.du;
import com.google.android.gms.internal.ads.f30;
import com.google.android.gms.internal.ads.mk;
import com.google.android.gms.internal.ads.n30;
import com.google.android.gms.internal.ads.xl;

import i1.a_2;

import java.io.File;

import s4.q2_2;
import s4.r2_2;
import s4.r_2;
import s4.s2_2;
import s4.t2_2;

public class BorderPro extends Application implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    @Override
    public void attachBaseContext(Context base) {
        // super.attachBaseContext must come first so that getApplicationInfo has a base context to
        // delegate to.
        super.attachBaseContext(base);
        Log.i("MultiDex", "Installing application");
        String message;
        if (a_2.b) {
            message = "VM has multidex support, MultiDex support library is disabled.";
        } else {
            try {
                ApplicationInfo applicationInfo;
                try {
                    applicationInfo = getApplicationInfo();
                } catch (RuntimeException e) {
                    Log.w("MultiDex",
                            "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
                            e);
                    applicationInfo = null;
                }
                // Without ApplicationInfo the method returns early and skips the final log line.
                if (applicationInfo == null) {
                    Log.i("MultiDex",
                            "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled.");
                    return;
                }
                a_2.b(this, new File(applicationInfo.sourceDir), new File(applicationInfo.dataDir));
                message = "install done";
            } catch (Exception e) {
                Log.e("MultiDex", "MultiDex installation failure", e);
                // Any failure is rethrown, so application startup stops.
                throw new RuntimeException("MultiDex installation failed (" + e.getMessage() + ").");
            }
        }
        Log.i("MultiDex", message);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(this);
        InitLogger listener = new InitLogger();
        t2_2 manager = t2_2.c();
        // Under manager.a there are three cases: if manager.c is set, the listener is only queued
        // in manager.b; if manager.d is set, it is called at once with manager.b(); otherwise
        // manager.c is set and the steps below run.
        synchronized (manager.a) {
            if (manager.c) {
                manager.b.add(listener);
                return;
            } else if (manager.d) {
                listener.onInitializationComplete(manager.b());
                return;
            } else {
                manager.c = true;
                manager.b.add(listener);
            }
        }
        synchronized (manager.e) {
            try {
                manager.a(this);
                manager.f.c4(new s2_2(manager));
                manager.f.O1(new du());
            } catch (RemoteException e) {
                // A RemoteException is only logged, and the steps after this block still run.
                n30.h("MobileAdsSettingManager initialization failed", e);
            }
            mk.a(this);
            // Both branches need the mk.Q8 value to be true: xl.a picks executor f30.a, xl.b picks
            // f30.b, and otherwise manager.e runs on the calling thread, which is the main thread
            // in onCreate.
            if (((Boolean) xl.a.d()).booleanValue() && ((Boolean) r_2.d.c.a(mk.Q8)).booleanValue()) {
                n30.b("Initializing on bg thread");
                f30.a.execute(new q2_2(manager, this));
            } else if (((Boolean) xl.b.d()).booleanValue() && ((Boolean) r_2.d.c.a(mk.Q8)).booleanValue()) {
                f30.b.execute(new r2_2(manager, this));
            } else {
                n30.b("Initializing on calling thread");
                manager.e(this);
            }
        }
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onMoveToBackground() {
        // Logs only; no other work is done when the process moves to the background.
        Log.e("Border Pro 11->", "onMoveToBackground");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {

    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    public interface BorderMarker {
    }
}
