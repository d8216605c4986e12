/*
 * Turns phone-state broadcasts into start or stop commands for BorderAnimationService. onReceive
 * reads the call state into the state field and sets callActive. Then, depending on the
 * CALL_EDGE_STATUS preference, it either hands off to updateBorderService or stops the service
 * outright. updateBorderService reads the stored width and height and the state field, so it
 * relies on onReceive having set state first.
 */
package com.obvenex.edgelightpro.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.obvenex.edgelightpro.edgelight.BorderAnimationService;

import app.prefs.Prefs;

import config.AppPreferences;
import config.AppConstants;

public class PhoneStateReceiver extends BroadcastReceiver {

    /**
     * Set true only for a ringing call while the call edge setting is on, and cleared by off-hook
     * and idle. It reaches the service as the text "true" or "false".
     */
    public boolean callActive = false;
    public String state = "";
    public AppPreferences prefs;

    public void updateBorderService(Context context, boolean isOnCall) {

        Log.e("Height and Width...11", Prefs.getInt(context, "width") + "_\n" + Prefs.getInt(context, "height") + "_\n" + state);

        Intent borderService = new Intent(context , BorderAnimationService.class);
        borderService.putExtra("width", Prefs.getInt(context, "width"));
        borderService.putExtra("height", Prefs.getInt(context, "height"));

        // Ringing yields the start action, and every other state, off-hook and idle included,
        // falls to the stop branch. For example, RINGING with the setting on sends
        // test.action.start with ACTION_IN_COMING_CALL "true", while OFFHOOK sends
        // test.action.stop with "false".
        if (state.equals(TelephonyManager.EXTRA_STATE_RINGING)) {

            borderService.setAction("test.action.start");

        } else if (state.equals(TelephonyManager.EXTRA_STATE_IDLE) || !state.equals(TelephonyManager.EXTRA_STATE_RINGING)) {

            borderService.setAction("test.action.stop");
        }

        borderService.putExtra("ACTION_IN_COMING_CALL", String.valueOf(isOnCall));

        // From O onward startForegroundService is tried first and startService is the fallback. If both throw, the
        // failure is only logged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                ContextCompat.startForegroundService(context, borderService);
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    context.startService(borderService);
                } catch (Exception exc) {
                    exc.printStackTrace();
                }
            }
        } else {
            // Below O there is no catch here, so an exception from startService reaches the catch
            // in onReceive.
            context.startService(borderService);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // Broadcasts without an action are dropped before any preferences are loaded.
            if (intent == null || intent.getAction() == null) {
                return;
            }

            prefs = new AppPreferences(context);

            System.out.println("Receiver start");

            // If the intent has no state extra, this is null and the next equals throws; the catch
            // at the end absorbs it and nothing is sent.
            state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);

            // With the call edge setting off, ringing leaves callActive as it was, and the update
            // branch below is not taken either.
            if (state.equals(TelephonyManager.EXTRA_STATE_RINGING) && prefs.getString("CALL_EDGE_STATUS").equalsIgnoreCase(AppConstants.STATUS_ON)) {
                //Ringing state
                //This code will execute when the phone has an incoming call
                callActive = true;

            }

            if (state.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
                //Off Hook State
                //This code will be executed when call is received.
                callActive = false;
            }

            if (state.equals(TelephonyManager.EXTRA_STATE_IDLE)) {
                //Idle State
                //This code will be executed when call is Finished.
                callActive = false;
            }

            // With call edge on, the service gets a start or stop command. With both call edge and
            // the general edge light setting off, it is stopped directly. Any other combination
            // sends nothing at all.
            if(prefs.getString("CALL_EDGE_STATUS").equalsIgnoreCase(AppConstants.STATUS_ON)) {

                updateBorderService(context,callActive);

            } else if (prefs.getString("CALL_EDGE_STATUS").equalsIgnoreCase(AppConstants.STATUS_OFF) && prefs.getString(AppConstants.EDGE_LIGHT_STATUS).equalsIgnoreCase(AppConstants.STATUS_OFF)) {

                // stopService finds the service by its component class, the same class the start
                // path targets.
                Intent borderService = new Intent(context, BorderAnimationService.class);
                borderService.setAction("test.action.stop");
                borderService.putExtra("ACTION_IN_COMING_CALL", AppConstants.STATUS_OFF);
                context.stopService(borderService);


            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
