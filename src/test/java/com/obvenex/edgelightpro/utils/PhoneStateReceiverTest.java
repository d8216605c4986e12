/*
 * Sends phone-state broadcasts to the app under Robolectric, with the call-edge preference
 * switched on, and checks the service intent started for each state. The ringing intent is then
 * used to build BorderAnimationService, and its overlay view must be among the views added to the
 * window manager.
 */
package com.obvenex.edgelightpro.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.obvenex.edgelightpro.edgelight.BorderAnimationService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import config.AppConstants;
import config.AppPreferences;

/** With call edge on, RINGING starts the call overlay and the other states send the stop action. */
@RunWith(RobolectricTestRunner.class)
public class PhoneStateReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Sends the broadcast, runs the main looper so the receiver handles it, then takes the next
     * service intent the app started; that is null if none was started, so the asserts that follow
     * would then throw.
     */
    private Intent phoneState(String state) {
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedService();
    }

    @Test
    public void ringingStartsCallOverlayOtherStatesStop() {
        // Call edge is switched on before any broadcast, because the intents checked here are the
        // ones sent with it on.
        new AppPreferences(app).putString("CALL_EDGE_STATUS", AppConstants.STATUS_ON);
        Intent ringing = phoneState(TelephonyManager.EXTRA_STATE_RINGING);
        assertEquals(BorderAnimationService.class.getName(), ringing.getComponent().getClassName());
        assertEquals("test.action.start", ringing.getAction());
        // The incoming-call flag travels as a String extra, "true" here and "false" on idle, not
        // as a boolean.
        assertEquals("true", ringing.getStringExtra("ACTION_IN_COMING_CALL"));

        // startCommand(0, 1) delivers the ringing intent with flags 0 and start id 1, as
        // onStartCommand would get it.
        BorderAnimationService service = Robolectric.buildService(BorderAnimationService.class, ringing).create().startCommand(0, 1).get();
        assertTrue(service.viewAttached);
        // The overlay is looked up in Robolectric's window manager shadow, which records the views
        // added to it.
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        assertTrue(windows.getViews().contains(service.overlayView));

        Intent idle = phoneState(TelephonyManager.EXTRA_STATE_IDLE);
        assertEquals("test.action.stop", idle.getAction());
        assertEquals("false", idle.getStringExtra("ACTION_IN_COMING_CALL"));
        // OFFHOOK, like IDLE, gives the stop action; only its action is checked.
        assertEquals("test.action.stop", phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK).getAction());
    }
}
