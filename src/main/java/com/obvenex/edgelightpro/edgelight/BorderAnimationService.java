/*
 * Keeps an edge-lighting overlay on screen from a foreground service. On creation it inflates a
 * layout into a system overlay window that passes touches through and never takes focus, posts an
 * ongoing notification, and registers a receiver whose broadcasts reapply colour, border and
 * cutout settings to the current BorderAnimationView. Start commands with an action stop the
 * service, add or remove a second full-screen per-call overlay depending on the
 * "ACTION_IN_COMING_CALL" extra, or reshape and resize the main window. windowManager,
 * layoutParams, overlayRoot and overlayView are shared by every path, and addOverlayView must run
 * first because it assigns windowManager and notificationManager.
 */
package com.obvenex.edgelightpro.edgelight;

import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.os.IBinder;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.obvenex.edgelightpro.R;
import com.obvenex.edgelightpro.activity.HomeActivity;

import app.prefs.Prefs;

public class BorderAnimationService extends Service {

    /**
     * Last value of the "ACTION_IN_COMING_CALL" extra; it is null when the start intent lacks that
     * extra.
     */
    public String callAction = "";
    public BorderAnimationReceiver receiver;
    /**
     * True only while a per-call view added in onStartCommand is attached; removeOverlayView acts
     * only when it is set, so it never removes the overlayRoot window.
     */
    public boolean viewAttached = false;
    public WindowManager windowManager;
    /**
     * Set to this in onCreate; buildLayoutParams and the per-call view read it, so both need
     * onCreate to have run first.
     */
    public BorderAnimationService serviceContext;
    /**
     * Holds either the edvLightColorWindow view inside overlayRoot or the per-call view; the
     * receiver and resizeOverlay act on whichever it currently holds.
     */
    public BorderAnimationView overlayView;
    public View overlayRoot;
    public NotificationManager notificationManager;
    /**
     * Params of the overlayRoot window, reused and changed in place by onConfigurationChanged and
     * resizeOverlay before each updateViewLayout.
     */
    public LayoutParams layoutParams;
    /**
     * Portrait width and height of the main window, read from Prefs; 0 means no size was saved.
     */
    public int overlayWidth;
    public int overlayHeight;
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        // addOverlayView runs before buildNotification because it assigns notificationManager,
        // which buildNotification dereferences on Android O and newer; an exception at any step is
        // only printed, and the later steps are skipped.
        try {
            super.onCreate();
            serviceContext = this;
            addOverlayView();
            startForeground(8466503, buildNotification());
            this.receiver = new BorderAnimationReceiver();
            // The receiver accepts only "actionChangeWindowManager" broadcasts and is unregistered
            // in onDestroy.
            IntentFilter intentFilter = new IntentFilter("actionChangeWindowManager");
            registerReceiver(this.receiver, intentFilter);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On Android O and newer, creates the "foreground_channel_id" channel once (skipped when it
     * already exists), then builds an ongoing notification whose custom layout has a stop button
     * and whose tap opens HomeActivity.
     */
    public final Notification buildNotification(){
        NotificationCompat.Builder builder;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            String notificationChannelId = "foreground_channel_id";
            NotificationChannel channel;
            if(this.notificationManager.getNotificationChannel(notificationChannelId)
                    == null) {
                String channelName = getString(R.string.text_name_notification);
                channel = new NotificationChannel(notificationChannelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
                channel.enableVibration(false);
                notificationManager.createNotificationChannel(channel);
            }
        }
        Intent intent = new Intent(this, HomeActivity.class);
        intent.setAction("test.action.main");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent homeIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The stop button sends "test.action.stop" to this service, and onStartCommand answers it
        // by leaving the foreground and stopping itself.
        intent = new Intent(this, BorderAnimationService.class);
        intent.setAction("test.action.stop");
        PendingIntent stopServiceIntent = PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        RemoteViews notificationView = new RemoteViews(getPackageName(), R.layout.layout_notification_service);
        notificationView.setOnClickPendingIntent(R.id.txtStopService, stopServiceIntent);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            builder  = new NotificationCompat.Builder(this,"foreground_channel_id");
        }else {
            // Below Android O there are no channels, so no channel id is given.
            builder = new NotificationCompat.Builder(this,(String) null);
        }
        builder.setContent(notificationView);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setCategory(NotificationCompat.CATEGORY_SERVICE);
        builder.setOnlyAlertOnce(true);
        builder.setOngoing(true);
        builder.setAutoCancel(true);
        builder.setContentIntent(homeIntent);
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);

        return builder.build();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try
        {
            if (overlayRoot != null) {
                // Removes only the per-call view; overlayRoot is removed below.
                removeOverlayView();
            }
            // receiver is assigned only after addOverlayView and startForeground returned, so it
            // can still be null here.
            if (this.receiver != null) {
                unregisterReceiver(this.receiver);
            }
            // Any exception from these steps is caught and printed after super.onDestroy has
            // already run.
            this.windowManager.removeView(overlayRoot);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            if (overlayWidth == 0) {
                overlayWidth = layoutParams.width;
            }
            if (overlayHeight == 0) {
                overlayHeight = layoutParams.height;
            }
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Only ROTATION_90 mirrors the view with rotationY 180; ROTATION_270 leaves it
                // unmirrored.
                if (windowManager.getDefaultDisplay().getRotation() == Surface.ROTATION_90) {
                    overlayView.setRotationY(180.0f);
                } else {
                    overlayView.setRotationY(0.0f);
                }
                layoutParams.width = overlayHeight;
                layoutParams.height = overlayWidth;
                overlayView.drawer.reversed = true;
            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                layoutParams.width = overlayWidth;
                layoutParams.height = overlayHeight;
                overlayView.drawer.reversed = false;
                overlayView.setRotationY(0.0f);
            }
            windowManager.updateViewLayout(overlayRoot, layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // getStringExtra gives null when the extra is missing; then call handling is skipped
            // and only resizeOverlay runs.
            this.callAction = intent.getStringExtra("ACTION_IN_COMING_CALL");
            if (intent.getAction() != null) {
                if ("test.action.stop".equals(intent.getAction())) {
                    stopForeground(true);
                    stopSelf();
                } else {
                    if (callAction != null) {
                        // The match ignores case, so "TRUE" also adds the per-call overlay.
                        if (callAction.equalsIgnoreCase("true")) {
                            try {
                                if (windowManager != null && serviceContext != null) {
                                    // A call overlay still attached from an earlier command is
                                    // removed first, so none is left behind.
                                    removeOverlayView();
                                    // The per-call view is built in code rather than inflated, and
                                    // it is added as its own full-screen window using
                                    // buildLayoutParams.
                                    overlayView = new BorderAnimationView(serviceContext);
                                    try {
                                        // overlayView is assigned before addView; after a failed
                                        // add it points at overlayRoot's view again.
                                        windowManager.addView(overlayView, buildLayoutParams());
                                        viewAttached = true;
                                    } catch (Exception e) {
                                        viewAttached = false;
                                        overlayView = overlayRoot.findViewById(R.id.edvLightColorWindow);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Rebuilds the main overlay when the per-call branch was skipped or
                            // the fallback lookup returned null, leaving overlayView empty.
                            if (overlayView == null) {
                                addOverlayView();
                            }
                        } else {
                            // "false" stops the service and removes the per-call view; any other
                            // value does nothing. Both return without resizing.
                            if (callAction.equalsIgnoreCase("false")) {
                                stopForeground(true);
                                stopSelf();
                                removeOverlayView();
                            }
                            return Service.START_STICKY;
                        }
                    }
                    // Runs after a "true" call or when the extra is absent, and it resizes
                    // overlayRoot even when overlayView is the per-call view.
                    resizeOverlay(intent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Service.START_STICKY;
    }

    /**
     * Inflates layout_windowmananger into overlayRoot and adds it as a top-aligned transparent
     * overlay, sized from Prefs; each call adds a new window and overwrites overlayRoot and
     * layoutParams.
     */
    public final void addOverlayView() {
        try {
            this.windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            this.notificationManager = (NotificationManager) getSystemService(Service.NOTIFICATION_SERVICE);

            this.overlayWidth = Prefs.getInt(getBaseContext(), "width");
            this.overlayHeight = Prefs.getInt(getBaseContext(), "height");

            overlayRoot = LayoutInflater.from(this).inflate(R.layout.layout_windowmananger, null);
            layoutParams = new LayoutParams();
            // A stored size of 0 means none was saved; MATCH_PARENT is used instead.
            if (overlayWidth != 0) {
                layoutParams.width = overlayWidth;
            } else {
                layoutParams.width = LayoutParams.MATCH_PARENT;
            }
            if (overlayHeight != 0) {
                layoutParams.height = overlayHeight;
            } else {
                layoutParams.height = LayoutParams.MATCH_PARENT;
            }
            layoutParams.gravity = Gravity.TOP;
            layoutParams.format = PixelFormat.TRANSPARENT;
            // Apps on Android O and newer must use TYPE_APPLICATION_OVERLAY for windows over other
            // apps, which also needs the overlay permission.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                layoutParams.type = LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                layoutParams.type = LayoutParams.TYPE_SYSTEM_ERROR;
            }
            layoutParams.flags = LayoutParams.FLAG_LAYOUT_NO_LIMITS | LayoutParams.FLAG_LAYOUT_IN_SCREEN | LayoutParams.FLAG_NOT_TOUCH_MODAL | LayoutParams.FLAG_NOT_TOUCHABLE | LayoutParams.FLAG_NOT_FOCUSABLE;
            this.windowManager.addView(overlayRoot, this.layoutParams);
            // If addView throws, this lookup is skipped and overlayView keeps its earlier value.
            overlayView = overlayRoot.findViewById(R.id.edvLightColorWindow);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * After a successful removal overlayView is null, so the receiver does nothing until
     * onStartCommand or addOverlayView sets it again.
     */
    public final void removeOverlayView() {
        try {
            if (viewAttached && this.overlayView != null && this.windowManager != null) {
                try {
                    windowManager.removeView(overlayView);
                    this.overlayView.setVisibility(View.GONE);
                    overlayView = null;
                    viewAttached = false;
                } catch (Exception e) {
                    // A failed removal keeps the view marked attached, so a later call tries
                    // again.
                    viewAttached = true;
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reapplies the shape, gradient, notch, hole, infinity and animation settings to overlayView,
     * then sizes the main window from the intent; an exception in any apply step skips the resize.
     */
    public final void resizeOverlay(Intent intent) {
        try {
            overlayView.setShape("actionDemolivewallpaper");
            overlayView.controller.applyGradient();
            overlayView.applyNotch();
            overlayView.applyHole();
            overlayView.applyInfinity();
            overlayView.controller.applyAnimation();
            overlayView.controller.applyAnimation();
            overlayView.controller.applyAnimation();

            // An intent without the extras gets 1080x1920 whatever the screen size. The size is
            // not copied into overlayWidth and overlayHeight, so a later rotation swaps the older
            // stored size instead.
            layoutParams.width = intent.getIntExtra("width", 1080);
            layoutParams.height = intent.getIntExtra("height", 1920);
            windowManager.updateViewLayout(overlayRoot, layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds full-screen params for the per-call overlay; layoutParams keeps those of overlayRoot.
     */
    public final LayoutParams buildLayoutParams() {
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT, LayoutParams.TYPE_SYSTEM_OVERLAY, LayoutParams.FLAG_DISMISS_KEYGUARD | LayoutParams.FLAG_SHOW_WHEN_LOCKED | LayoutParams.FLAG_LAYOUT_NO_LIMITS | LayoutParams.FLAG_LAYOUT_IN_SCREEN | LayoutParams.FLAG_NOT_TOUCH_MODAL | LayoutParams.FLAG_NOT_TOUCHABLE | LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        // With a navigation bar in reverse landscape, shift the overlay by the bar's height
        Resources resources = serviceContext.getResources();
        // getIdentifier returns 0 for an unknown name, so a missing platform resource means no
        // navigation bar is assumed.
        int showNavigationId = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        boolean isNavigationSpaceAvailable = showNavigationId > 0 && resources.getBoolean(showNavigationId);
        // The shift applies only above Android N and only at ROTATION_270.
        if (isNavigationSpaceAvailable && Build.VERSION.SDK_INT > Build.VERSION_CODES.N && ((WindowManager) serviceContext.getSystemService(Service.WINDOW_SERVICE)).getDefaultDisplay().getRotation() == Surface.ROTATION_270) {
            Resources navigationResources = this.serviceContext.getResources();
            int navigationHeightId = navigationResources.getIdentifier("navigation_bar_height", "dimen", "android");
            int navigationBarHeight;
            if (navigationHeightId > 0) {
                int navigationShownId = navigationResources.getIdentifier("config_showNavigationBar", "bool", "android");
                if (navigationShownId > 0 && navigationResources.getBoolean(navigationShownId)) {
                    navigationBarHeight = navigationResources.getDimensionPixelSize(navigationHeightId);
                } else {
                    navigationBarHeight = 0;
                }
            } else {
                navigationBarHeight = 0;
            }
            // With LEFT gravity, x moves the window right; a 126 px bar starts the overlay 126 px
            // from the left edge.
            layoutParams.x = navigationBarHeight;
        }
        String packageName = this.serviceContext.getPackageName();
        boolean isPackageExist = true;
        // Looks up this app's own package; any failure turns off the keyguard check below.
        try {
            this.serviceContext.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        } catch (Exception e) {
            isPackageExist = false;
        }
        // Below Android O, a keyguard that restricts input switches the type to TYPE_SYSTEM_ERROR;
        // otherwise TYPE_SYSTEM_OVERLAY stays.
        if (isPackageExist && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            KeyguardManager keyguardManager = (KeyguardManager) this.serviceContext.getSystemService(Context.KEYGUARD_SERVICE);
            if (keyguardManager.inKeyguardRestrictedInputMode()) {
                layoutParams.type = LayoutParams.TYPE_SYSTEM_ERROR;
            }
        }
        // On Android O and newer this replaces both earlier choices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = LayoutParams.TYPE_APPLICATION_OVERLAY;
        }
        Display display = ((WindowManager) serviceContext.getSystemService(Service.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getRealSize(size);
        // The full physical display size in the current rotation, with system bars included,
        // replaces MATCH_PARENT, for example 2400x1080 on a 1080x2400 panel turned to landscape.
        layoutParams.width = size.x;
        layoutParams.height = size.y;
        return layoutParams;
    }
    /**
     * Dispatch on "ControlWindow": "Color" reapplies colour, "Border" reapplies the border,
     * "Notch" only reapplies the notch, hole and infinity, any other value does everything; every
     * non-null value ends with setShape. A null value, or no overlay view, does nothing.
     */
    public final class BorderAnimationReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("actionChangeWindowManager")) {
                String controlWindow = intent.getStringExtra("ControlWindow");
                if (controlWindow != null && overlayView != null) {
                    if (controlWindow.equals("Color")) {
                        overlayView.controller.applyGradient();
                    } else if (controlWindow.equals("Border")) {
                        overlayView.controller.applyAnimation();
                        overlayView.controller.applyAnimation();
                        overlayView.controller.applyAnimation();
                    } else {
                        if (!controlWindow.equals("Notch")) {
                            overlayView.controller.applyGradient();
                            overlayView.controller.applyAnimation();
                            overlayView.controller.applyAnimation();
                            overlayView.controller.applyAnimation();
                        }
                        overlayView.applyNotch();
                        overlayView.applyHole();
                        overlayView.applyInfinity();
                    }
                    overlayView.setShape("actionDemolivewallpaper");

                }
            }
        }
    }

}
