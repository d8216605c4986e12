package com.obvenex.edgelightpro.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.obvenex.edgelightpro.R;
import com.obvenex.edgelightpro.edgelight.BorderAnimationService;
import com.obvenex.edgelightpro.edgelight.BorderAnimationView;

import app.adapter.StaticImagePresetAdapter;
import app.adapter.BorderColorAdapter;
import config.AppConstants;
import config.AppPreferences;
import model.EdgeColorItem;
import app.prefs.Prefs;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;
import java.util.ArrayList;
import app.home.listeners.ActionClickListener;
import listeners.DialogBackKeyListener;
import app.home.listeners.ShowDialogClickListener;
import app.home.listeners.SyncConfirmClickListener;
import app.home.listeners.TaskRunnable;

/**
 * The home screen switches between the edge light wallpaper, the display-over border service and
 * call edge. Toggle images are used both for display and as on/off state.
 */
public class HomeActivity extends AppCompatActivity {

    public SeekBar sizeSeekBar;
    public SeekBar notchRadiusTopSeekBar;
    public SeekBar notchRadiusBottomSeekBar;
    public CircularProgressBar notchBar;
    public AppPreferences appPrefs;
    public int sizeValue;
    public TextView edgeLightTextView;
    public String backgroundColor;
    public TextView displayOverTextView;
    public String backgroundRef;
    public LinearLayout edgeLightStatusLayout;
    public String backgroundLink;
    public LinearLayout borderPanel;
    public String backgroundResId;
    public ImageView autoToggleImage;
    public int[] gradientColors;
    public ImageView displayOverStatusImage;
    public int borderWidth;
    public LinearLayout customColorLayout;
    public int borderWidth2;
    public int heightValue;
    public StaticImagePresetAdapter borderTypeAdapter2;
    public int depthValue;
    public int borderAlpha;
    public int notchRadiusBottom;
    public int backgroundType;
    public int selectedIndex;
    public int colorIndex;
    public AlertDialog confirmDialog;
    public int selectedPosition;
    public RecyclerView borderColorView;
    public RadioButton radioOne;
    public RadioButton radioTwo;
    public RadioButton radioThree;
    public RelativeLayout adContainer;
    public RadioButton radioFour;
    public RadioButton customColorAddButton2;
    public ImageView backgroundImageStatusImage;
    public BorderColorAdapter borderColorAdapter;
    public BorderAnimationView borderView;
    public AlertDialog overlayDialog;
    public ImageView callIcon;
    public boolean firstRun = true;
    public String selectedStyle = "";
    public String dialogState;
    public boolean dialogPending;
    public ArrayList<EdgeColorItem> categories;
    public long lastTimestamp;
    public String currentWallpaper;
    public boolean wallpaperReset;
    public boolean isMoved;

    /**
     * Starts the overlay service only when it is not already running, but always applies the
     * display-over toggle. The width and height come from borderView as it is now, so they are 0
     * if the view has not been laid out yet. Any exception, including a null currentWallpaper, is
     * printed and the rest of the method is skipped.
     */
    public final void startEdgeService(String status) {
        try {
            Intent serviceIntent = new Intent(this, BorderAnimationService.class);
            serviceIntent.setAction("test.action.start");
            serviceIntent.putExtra("width", borderView.getWidth());
            serviceIntent.putExtra("height", borderView.getHeight());
            if (!isBorderServiceRunning()) {
                startService(serviceIntent);
                Prefs.putBoolean(HomeActivity.this, "ChangeWindowManager", true);
            }
            handleToggle("TOGGLE_DISPLAY_OVER", AppConstants.borderOneMode);
            if (status.equalsIgnoreCase(AppConstants.enabledValue)) {
                // When currentWallpaper is anything other than offMode, the first enabled call
                // only switches it to offMode and reports success. Stored settings and the popup
                // come only on a later call, once it already equals offMode.
                if (!currentWallpaper.equalsIgnoreCase(AppConstants.offMode)) {
                    currentWallpaper = AppConstants.offMode;
                    appPrefs.showMessage(getString(R.string.wallpaper_success));
                    resetProgress();
                } else {
                    applyStoredSettings();

                    showSuccessPopup("");
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Copies the working preference values into the matching finish_ keys. A missing string is
     * replaced by a fixed fallback: "No" for the two shape flags, and one colour each for color1
     * to color6. Ints and the notch flag are copied exactly as Prefs returns them.
     */
    public final void saveFinishSettings() {
        String hexColor1 = Prefs.getString2(HomeActivity.this, "color1");
        String hexColor2 = Prefs.getString2(HomeActivity.this, "color2");
        String hexColor3 = Prefs.getString2(HomeActivity.this, "color3");
        String hexColor5 = Prefs.getString2(HomeActivity.this, "color5");
        String hexColor6 = Prefs.getString2(HomeActivity.this, "color6");
        String hexColor4 = Prefs.getString2(HomeActivity.this, "color4");
        int stroke5 = Prefs.getInt2(HomeActivity.this, "speed");
        int stroke3 = Prefs.getInt2(HomeActivity.this, "size");
        int stroke7 = Prefs.getInt2(HomeActivity.this, "top");
        int stroke9 = Prefs.getInt2(HomeActivity.this, "bottom");
        boolean stroke10 = Prefs.getBoolean2(HomeActivity.this, "checknotch");
        int stroke12 = Prefs.getInt2(HomeActivity.this, "notchtop");
        int stroke13 = Prefs.getInt2(HomeActivity.this, "notchradiustop");
        int stroke14 = Prefs.getInt2(HomeActivity.this, "notchradiusbottom");
        int stroke15 = Prefs.getInt2(HomeActivity.this, "notchbottom");
        int stroke16 = Prefs.getInt2(HomeActivity.this, "notchheight");
        String holesharp1 = Prefs.getString2(HomeActivity.this, "holesharp");
        int holex = Prefs.getInt2(HomeActivity.this, "holex");
        int holey = Prefs.getInt2(HomeActivity.this, "holey");
        int holeradius = Prefs.getInt2(HomeActivity.this, "holeradius");
        int holeradiusy = Prefs.getInt2(HomeActivity.this, "holeradiusy");
        int holecorner = Prefs.getInt2(HomeActivity.this, "holecorner");
        String infilitysharp1 = Prefs.getString2(HomeActivity.this, "infilitysharp");
        int infilitywidth = Prefs.getInt2(HomeActivity.this, "infilitywidth");
        int infilityheight = Prefs.getInt2(HomeActivity.this, "infilityheight");
        int infilityradius = Prefs.getInt2(HomeActivity.this, "infilityradius");
        int infilityradiusb = Prefs.getInt2(HomeActivity.this, "infilityradiusb");
        Prefs.putInt(stroke3, HomeActivity.this, "finish_size");
        Prefs.putInt(stroke7, HomeActivity.this, "finish_top");
        Prefs.putInt(stroke9, HomeActivity.this, "finish_bottom");
        Prefs.putInt(stroke12, HomeActivity.this, "finish_notchtop");
        Prefs.putInt(stroke13, HomeActivity.this, "finish_notchradiustop");
        Prefs.putInt(stroke14, HomeActivity.this, "finish_notchradiusbottom");
        Prefs.putInt(stroke15, HomeActivity.this, "finish_notchbottom");
        Prefs.putInt(stroke16, HomeActivity.this, "finish_notchheight");
        Prefs.putInt(holex, HomeActivity.this, "finish_holex");
        Prefs.putInt(holey, HomeActivity.this, "finish_holey");
        Prefs.putInt(holeradius, HomeActivity.this, "finish_holeradius");
        Prefs.putInt(holeradiusy, HomeActivity.this, "finish_holeradiusy");
        Prefs.putInt(holecorner, HomeActivity.this, "finish_holecorner");
        Prefs.putString(HomeActivity.this, "finish_holesharp", holesharp1 != null ? holesharp1 : "No");
        Prefs.putInt(infilitywidth, HomeActivity.this, "finish_infilitywidth");
        Prefs.putInt(infilityheight, HomeActivity.this, "finish_infilityheight");
        Prefs.putInt(infilityradius, HomeActivity.this, "finish_infilityradius");
        Prefs.putInt(infilityradiusb, HomeActivity.this, "finish_infilityradiusb");
        Prefs.putString(HomeActivity.this, "finish_infilitysharp", infilitysharp1 != null ? infilitysharp1 : "No");
        Prefs.putString(HomeActivity.this, "finish_color1", hexColor1 != null ? hexColor1 : "#EB1111");
        Prefs.putString(HomeActivity.this, "finish_color2", hexColor2 != null ? hexColor2 : "#1A11EB");
        Prefs.putString(HomeActivity.this, "finish_color3", hexColor3 != null ? hexColor3 : "#EB11DA");
        Prefs.putString(HomeActivity.this, "finish_color5", hexColor5 != null ? hexColor5 : "#11D6EB");
        Prefs.putString(HomeActivity.this, "finish_color6", hexColor6 != null ? hexColor6 : "#EBDA11");
        Prefs.putString(HomeActivity.this, "finish_color4", hexColor4 != null ? hexColor4 : "#11EB37");
        Prefs.putInt(stroke5, HomeActivity.this, "finish_speed");
        Prefs.putBoolean(HomeActivity.this, "finish_checknotch", stroke10);
    }

    /**
     * On API 28 and above the wallpaper is cleared. Below that, only the flag and the toggle style
     * change.
     */
    public final void resetWallpaper() {
        wallpaperReset = true;
        resetEdgeStyle();
        WallpaperManager manager = WallpaperManager.getInstance(this);
        if (Build.VERSION.SDK_INT >= 28) {
            manager.clearWallpaper();
        }
    }

    /**
     * Every option is unchecked and both colour panels are hidden first, so at most one radio ends
     * up checked. A mode that matches none of the five constants, ignoring case, leaves all of
     * them unchecked and both panels hidden.
     */
    public final void updateModeSelection(String currentMode) {
        radioOne.setChecked(false);
        radioTwo.setChecked(false);
        radioThree.setChecked(false);
        radioFour.setChecked(false);
        customColorAddButton2.setChecked(false);

        borderColorView.setVisibility(View.GONE);
        customColorLayout.setVisibility(View.GONE);

        if (currentMode.equalsIgnoreCase(AppConstants.borderOneMode)) {
            radioOne.setChecked(true);
            borderColorView.setVisibility(View.VISIBLE);
        } else if (currentMode.equalsIgnoreCase(AppConstants.borderTwoMode)) {
            radioTwo.setChecked(true);
            borderColorView.setVisibility(View.VISIBLE);
        } else if (currentMode.equalsIgnoreCase(AppConstants.borderThreeMode)) {
            radioThree.setChecked(true);
            borderColorView.setVisibility(View.VISIBLE);
        } else if (currentMode.equalsIgnoreCase(AppConstants.borderFourMode)) {
            radioFour.setChecked(true);
            borderColorView.setVisibility(View.VISIBLE);
        } else if (currentMode.equalsIgnoreCase(AppConstants.customMode)) {
            customColorAddButton2.setChecked(true);
            customColorLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * True only when the live wallpaper belongs to this package and its service name equals
     * edge_light_service, ignoring case. Any exception here yields false.
     */
    public final boolean isEdgeWallpaperActive() {
        boolean isActive = false;
        try {
            WallpaperManager manager = WallpaperManager.getInstance(this);
            if (manager.getWallpaperInfo() != null) {
                if (manager.getWallpaperInfo().getPackageName().equals(getPackageName())) {
                    if (manager.getWallpaperInfo().getServiceName().equalsIgnoreCase(this.getResources().getString(R.string.edge_light_service))) {
                        isActive = true;
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return isActive;
    }

    /**
     * Unlike isEdgeWallpaperActive, only a missing string resource is caught. Any other exception
     * from WallpaperManager reaches the caller.
     */
    public final boolean isMagicBorderActive() {
        boolean isActive = false;
        try {
            WallpaperManager manager = WallpaperManager.getInstance(this);
            if (manager.getWallpaperInfo() != null) {
                if (manager.getWallpaperInfo().getPackageName().equals(getPackageName())) {
                    if (manager.getWallpaperInfo().getServiceName().equalsIgnoreCase(this.getResources().getString(R.string.magical_border_service))) {
                        isActive = true;
                    }
                }
            }
        } catch (Resources.NotFoundException ex) {
            ex.printStackTrace();
        }
        return isActive;
    }

    public final void checkOverlayAndStart(String status) {
        // Below API 23 the method returns without starting the service, so no overlay runs there.
        if (Build.VERSION.SDK_INT < 23) {
            return;
        }
        if (!Settings.canDrawOverlays(this)) {
            showGrantPermissionDialog();
            // The overlay permission is requested with code 5469 and this method returns without
            // starting anything. checkOverlayPermission uses 6469 for the same screen, so the two
            // codes tell the callers apart when the result returns.
            startActivityForResult(
                    new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                            Uri.parse("package:" + getPackageName())

                    ),
                    5469
            );
            return;
        }
        // A white toggle means the edge light wallpaper is on; it is cleared before the overlay starts.
        if (autoToggleImage.getDrawable().getConstantState() == (getResources().getDrawable(R.drawable.toggle_white).getConstantState())) {
            resetWallpaper();
        }
        // The ChangeWindowManager flag is set before the start so it is already true when the
        // service reads it. stopEdgeLightService and stopAndRestoreDisplay clear it first thing.
        Prefs.putBoolean(HomeActivity.this, "ChangeWindowManager", true);
        startEdgeService(status);
    }

    public final void checkOverlayPermission() {

        if (Build.VERSION.SDK_INT >= 23) {
            Log.e("11_11", "11_11_" + Settings.canDrawOverlays(this));
        }
        // Same gate as checkOverlayAndStart, but on success this starts the border animation
        // instead of the service.
        if (Build.VERSION.SDK_INT < 23) {
            return;
        }
        if (!Settings.canDrawOverlays(this)) {
            showGrantPermissionDialog();
            startActivityForResult(
                    new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                            Uri.parse("package:" + getPackageName())

                    ),
                    6469
            );
            return;
        }
        // A white toggle means the edge light wallpaper is on; it is cleared before the overlay starts.
        if (autoToggleImage.getDrawable().getConstantState() == (getResources().getDrawable(R.drawable.toggle_white).getConstantState())) {
            resetWallpaper();
        }
        Prefs.putBoolean(HomeActivity.this, "ChangeWindowManager", true);
        startBorderAnimation();
    }


    /**
     * Same check as isMagicBorderActive, against presets_service.
     */
    public final boolean isPresetsWallpaperActive() {
        boolean isActive = false;
        try {
            WallpaperManager manager = WallpaperManager.getInstance(this);
            if (manager.getWallpaperInfo() != null) {
                if (manager.getWallpaperInfo().getPackageName().equals(getPackageName())) {
                    if (manager.getWallpaperInfo().getServiceName().equalsIgnoreCase(this.getResources().getString(R.string.presets_service))) {
                        isActive = true;
                    }
                }
            }
        } catch (Resources.NotFoundException ex) {
            ex.printStackTrace();
        }
        return isActive;
    }

    /**
     * Same check as isMagicBorderActive, against magic_touch_service.
     */
    public final boolean isMagicTouchActive() {
        boolean isActive = false;
        try {
            WallpaperManager manager = WallpaperManager.getInstance(this);
            if (manager.getWallpaperInfo() != null) {
                if (manager.getWallpaperInfo().getPackageName().equals(getPackageName())) {
                    if (manager.getWallpaperInfo().getServiceName().equalsIgnoreCase(this.getResources().getString(R.string.magic_touch_service))) {
                        isActive = true;
                    }
                }
            }
        } catch (Resources.NotFoundException ex) {
            ex.printStackTrace();
        }
        return isActive;
    }

    /**
     * This reuses the waiting layout with its title text replaced. The user cannot dismiss it by
     * touch or cancel, and the dialog is kept in overlayDialog.
     */
    public final void showGrantPermissionDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this);
            View view = HomeActivity.this.getLayoutInflater().inflate(R.layout.dialog_ads_waiting, null);
            builder.setView(view);
            overlayDialog = builder.show();
            overlayDialog.setCanceledOnTouchOutside(false);
            overlayDialog.setCancelable(false);
            TextView txtMessage = (TextView) overlayDialog.findViewById(R.id.txtWarningTitle);
            txtMessage.setText(getString(R.string.grant_permission));
            overlayDialog.setOnKeyListener(new GrantPermissionKeyListener());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The user cannot dismiss this dialog by touch or cancel, so the try-again view's listener is
     * the only way out.
     */
    public final void showNoInternetDialog() {
        try {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(HomeActivity.this);
            View view = getLayoutInflater().inflate(R.layout.dialog_no_internet, null);
            alertDialogBuilder.setView(view);
            AlertDialog alertDialog = alertDialogBuilder.show();
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.setCancelable(false);
            TextView tryAgain = (TextView) view.findViewById(R.id.txtTryAgain);
            tryAgain.setOnClickListener(new SyncConfirmClickListener(HomeActivity.this, alertDialog));

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * This saves the disabled state as well as restyling, so the panel state outlives the
     * activity.
     */
    public final void resetDisplayOverStyle() {
        appPrefs.putValue(AppConstants.stateKey, AppConstants.disabledValue);
        displayOverTextView.setTextColor(getResources().getColor(R.color.black));
        displayOverStatusImage.setImageDrawable(getResources().getDrawable(R.drawable.toggle_black));
        borderPanel.setBackground(getResources().getDrawable(R.drawable.bg_fill_white_round));
    }

    /**
     * The panel is always restyled to off, even when the service was not running.
     */
    public final void stopEdgeLightService() {
        Prefs.putBoolean(HomeActivity.this, "ChangeWindowManager", false);
        if (isBorderServiceRunning()) {
            Intent edgeLightServiceIntent = new Intent(HomeActivity.this, BorderAnimationService.class);
            edgeLightServiceIntent.setAction("test.action.stop");
            stopService(edgeLightServiceIntent);
        }
        resetDisplayOverStyle();
    }

    /**
     * Unlike stopEdgeLightService, the display-over toggle is turned off only when the service was
     * actually running. The panel style is not reset here.
     */
    public final void stopAndRestoreDisplay() {
        Prefs.putBoolean(HomeActivity.this, "ChangeWindowManager", false);
        if (isBorderServiceRunning()) {
            Intent edgeLightServiceIntent = new Intent(HomeActivity.this, BorderAnimationService.class);
            edgeLightServiceIntent.setAction("test.action.stop");
            stopService(edgeLightServiceIntent);
            handleToggle("TOGGLE_DISPLAY_OVER", AppConstants.offMode);
        }
    }

    public final void resetEdgeStyle() {
        edgeLightTextView.setTextColor(getResources().getColor(R.color.black));
        autoToggleImage.setImageDrawable(getResources().getDrawable(R.drawable.toggle_black));
        edgeLightStatusLayout.setBackground(getResources().getDrawable(R.drawable.bg_fill_white_round));
    }

    /**
     * The selected rail image URL is always blanked. The rail key and the adapter selection are
     * cleared only when a rail value is stored. A null stored value throws here and is caught,
     * skipping the toggle update.
     */
    public final void disableEdgeLight() {
        try {
            resetWallpaper();
            wallpaperReset=true;
            resetEdgeStyle();
            backgroundImageStatusImage.setImageDrawable(getResources().getDrawable(R.drawable.toggle_disable_image));
            dialogPending = true;
            appPrefs.putValue("SELECTED_IMAGE_FROM_RAIL_URL", "");
            if (!appPrefs.getValue(AppConstants.railKey).isEmpty()) {
                appPrefs.putValue(AppConstants.railKey, "");
                borderTypeAdapter2.clearSelection();
            }
            handleToggle("TOGGLE_EDGE_LIGHT", AppConstants.offMode);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public final void disableCallEdge() {
        appPrefs.putValue("CALL_EDGE_STATUS", AppConstants.disabledValue);
        callIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_call_disable));
    }

    /**
     * After 2000 ms, TaskRunnable runs on the main thread with code 0 and this dialog. dialogState
     * is reset to empty before the dialog opens. The dialog cannot be cancelled by touch or the
     * standard cancel. Back-key presses go to DialogBackKeyListener.
     */
    public final void showDelayedWaitingDialog() {
        try {
            dialogState = "";
            AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this);
            View view = HomeActivity.this.getLayoutInflater().inflate(R.layout.dialog_ads_waiting, null);
            builder.setView(view);
            Dialog dialog = builder.show();
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.setOnKeyListener(new DialogBackKeyListener());
            new Handler(Looper.getMainLooper()).postDelayed(new TaskRunnable(HomeActivity.this, 0, dialog), 2000L);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * An empty value shows the default success_message text; any other string is shown as given.
     * The dialog is kept in confirmDialog and can only be left through its two buttons.
     */
    public final void showSuccessPopup(String value) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this);
            View view = HomeActivity.this.getLayoutInflater().inflate(R.layout.dialog_success_popup, null);
            builder.setView(view);
            confirmDialog = builder.show();
            confirmDialog.setCanceledOnTouchOutside(false);
            confirmDialog.setCancelable(false);
            confirmDialog.setOnKeyListener(new DialogBackKeyListener());
            TextView txtCancel = (TextView) view.findViewById(R.id.txtCancel);
            TextView txtExit = (TextView) view.findViewById(R.id.txtContinue);
            TextView txtMessage = (TextView) view.findViewById(R.id.txtWarningMessage);
            txtMessage.setText(value.isEmpty() ? getString(R.string.success_message) : value);
            txtCancel.setOnClickListener(new ActionClickListener(0, HomeActivity.this));
            txtExit.setOnClickListener(new ShowDialogClickListener(HomeActivity.this));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * This saves the enabled state and sets the white toggle that the display-over checks compare
     * against.
     */
    public final void selectRailStyle() {
        appPrefs.putValue(AppConstants.stateKey, AppConstants.enabledValue);
        displayOverTextView.setTextColor(getResources().getColor(R.color.colorWhite));
        displayOverStatusImage.setImageDrawable(getResources().getDrawable(R.drawable.toggle_white));
        borderPanel.setBackground(getResources().getDrawable(R.drawable.bg_selected_green));
    }

    /**
     * This sets the white toggle that checkOverlayAndStart and checkOverlayPermission read as the
     * edge light wallpaper being on.
     */
    public final void selectEdgeStyle() {
        edgeLightTextView.setTextColor(getResources().getColor(R.color.colorWhite));
        autoToggleImage.setImageDrawable(getResources().getDrawable(R.drawable.toggle_white));
        edgeLightStatusLayout.setBackground(getResources().getDrawable(R.drawable.bg_selected_green));
    }

    /**
     * Call edge and the other edge modes are not left on together. Turning call edge on disables
     * the edge light wallpaper and stops the display-over service first. The caller popup is shown
     * only when value equals enabledValue, ignoring case.
     */
    public final void enableCallEdge(String value) {
        appPrefs.putValue("CALL_EDGE_STATUS", AppConstants.enabledValue);
        callIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_call_enable));
        if (isEdgeWallpaperActive()) {
            disableEdgeLight();
        }
        // The display-over state is read from the toggle image: it is on when the image shares
        // toggle_white's constant state. selectRailStyle and resetDisplayOverStyle set that image,
        // so changing either drawable changes this test.
        if (isPresetsWallpaperActive() || displayOverStatusImage.getDrawable().getConstantState() == (getResources().getDrawable(R.drawable.toggle_white).getConstantState())) {
            stopAndRestoreDisplay();
        }
        if (value.equalsIgnoreCase(AppConstants.enabledValue)) {
            showSuccessPopup(getString(R.string.success_caller));
        }
    }
}
