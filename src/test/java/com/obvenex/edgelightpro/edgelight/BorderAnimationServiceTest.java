/*
 * Robolectric tests for BorderAnimationService, the foreground service that draws the edge-light
 * overlay. A start intent carrying width and height makes it show its notification and add an
 * overlay window sized from those extras, drawn with the settings stored in Prefs. Later
 * "actionChangeWindowManager" broadcasts re-apply parts of those settings, and start intents
 * carrying an incoming-call flag add, replace or remove a second full-screen window. Window
 * changes are observed through the views held by the shadow WindowManager.
 */
package com.obvenex.edgelightpro.edgelight;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.obvenex.edgelightpro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

import app.prefs.Prefs;

@RunWith(RobolectricTestRunner.class)
public class BorderAnimationServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private List<View> windows() {
        // Views currently added to the shadow window manager; tests see windows added and removed
        // through this list.
        return ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    private ServiceController<BorderAnimationService> start() {
        // The 300 by 500 size extras become the overlay's layout width and height.
        Intent start = new Intent(app, BorderAnimationService.class).setAction("test.action.start")
                .putExtra("width", 300).putExtra("height", 500);
        // Flags 0 and start id 1; later commands in a test use rising ids.
        return Robolectric.buildService(BorderAnimationService.class, start).create().startCommand(0, 1);
    }

    /** Foreground with its notification, overlay window with the stored settings; the notification's Stop ends it. */
    @Test
    public void overlayStartsInForegroundAndStopsFromNotification() {
        // Stored before the start so the overlay is created with them; "#00FF00" parses to
        // Color.GREEN.
        Prefs.putString(app, "color1", "#00FF00");
        Prefs.putInt(24, app, "size");
        ServiceController<BorderAnimationService> controller = start();
        BorderAnimationService service = controller.get();

        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertNotNull(notification);
        assertEquals(R.layout.layout_notification_service, notification.contentView.getLayoutId());
        assertTrue(windows().contains(service.overlayRoot));
        assertEquals(300, service.layoutParams.width);
        assertEquals(500, service.layoutParams.height);
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, service.layoutParams.type);
        BorderAnimationView view = service.overlayRoot.findViewById(R.id.edvLightColorWindow);
        assertEquals(Color.GREEN, view.drawer.colors[0]);
        assertEquals(24f, view.drawer.strokeWidth, 0f);

        // Inflating the notification's remote views gives a real view whose Stop button can be
        // clicked; its intent is recorded as a started service.
        View panel = notification.contentView.apply(app, new FrameLayout(app));
        panel.findViewById(R.id.txtStopService).performClick();
        Intent stop = shadowOf(app).getNextStartedService();
        assertEquals("test.action.stop", stop.getAction());
        // Delivering the stop action makes the service stop itself; destroy then removes the
        // overlay window.
        controller.withIntent(stop).startCommand(0, 2);
        assertTrue(shadowOf(service).isStoppedBySelf());
        controller.destroy();
        assertTrue(windows().isEmpty());
    }

    /** Each ControlWindow value re-applies only its part of the stored settings. */
    @Test
    public void liveUpdateReappliesThePartNamed() {
        BorderAnimationView view = start().get().overlayView;
        // Stored after the start, so only a broadcast can bring them into the view.
        Prefs.putString(app, "color1", "#0000FF");
        Prefs.putInt(40, app, "size");
        Prefs.putBoolean(app, "checknotch", true);

        send("Color");
        assertEquals(Color.BLUE, view.drawer.colors[0]);
        // "Color" re-applies only the colour, so the width stays at its earlier value.
        assertTrue(view.drawer.strokeWidth != 40f);
        send("Border");
        assertEquals(40f, view.drawer.strokeWidth, 0f);
        // "Border" sets the width but leaves notch mirroring off until "Notch" is sent.
        assertTrue(!view.drawer.mirrored);
        send("Notch");
        assertTrue(view.drawer.mirrored);

        Prefs.putString(app, "color1", "#FF0000");
        Prefs.putString(app, "holesharp", "circle");
        // "All" re-applies colour and notch shape together.
        send("All");
        assertEquals(Color.RED, view.drawer.colors[0]);
        assertEquals("circle", view.drawer.shape);
    }

    /** Each call overlay has its own full-screen window beside the root overlay, and a new call replaces the last. */
    @Test
    public void callOverlaysKeepTheirOwnWindow() {
        ServiceController<BorderAnimationService> controller = start();
        BorderAnimationService service = controller.get();
        View root = service.overlayRoot;
        Intent call = new Intent(app, BorderAnimationService.class).setAction("test.action.start")
                .putExtra("width", 300).putExtra("height", 500).putExtra("ACTION_IN_COMING_CALL", "true");
        // The call flag adds a call overlay, which becomes overlayView and is not 300 wide like
        // the root.
        controller.withIntent(call).startCommand(0, 2);
        BorderAnimationView first = service.overlayView;
        assertEquals(300, root.getLayoutParams().width);
        assertNotEquals(300, first.getLayoutParams().width);

        // A second call removes the first call view, leaving the root plus the new one.
        controller.withIntent(call).startCommand(0, 3);
        assertFalse(windows().contains(first));
        assertEquals(2, windows().size());

        // A "false" flag removes the call overlay and leaves only the root window.
        controller.withIntent(call.putExtra("ACTION_IN_COMING_CALL", "false")).startCommand(0, 4);
        assertEquals(List.of(root), windows());
        // A live update after the call overlay is gone must still run without failing.
        send("Color");
    }

    private void send(String part) {
        app.sendBroadcast(new Intent("actionChangeWindowManager").putExtra("ControlWindow", part));
        // Idling the main looper delivers the broadcast, so the receiver has run before the
        // caller's assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
