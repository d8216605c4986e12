/*
 * Exercises the home screen's feature tabs, its wallpaper, overlay and call toggles, and its
 * language, rating, success and offline dialogs, plus the back key during a download. Every test
 * starts with open(). That method sends one category and one border-type group, gives every other
 * list extra an empty list, and keeps the ActivityController so a test can replay the lifecycle on
 * the same activity. Effects are observed through Robolectric shadows: started and stopped
 * services, activities started for a result, requested permissions, the latest dialog, the latest
 * toast and log entries. Values stored through Prefs and AppPreferences are checked too. Toggle
 * and icon states are compared by drawable constant state rather than by view state.
 */
package com.obvenex.edgelightpro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvenex.edgelightpro.R;
import com.obvenex.edgelightpro.edgelight.BorderAnimationService;
import com.obvenex.edgelightpro.edgelight.BorderAnimationView;
import com.obvenex.edgelightpro.utils.WallpaperService;

import java.io.Serializable;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import app.prefs.Prefs;
import border.BorderTypeItem2;
import config.AppConstants;
import config.AppPreferences;
import wallpaper.BackgroundCategory;

@RunWith(RobolectricTestRunner.class)
public class HomeTogglesDialogsTest {
    /**
     * Each test gets its own instance, so this Context is used for preferences, system services
     * and the shadows within a single test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by every open() call, so it always refers to the most recently opened activity;
     * overlayToggle uses it to pause and resume that activity.
     */
    private ActivityController<HomeActivity> controller;

    private static ArrayList<Serializable> list(Serializable... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    /** HomeActivity opened the way the start screen opens it, with one category and one border-type group. */
    private HomeActivity open() {
        // All three rails are empty JSON arrays, so no rail has items; the one border type with id
        // 20031 is the entry the offline test expects at the head of the grid.
        BackgroundCategory category = new BackgroundCategory();
        category.setRailOneContent("[]");
        category.setRailTwoWallpapers("[]");
        category.setRailThreeWallpapers("[]");
        BorderTypeItem2 types = new BorderTypeItem2();
        types.setBorderTypes("[{\"image_id\":\"20031\",\"image_url\":\"line\"}]");
        Intent intent = new Intent(app, HomeActivity.class).putExtra("backgroundCategoryModelArrayList", list(category))
                .putExtra("borderTypeModelArrayList", list(types));
        // The remaining list extras are passed as empty lists rather than left out of the intent.
        for (String key : new String[]{"borderColorModelOneColor", "borderColorModelTwoColor", "borderColorModelThreeColor",
                "borderColorModelFourColor", "presetWallpaperModelArrayList", "staticWallpaperList", "liveWallpaperList",
                "borderWallpaperList", "waterTouchModelArrayList", "imagePresetModelArrayList"}) {
            intent.putExtra(key, list());
        }
        // The assignment inside the expression stores the controller before setup() creates,
        // starts and resumes the activity.
        HomeActivity activity = (controller = Robolectric.buildActivity(HomeActivity.class, intent)).setup().get();
        idle();
        return activity;
    }

    /**
     * idle() runs only the tasks due at the current looper time and does not advance the clock, so
     * twenty passes let work posted by other posted work finish.
     */
    private static void idle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Two drawables loaded from the same resource share one ConstantState, so equal states mean
     * the view shows that resource; a view with no drawable throws NullPointerException here.
     */
    private static boolean shows(ImageView view, Context context, int drawable) {
        return view.getDrawable().getConstantState() == context.getResources().getDrawable(drawable).getConstantState();
    }

    /**
     * Sets the ActivityManager's running-services list to hold BorderAnimationService or to be
     * empty, which is what the activity sees when it asks whether the overlay is running.
     */
    private void overlayRunning(boolean running) {
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(app, BorderAnimationService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(running ? Collections.singletonList(info) : Collections.emptyList());
    }

    @Test
    public void featureTabsShowTheirPanel() {
        Prefs.putInt(8, app, "speed");
        Prefs.putInt(30, app, "size");
        HomeActivity activity = open();
        View[] panels = {activity.controlLayout, activity.edgeLightCard, activity.optionCard, activity.waterTouchCard};
        View[] tabs = {activity.edgeLightLayout, activity.edgeLiveLayout, activity.wallpapersLayout, activity.waterTouchLayout};
        ImageView[] icons = {activity.edgeLightIcon, activity.edgeLiveIcon, activity.staticLiveWallpaperImage, activity.waterTouchIcon};
        int[] selected = {R.drawable.ic_edgelight_selected, R.drawable.ic_edgelive_selected, R.drawable.ic_staticwallpaper_selected, R.drawable.ic_watertouch_selected};
        int[] titles = {R.string.tab_one, R.string.tab_two, R.string.tab_three, R.string.water_touch};
        // The loop goes from the last tab to the first, so it ends on the edge light tab, and the
        // speed and size checks after it apply to that tab. For each tap, only the matching panel
        // is VISIBLE, only the matching icon shows its selected drawable, and the title text
        // matches that tab.
        for (int t = 3; t >= 0; t--) {
            tabs[t].performClick();
            for (int p = 0; p < 4; p++) {
                assertEquals(p == t ? View.VISIBLE : View.GONE, panels[p].getVisibility());
                assertEquals(p == t, shows(icons[p], activity, selected[p]));
            }
            assertEquals(activity.getString(titles[t]), activity.selectedFeatureText.getText().toString());
        }
        // the edge light tab keeps the stored speed and size
        assertEquals(8, Prefs.getInt(app, "speed"));
        // Size 30 was stored before opening; after the edge light tab is shown, the preview stroke
        // must still be 30.
        assertEquals(30f, activity.borderView.drawer.strokeWidth, 0f);
    }

    @Test
    @Config(shadows = BackgroundsWallpapersTest.ClearingWallpaperManager.class)
    public void edgeLightWallpaperToggle() throws Exception {
        HomeActivity activity = open();
        // Size 33 and colour 2 are stored after the activity opened, so the copies under the
        // finish_ keys show they are taken when the toggle is tapped.
        Prefs.putInt(33, app, "size");
        Prefs.putString(app, "color2", "#123456");
        // With the overlay reported as running, turning the wallpaper on must first stop the
        // overlay service and clear ChangeWindowManager.
        overlayRunning(true);
        activity.edgeStatusImage.performClick();

        // the running overlay is stopped and the settings are copied for the wallpaper
        assertEquals("test.action.stop", shadowOf(app).getNextStoppedService().getAction());
        assertFalse(Prefs.getBoolean(app, "ChangeWindowManager"));
        assertEquals(33, Prefs.getInt(app, "finish_size"));
        assertEquals("#123456", Prefs.getString(app, "finish_color2"));
        // The tap opens the live wallpaper chooser for a result with request code 2002, and the
        // chooser intent names WallpaperService as the component.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(2002, picker.requestCode);
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.intent.getAction());
        ComponentName wallpaper = picker.intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        assertEquals(WallpaperService.class.getName(), wallpaper.getClassName());

        // the user sets it in the system picker: the toggle turns on
        overlayRunning(false);
        // Robolectric's WallpaperManager refuses setWallpaperComponent without this permission;
        // setting the component here plays the user's choice in the picker before the result is
        // delivered for the same request.
        shadowOf(app).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
        WallpaperManager.getInstance(app).setWallpaperComponent(wallpaper);
        shadowOf(activity).receiveResult(picker.intent, android.app.Activity.RESULT_OK, null);
        assertTrue(shows(activity.edgeStatusImage, activity, R.drawable.toggle_white));

        // off: the wallpaper is cleared and the toggle is off
        activity.edgeStatusImage.performClick();
        assertNull(WallpaperManager.getInstance(app).getWallpaperInfo());
        assertTrue(shows(activity.edgeStatusImage, activity, R.drawable.toggle_black));
    }

    @Test
    public void overlayToggle() {
        HomeActivity activity = open();
        Prefs.putInt(24, app, "size");
        Prefs.putInt(5, app, "speed");
        // without the permission: the system's overlay screen, and the service once it comes back granted
        ShadowSettings.setCanDrawOverlays(false);
        activity.displayOverStatusImage.performClick();
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(5469, asked.requestCode);
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION", asked.intent.getAction());
        assertNull(shadowOf(app).getNextStartedService());
        ShadowSettings.setCanDrawOverlays(true);
        // The permission is granted before the result arrives, so the result handler starts
        // BorderAnimationService and turns the toggle on.
        shadowOf(activity).receiveResult(asked.intent, android.app.Activity.RESULT_OK, null);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(BorderAnimationService.class.getName(), started.getComponent().getClassName());
        assertTrue(shows(activity.displayOverStatusImage, activity, R.drawable.toggle_white));
        // the overlay draws the stored size and speed, which stay stored
        BorderAnimationView overlay = Robolectric.buildService(BorderAnimationService.class, started).create().startCommand(0, 1).get().overlayView;
        assertEquals(24f, overlay.drawer.strokeWidth, 0f);
        assertEquals(5f, overlay.drawer.speed, 0f);
        assertEquals(24, Prefs.getInt(app, "size"));
        assertEquals(5, Prefs.getInt(app, "speed"));

        // home resumed while it runs: only the overlay row is on
        overlayRunning(true);
        // Replays pause, stop, restart, start and resume on the same activity with the overlay
        // reported as running. On resume the overlay row must be on and the wallpaper row off.
        controller.pause().stop().restart().start().resume();
        assertTrue(shows(activity.displayOverStatusImage, activity, R.drawable.toggle_white));
        assertTrue(shows(activity.edgeStatusImage, activity, R.drawable.toggle_black));

        // off stops it; on again (permission held) starts it with the preview's size
        activity.displayOverStatusImage.performClick();
        assertEquals("test.action.stop", shadowOf(app).getNextStoppedService().getAction());
        assertFalse(Prefs.getBoolean(app, "ChangeWindowManager"));
        assertTrue(shows(activity.displayOverStatusImage, activity, R.drawable.toggle_black));
        overlayRunning(false);
        // Permission is already held, so this tap starts the service directly with the start
        // action.
        activity.displayOverStatusImage.performClick();
        started = shadowOf(app).getNextStartedService();
        assertEquals("test.action.start", started.getAction());
        // getIntExtra falls back to 0, so checking a non-zero width first stops a missing width
        // extra from passing the equality check.
        assertTrue(activity.borderView.getWidth() > 0);
        assertEquals(activity.borderView.getWidth(), started.getIntExtra("width", 0));
        assertEquals(activity.borderView.getHeight(), started.getIntExtra("height", 0));
        assertTrue(Prefs.getBoolean(app, "ChangeWindowManager"));
        assertTrue(shows(activity.displayOverStatusImage, activity, R.drawable.toggle_white));
    }

    @Test
    public void callEdgeToggle() {
        HomeActivity activity = open();
        AppPreferences prefs = new AppPreferences(app);
        // With overlay permission missing, tapping the call row first asks for READ_PHONE_STATE.
        ShadowSettings.setCanDrawOverlays(false);
        activity.callToggleRow.performClick();
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals("android.permission.READ_PHONE_STATE", asked[0]);

        // Android grants it and calls back; the overlay permission is asked next and comes back granted
        shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(app).grantPermissions(asked);
        // Robolectric records the permission request but does not answer it, so the test grants
        // the permission and calls the activity's callback itself with the recorded request code.
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode, asked,
                new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult overlay = shadowOf(activity).getNextStartedActivityForResult();
        // The call toggle asks for overlay permission under its own request code, 3469, which
        // differs from the overlay toggle's 5469.
        assertEquals(3469, overlay.requestCode);
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(activity).receiveResult(overlay.intent, android.app.Activity.RESULT_OK, null);
        assertEquals(AppConstants.STATUS_ON, prefs.getString("CALL_EDGE_STATUS"));
        assertTrue(shows(activity.callIcon, activity, R.drawable.ic_call_enable));
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.txtWarningMessage);
        assertEquals(activity.getString(R.string.success_caller), message.getText().toString());

        // "on" survives a new home screen
        assertTrue(shows(open().callIcon, activity, R.drawable.ic_call_enable));
        assertEquals(AppConstants.STATUS_ON, prefs.getString("CALL_EDGE_STATUS"));

        // Tapping while the status is on turns it off without asking for any permission.
        activity.callToggleRow.performClick();
        assertEquals(AppConstants.STATUS_OFF, prefs.getString("CALL_EDGE_STATUS"));
        assertTrue(shows(activity.callIcon, activity, R.drawable.ic_call_disable));
        // "off" survives a new home screen, and a ringing phone starts no call overlay
        assertTrue(shows(open().callIcon, activity, R.drawable.ic_call_disable));
        assertEquals(AppConstants.STATUS_OFF, prefs.getString("CALL_EDGE_STATUS"));
        // Started services are cleared first, so any service started by the ringing broadcast
        // would be the next one read; none must appear.
        shadowOf(app).clearStartedServices();
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING));
        idle();
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void languageDialogRestartsInTheChosenLanguage() {
        HomeActivity activity = open();
        activity.languageListLayout.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView languages = dialog.findViewById(R.id.rvLanguageList);
        // The RecyclerView lays out its rows only when the looper runs, so idling is needed before
        // findViewHolderForAdapterPosition returns a holder.
        idle();
        assertEquals(12, languages.getAdapter().getItemCount());
        // Position 2 is picked; the checks below show it stores the Spanish name, the code es, and
        // switches the resource locale.
        languages.findViewHolderForAdapterPosition(2).itemView.performClick();
        dialog.findViewById(R.id.txtSelectLang).performClick();

        AppPreferences prefs = new AppPreferences(app);
        assertEquals(activity.getString(R.string.spanish), prefs.getString("SELECTED_LANGUAGE"));
        assertEquals("es", prefs.getString("SELECTED_LANGUAGE_CODE"));
        assertEquals("es", activity.getResources().getConfiguration().locale.getLanguage());
        // Confirming restarts the start screen with the skip-ad value for the from-screen key,
        // finishes this activity and dismisses the dialog.
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(StartScreenActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals(AppConstants.FROM_SCREEN_SKIP_AD, restart.getStringExtra(AppConstants.KEY_FROM_SCREEN));
        assertTrue(activity.isFinishing());
        assertFalse(dialog.isShowing());
    }

    /**
     * Moves the main looper clock forward 2 s, taps the rate row and returns whatever dialog is
     * latest, so a second call within one test gets a fresh dialog.
     */
    private static Dialog openRating(HomeActivity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.rateUsLayout.performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void rateUs() {
        HomeActivity activity = open();
        Dialog dialog = openRating(activity);
        int[] stars = {R.id.imgStarOne, R.id.imgStarTwo, R.id.imgStarThree, R.id.imgStarFour, R.id.imgStarFive};
        TextView submit = dialog.findViewById(R.id.txtExitYes);

        // no star: an error, the dialog stays
        submit.performClick();
        // Submitting with no star selected shows the rating error toast and leaves the dialog
        // open.
        assertEquals(activity.getString(R.string.rating_error), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        // three stars: filled up to the tapped one, "don't show again" stored, submit writes a feedback mail
        dialog.findViewById(stars[2]).performClick();
        // Tapping the third star fills stars 1 to 3, indexes 0 to 2 in the array, and leaves stars
        // 4 and 5 white.
        for (int i = 0; i < 5; i++) {
            assertTrue(shows(dialog.findViewById(stars[i]), activity, i <= 2 ? R.drawable.ic_star_icon_fill : R.drawable.ic_star_icon_white));
        }
        // Ticking the don't-show box stores action_app_open_status as on straight away, before any
        // submit.
        dialog.findViewById(R.id.cbDontShow).performClick();
        assertEquals(AppConstants.STATUS_ON, new AppPreferences(app).getString("action_app_open_status"));
        // Robolectric's package manager resolves no app for an intent unless one is registered, so
        // this makes the mailto intent resolve to one mail app.
        android.content.pm.ResolveInfo mailApp = new android.content.pm.ResolveInfo();
        mailApp.activityInfo = new android.content.pm.ActivityInfo();
        mailApp.activityInfo.packageName = "mail.app";
        mailApp.activityInfo.name = "mail.app.Compose";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SENDTO, android.net.Uri.parse("mailto:" + activity.getString(R.string.feedback_mail))), mailApp);
        submit.performClick();
        assertFalse(dialog.isShowing());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, started.getAction());
        assertEquals("mailto:" + activity.getString(R.string.feedback_mail), started.getDataString());

        // five stars: the store page
        dialog = openRating(activity);
        dialog.findViewById(stars[4]).performClick();
        assertTrue(shows(dialog.findViewById(stars[4]), activity, R.drawable.ic_star_icon_fill));
        ((TextView) dialog.findViewById(R.id.txtExitYes)).performClick();
        started = shadowOf(activity).getNextStartedActivity();
        // With five stars, submitting opens the store link with ACTION_VIEW instead of writing a
        // mail.
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(activity.getString(R.string.str_play_store_link), started.getDataString());
    }

    @Test
    public void privacyAndHelpRowsOpenTheirPages() {
        HomeActivity activity = open();
        // The 2 s advance of the main looper clock comes before the row taps; each tap must start
        // exactly the named activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.policyLayout.performClick();
        assertEquals(PrivacyPolicyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.getHelpLayout.performClick();
        assertEquals(BorderProInstructionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void successPopupLeadsToTheInterstitial() throws Exception {
        HomeActivity activity = open();
        AppPreferences prefs = new AppPreferences(app);
        // KEY_COUNT of 3 is already above KEY_COUNT_LIMIT of 2, so Continue takes the interstitial
        // path and resets the count to 0.
        prefs.putInt(AppConstants.KEY_COUNT, 3);
        prefs.putInt(AppConstants.KEY_COUNT_LIMIT, 2);
        // apply a border type from the grid
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.borderTypeDataView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The confirmation dialog appears only after applying the border type has finished. The
        // loop sleeps in real time between idles for up to 200 rounds, giving background work time
        // to post back.
        for (int i = 0; i < 200 && (activity.confirmDialog == null || !activity.confirmDialog.isShowing()); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(activity.confirmDialog.isShowing());
        // Baseline count of Ads log entries, so the later check counts only the entries written
        // after Continue.
        int requests = ShadowLog.getLogsForTag("Ads").size();

        // Continue: the waiting dialog, then after 2 s the interstitial; the stand-in has none, so a new one is requested
        activity.confirmDialog.findViewById(R.id.txtContinue).performClick();
        assertFalse(activity.confirmDialog.isShowing());
        Dialog waiting = ShadowDialog.getLatestDialog();
        assertTrue(waiting.isShowing());
        assertNotNull(waiting.findViewById(R.id.txtWarningTitle));
        // The waiting dialog closes after 2 s of looper time. No interstitial is loaded, so more
        // than one new Ads entry is logged and interstitialAd stays null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(waiting.isShowing());
        assertEquals(0, (int) prefs.getInt(AppConstants.KEY_COUNT));
        assertTrue(ShadowLog.getLogsForTag("Ads").size() > requests + 1);
        assertNull(activity.interstitialAd);

        // Cancel closes the popup
        activity.showSuccessPopup("");
        activity.confirmDialog.findViewById(R.id.txtCancel).performClick();
        assertFalse(activity.confirmDialog.isShowing());
    }

    @Test
    public void offlineTryAgainReloadsTheContent() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is saved so it can be restored after the activity has opened
        // offline.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        HomeActivity activity = open();
        // With no active network at open, the border-type grid stays empty and the latest dialog
        // is the offline one.
        assertTrue(activity.borderTypeDataList.isEmpty());
        Dialog offline = ShadowDialog.getLatestDialog();
        shadowOf(connectivity).setActiveNetworkInfo(online);
        offline.findViewById(R.id.txtTryAgain).performClick();
        assertFalse(offline.isShowing());
        // Try Again dismisses the offline dialog and reloads the content. The loop idles up to 100
        // times until the grid fills from the intent's border-type group.
        for (int i = 0; i < 100 && activity.borderTypeDataList.isEmpty(); i++) {
            idle();
        }
        assertEquals("20031", activity.borderTypeDataList.get(0).imageId);
    }

    @Test
    public void backWaitsForADownload() {
        HomeActivity activity = open();
        // The inner DownloadVideoTask is only created, not run; a non-null downloadTask alone
        // makes back show the please-wait toast instead of finishing.
        activity.downloadTask = activity.new DownloadVideoTask();
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.please_wait_download), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // With downloadTask null again, back finishes the activity.
        activity.downloadTask = null;
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
