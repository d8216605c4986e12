package com.obvenex.edgelightpro.activity;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;
import com.obvenex.edgelightpro.R;
import com.obvenex.edgelightpro.edgelight.BorderAnimationView;
import com.obvenex.edgelightpro.edgelight.EdgeBackgroundImage;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.theartofdev.edmodo.cropper.CropImageView;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import adapters.BorderAdapter;
import adapters.CategoryAdapter;
import adapters.ColorAdapter;
import adapters.ImageAdapter;
import adapters.ItemAdapter;
import app.adapter.PresetAdapter;
import adapters.PreviewAdapter;
import adapters.StyleAdapter;
import adapters.ThumbnailAdapter;
import adapters.VideoAdapter;
import adapters.WallpaperAdapter;
import borders.BorderCategory;
import borders.BorderItem;
import filters.FilterCategory;
import filters.FilterItem;
import listeners.DontShowRatingCheckListener;
import listeners.NewEdgeDialogKeyListener;
import listeners.NewEdgeStatusClickListener;
import listeners.PhoneStatePermissionCallback;
import listeners.RatingNoClickListener;
import listeners.RatingYesClickListener;
import listeners.StarFiveClickListener;
import listeners.StarFourClickListener;
import listeners.StarOneClickListener;
import listeners.StarThreeClickListener;
import listeners.StarTwoClickListener;
import listeners.WaitingDialogKeyListener;
import models.ColorItem;
import models.ImageItem;
import models.LanguageItem;
import models.ShapeItem;
import permissions.PermissionRequest;
import utils.Constants;
import utils.Preferences;
import v4.Controller;
import wallpapers.WallpaperCategory;
import wallpapers.WallpaperItem;

/**
 * Screen state is kept in public fields so that the static helpers below, which take the activity
 * as a parameter, can read and change it.
 */
public class HomeActivity extends AppCompatActivity {
    public static int sharedInt1;
    public static int sharedInt2;
    public static int sharedInt3;
    public static int sharedInt4;
    public SeekBar seekBar1;
    public VideoAdapter videoAdapter;
    public RecyclerView recyclerView1;
    public RelativeLayout relativeLayout1;
    public SeekBar seekBar2;
    public RadioButton radioButton1;
    public RecyclerView recyclerView2;
    public RelativeLayout relativeLayout2;
    public SeekBar seekBar3;
    public RadioButton radioButton2;
    public RecyclerView recyclerView3;
    public LinearLayout linearLayout1;
    public SeekBar seekBar4;
    public RadioButton radioButton3;
    public StyleAdapter styleAdapter;
    public LinearLayout linearLayout2;
    public SeekBar seekBar5;
    public LinearLayout linearLayout3;
    public PresetAdapter presetAdapter;
    public LinearLayout linearLayout4;
    public SeekBar seekBar6;
    public LinearLayout linearLayout5;
    public ThumbnailAdapter thumbnailAdapter;
    public LinearLayout linearLayout6;
    public CircularProgressBar progressBar;
    public TextView textView1;
    public PreviewAdapter previewAdapter;
    public LinearLayout linearLayout7;
    public Preferences preferences;
    public RelativeLayout relativeLayout3;
    public CategoryAdapter categoryAdapter;
    public LinearLayout linearLayout8;
    public RecyclerView recyclerView4;
    public RecyclerView recyclerView5;
    public ImageView imageView1;
    public RecyclerView recyclerView6;
    public RecyclerView recyclerView7;
    public ImageView imageView2;
    public RecyclerView recyclerView8;
    public int intValue1;
    public ImageView imageView3;
    public int intValue2;
    public Bitmap bitmap;
    public RecyclerView recyclerView9;
    public int intValue3;
    public TextView singleValueLabel;
    public LinearLayout linearLayout9;
    public RecyclerView recyclerView10;
    public Bitmap sourceBitmap;
    public TextView firstValueLabel;
    public LinearLayout linearLayout10;
    public ItemAdapter itemAdapter;
    public TextView secondValueLabel;
    public LinearLayout linearLayout11;
    public WallpaperAdapter wallpaperAdapter1;
    public TextView textView2;
    public TextView textView3;
    public String text1;
    public LinearLayout linearLayout12;
    public WallpaperAdapter wallpaperAdapter2;
    public TextView textView4;
    public RadioButton radioButton4;
    public String text2;
    public int intValue4;
    public WallpaperAdapter wallpaperAdapter3;
    public LinearLayout linearLayout13;
    public RadioButton radioButton5;
    public String text3;
    public LinearLayout linearLayout14;
    public RadioButton radioButton6;
    public String text4;
    public ImageView imageView4;
    public RadioButton radioButton7;
    public int[] values;
    public ImageView imageView5;
    public SwitchCompat switch1;
    public int intValue5;
    public BackgroundTask backgroundTask;
    public LinearLayout linearLayout15;
    public SwitchCompat switch2;
    public int intValue6;
    public CircularProgressIndicator progressIndicator;
    public WallpaperItem wallpaperItem;
    public TextView textView5;
    public SeekBar seekBar7;
    public int intValue7;
    public WallpaperManager wallpaperManager;
    public BorderAdapter borderAdapter;
    public TextView textView6;
    public SeekBar seekBar8;
    public int intValue8;
    public ColorItem colorItem;
    public TextView textView7;
    public SeekBar singleValueSeekBar;
    public int intValue9;
    public TextView textView8;
    public SeekBar firstValueSeekBar;
    public int intValue10;
    public SwitchCompat switch3;
    public SeekBar secondValueSeekBar;
    public int intValue11;
    public SeekBar seekBar9;
    public int intValue12;
    public SeekBar seekBar10;
    public int intValue13;
    public SeekBar seekBar11;
    public int intValue14;
    public AlertDialog dialog;
    public ImageView imageView6;
    public SeekBar seekBar12;
    public int intValue15;
    public TextView textView9;
    public int intValue16;
    public TextView textView10;
    public int intValue17;
    public LinearLayout linearLayout16;
    public int intValue18;
    public RecyclerView recyclerView11;
    public LinearLayout linearLayout17;
    public Locale locale;
    public int intValue19;
    public ImageItem imageItem;
    public LinearLayout linearLayout18;
    public LanguageItem languageItem;
    public int intValue20;
    public RadioButton radioButton8;
    public LinearLayout linearLayout19;
    public RelativeLayout relativeLayout4;
    public int intValue21;
    public RadioButton radioButton9;
    public RelativeLayout relativeLayout5;
    public int intValue22;
    public RadioButton radioButton10;
    public RelativeLayout relativeLayout6;
    public RadioButton radioButton11;
    public RelativeLayout relativeLayout7;
    public RadioButton radioButton12;
    public RelativeLayout relativeLayout8;
    public EdgeBackgroundImage edgeBackgroundImage;
    public ColorAdapter colorAdapter;
    public RelativeLayout relativeLayout9;
    public RelativeLayout relativeLayout10;
    public ImageView imageView7;
    public RelativeLayout relativeLayout11;
    public CardView cardView1;
    public ImageView imageView8;
    public RelativeLayout relativeLayout12;
    public CardView cardView2;
    public ImageView imageView9;
    public LinearLayout linearLayout20;
    public CardView cardView3;
    public ImageView imageView10;
    public CropImageView cropImageView;
    public ImageView imageView11;
    public CardView cardView4;
    public ImageView imageView12;
    public TextView textView11;
    public FilterItem filterItem;
    public ImageView imageView13;
    public ImageView imageView14;
    public TextView textView12;
    public ImageView imageView15;
    public Controller controller;
    public BorderAnimationView borderAnimationView;
    public ImageView imageView16;
    public AlertDialog alertDialog;
    public SeekBar seekBar13;
    public RecyclerView recyclerView12;
    public ImageView imageView17;
    public AlertDialog waitingDialog;
    public SeekBar seekBar14;
    public RecyclerView recyclerView13;
    public TextView textView13;
    public ImageView imageView18;
    public SeekBar seekBar15;
    public ImageAdapter imageAdapter;
    public TextView textView14;
    public ImageView imageView19;
    public boolean flag1 = true;
    public String videoPath = "";
    public String text5 = "";
    public String text6 = "";
    public String text7 = "";
    public String text8 = "";
    public final int finalValue1;
    public final int finalValue2;
    public final int finalValue3;
    public String downloadCategory;
    public boolean flag2;
    public String selectedWallpaperId;
    public String selectedWallpaperName;
    public String text9;
    public String text10;
    public String text11;
    public String text12;
    public String text13;
    public String text14;
    public ArrayList<ImageItem> imageItems1;
    public ArrayList<ImageItem> imageItems2;
    public ArrayList<ImageItem> imageItems3;
    public ArrayList<ImageItem> imageItems4;
    public final ArrayList<FilterCategory> filterCategories;
    public ArrayList<FilterItem> filterItems;
    public ArrayList<WallpaperCategory> wallpaperCategories;
    public final ArrayList<WallpaperItem> wallpaperItems1;
    public final ArrayList<WallpaperItem> wallpaperItems2;
    public final ArrayList<WallpaperItem> wallpaperItems3;
    public boolean flag3;
    public int intValue23;
    public int intValue24;
    public String text15;
    public long timestamp;
    public String text16;
    public ArrayList<BorderCategory> borderCategories;
    public final ArrayList<BorderItem> borderItems;
    public ArrayList<WallpaperItem> wallpaperItems4;
    public ArrayList<WallpaperItem> wallpaperItems5;
    public ArrayList<ShapeItem> shapeItems;
    public ArrayList<WallpaperItem> wallpaperItems6;
    public boolean flag4;
    public String text17;
    public String text18;
    public String text19;
    public String text20;
    public final ArrayList<LanguageItem> languageItems;
    public ArrayList<ColorItem> colorItems;
    public boolean flag5;
    public boolean flag6;

    // Scales the source bitmap to cover the given size and crops the centre.
    public static Bitmap cropBitmapToSize(HomeActivity activity, int targetWidth, int targetHeight) {
        int width = activity.sourceBitmap.getWidth();
        int height = activity.sourceBitmap.getHeight();
        // Integer arithmetic: a zero source width throws ArithmeticException, and targetWidth *
        // height must stay within int range. Example: a 1000x2000 source with a 500x800 target
        // gives scaledHeight 1000, so the first branch runs.
        int scaledHeight = targetWidth * height / width;
        Bitmap result;
        // When the source scaled to the target width is at least as tall as the target, the extra
        // height is cropped evenly from top and bottom. In the example the source is scaled to
        // 500x1000 and the crop starts at y = (1000 - 800) / 2 = 100.
        if (scaledHeight >= targetHeight) {
            result = Bitmap.createBitmap(
                    Bitmap.createScaledBitmap(activity.sourceBitmap, targetWidth, scaledHeight, false),
                    0, (scaledHeight - targetHeight) / 2, targetWidth, targetHeight);
        } else {
            // This branch runs only when targetWidth * height < targetHeight * width. That makes
            // scaledWidth at least targetWidth, so the x offset is never negative. Example: a
            // 2000x1000 source with a 500x800 target gives scaledHeight 250, scaledWidth 1600 and
            // x offset (1600 - 500) / 2 = 550.
            int scaledWidth = width * targetHeight / height;
            result = Bitmap.createBitmap(
                    Bitmap.createScaledBitmap(activity.sourceBitmap, scaledWidth, targetHeight, false),
                    (scaledWidth - targetWidth) / 2, 0, targetWidth, targetHeight);
        }
        return result;
    }

    public static void showNewEdgeDialog(HomeActivity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_new_intads, null);
        builder.setView(view);
        AlertDialog dialog = builder.show();
        // Neither an outside tap nor the back key closes this dialog. It can end only through the
        // listeners attached below.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setOnKeyListener(new NewEdgeDialogKeyListener());
        ((ImageView) view.findViewById(R.id.imgStatusNewEdge))
                .setOnClickListener(new NewEdgeStatusClickListener(activity, dialog));
    }

    // Saves the bitmap as PNG in the app's private directory.
    public static void saveBitmap(HomeActivity activity, Bitmap bitmap, String fileName, String type) {
        // Mode 0 is Context.MODE_PRIVATE. getDir creates the directory, named after the app_name
        // string, if it does not exist yet.
        File dir = new ContextWrapper(activity.getApplicationContext())
                .getDir(activity.getString(R.string.app_name), 0);
        // A file that already has this name is overwritten.
        File file = new File(dir, fileName);
        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            // The type is compared without regard to case. Anything other than TYPE_IMAGE leads to
            // onWallpaperSaved. A null type throws inside the try, so it is only logged, and
            // neither callback runs.
            if (type.equalsIgnoreCase(Constants.TYPE_IMAGE)) {
                // The callbacks run inside the try, before the finally block closes the stream.
                activity.onImageSaved();
            } else {
                file.getAbsolutePath();
                activity.onWallpaperSaved();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void showWaitingDialog(HomeActivity activity) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setView(activity.getLayoutInflater().inflate(R.layout.dialog_waiting, null));
            // The dialog is stored on the activity so that other code can dismiss it later. If
            // building it throws, the previous value of waitingDialog is left as it was.
            activity.waitingDialog = builder.show();
            // The user cannot dismiss this dialog by tapping outside it or pressing back.
            activity.waitingDialog.setCanceledOnTouchOutside(false);
            activity.waitingDialog.setCancelable(false);
            activity.waitingDialog.setOnKeyListener(new WaitingDialogKeyListener());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void incrementUseCount(HomeActivity activity) {
        if (activity.isUnlocked()) {
            Preferences prefs = activity.preferences;
            String key = Constants.KEY_USE_COUNT;
            // These two tests together allow any count of zero or more, so a negative stored count
            // is never incremented. Nothing is counted unless isUnlocked() is true.
            if (prefs.getInt(key).intValue() == 0 || activity.preferences.getInt(key).intValue() > 0) {
                Preferences countPrefs = activity.preferences;
                countPrefs.putInt(key, countPrefs.getInt(key).intValue() + 1);
            }
        }
    }

    // Applies the chosen source directly, or stops the running wallpapers first and resets.
    public static void selectWallpaperSource(HomeActivity activity, String type) {
        // This is set before any branch, so it is CATEGORY_BACKGROUND even on the paths that
        // return early.
        activity.downloadCategory = Constants.CATEGORY_BACKGROUND;
        if (type.equalsIgnoreCase(Constants.TYPE_COLOR)) {
            // Colour, video and preset are applied directly only when none of the three wallpaper
            // types is running. Image checks only the edge light.
            if (!activity.isEdgeLightRunning() && !activity.isVideoWallpaperRunning()
                    && !activity.isLiveWallpaperRunning()) {
                activity.applyColorWallpaper();
                return;
            }
            activity.stopRunningWallpapers();
        } else if (type.equalsIgnoreCase(Constants.TYPE_VIDEO)) {
            if (!activity.isEdgeLightRunning() && !activity.isVideoWallpaperRunning()
                    && !activity.isLiveWallpaperRunning()) {
                activity.videoPath = "";
                activity.loadVideo(activity.preferences.getString(Constants.KEY_VIDEO_PATH));
                activity.applyVideoWallpaper();
                return;
            }
        } else {
            if (type.equalsIgnoreCase(Constants.TYPE_PRESET)) {
                if (!activity.isEdgeLightRunning() && !activity.isVideoWallpaperRunning()
                        && !activity.isLiveWallpaperRunning()) {
                    activity.applyPresetWallpaper();
                    return;
                }
            } else if (type.equalsIgnoreCase(Constants.TYPE_IMAGE)) {
                if (!activity.isEdgeLightRunning()) {
                    activity.applyImageWallpaper();
                    return;
                }
            } else if (!activity.isEdgeLightRunning() && !activity.isVideoWallpaperRunning()
                    && !activity.isLiveWallpaperRunning()) {
                try {
                    // 8469 is the request code that comes back with the picked image.
                    // resetWallpaperAndApply uses the same value, so the two must stay in step.
                    activity.startActivityForResult(new Intent("android.intent.action.PICK",
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 8469);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    // When the picker cannot start, the method returns here. Neither the stop nor
                    // the reset below runs.
                    return;
                }
            }
            activity.stopRunningWallpapers();
        }
        activity.resetWallpaperAndApply(type);
    }

    public static void showRatingDialog(HomeActivity activity) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            View view = activity.getLayoutInflater().inflate(R.layout.rating_popup, null);
            builder.setView(view);
            AlertDialog dialog = builder.show();
            ImageView starOne = (ImageView) view.findViewById(R.id.imgStarOne);
            ImageView starTwo = (ImageView) view.findViewById(R.id.imgStarTwo);
            ImageView starThree = (ImageView) view.findViewById(R.id.imgStarThree);
            ImageView starFour = (ImageView) view.findViewById(R.id.imgStarFour);
            ImageView starFive = (ImageView) view.findViewById(R.id.imgStarFive);
            TextView yesText = (TextView) view.findViewById(R.id.txtExitYes);
            TextView noText = (TextView) view.findViewById(R.id.txtExitNo);
            ((CheckBox) view.findViewById(R.id.cbDontShow))
                    .setOnCheckedChangeListener(new DontShowRatingCheckListener(activity));
            // Each star listener gets all five stars and the yes label, so any star can update
            // every one of them.
            starOne.setOnClickListener(
                    new StarOneClickListener(activity, yesText, starOne, starTwo, starThree, starFour, starFive));
            starTwo.setOnClickListener(
                    new StarTwoClickListener(activity, yesText, starOne, starTwo, starThree, starFour, starFive));
            starThree.setOnClickListener(
                    new StarThreeClickListener(activity, yesText, starOne, starTwo, starThree, starFour, starFive));
            starFour.setOnClickListener(
                    new StarFourClickListener(activity, yesText, starOne, starTwo, starThree, starFour, starFive));
            starFive.setOnClickListener(
                    new StarFiveClickListener(activity, yesText, starOne, starTwo, starThree, starFour, starFive));
            yesText.setOnClickListener(new RatingYesClickListener(activity, dialog));
            noText.setOnClickListener(new RatingNoClickListener(dialog));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showSingleSeekBar(HomeActivity activity) {
        // The single-value and two-value modes exclude each other. Each method sets all six views,
        // so no view is left over from the other mode.
        activity.singleValueLabel.setVisibility(View.VISIBLE);
        activity.singleValueSeekBar.setVisibility(View.VISIBLE);
        activity.firstValueLabel.setVisibility(View.GONE);
        activity.firstValueSeekBar.setVisibility(View.GONE);
        activity.secondValueLabel.setVisibility(View.GONE);
        activity.secondValueSeekBar.setVisibility(View.GONE);
    }

    public static void showDoubleSeekBars(HomeActivity activity) {
        // This is the counterpart of showSingleSeekBar and sets the same six views the opposite
        // way.
        activity.singleValueLabel.setVisibility(View.GONE);
        activity.singleValueSeekBar.setVisibility(View.GONE);
        activity.firstValueLabel.setVisibility(View.VISIBLE);
        activity.firstValueSeekBar.setVisibility(View.VISIBLE);
        activity.secondValueLabel.setVisibility(View.VISIBLE);
        activity.secondValueSeekBar.setVisibility(View.VISIBLE);
    }

    public static void requestPhoneStatePermission(HomeActivity activity) {
        try {
            PermissionRequest request = new PermissionRequest();
            request.activity = activity;
            request.permissions = new String[]{"android.permission.READ_PHONE_STATE"};
            request.title = "Permission";
            request.required = true;
            request.rationale = null;
            request.callback = new PhoneStatePermissionCallback(activity);
            // All fields are filled in before request() is called.
            request.request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onWallpaperSelected(HomeActivity activity, WallpaperItem item) {
        // The id and name are stored before branching. Both applySelectedWallpaper and
        // startDownload read them from the activity.
        activity.selectedWallpaperId = item.id;
        activity.downloadCategory = Constants.CATEGORY_WALLPAPER;
        activity.selectedWallpaperName = item.name;
        // The wallpaper is applied at once when the app is unlocked or a video wallpaper is
        // running. Otherwise it is first downloaded as name + FILE_EXTENSION under
        // CATEGORY_WALLPAPER.
        if (activity.isUnlocked() || activity.isVideoWallpaperRunning()) {
            activity.applySelectedWallpaper();
        } else {
            activity.startDownload(activity.downloadCategory,
                    activity.selectedWallpaperName + Constants.FILE_EXTENSION);
        }
    }

    public static void showWallpaperOptions(HomeActivity activity) {
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_wallpaper_options, null);
        BottomSheetDialog bottomSheet = new BottomSheetDialog(activity);
        TextView homeScreenText = (TextView) view.findViewById(R.id.txtSetHomeScreen);
        TextView lockScreenText = (TextView) view.findViewById(R.id.txtSetLockScreen);
        TextView bothText = (TextView) view.findViewById(R.id.txtSetBoth);
        // Each option listener gets the bottom sheet along with the activity.
        homeScreenText.setOnClickListener(new HomeScreenClickListener(activity, bottomSheet));
        lockScreenText.setOnClickListener(new LockScreenClickListener(activity, bottomSheet));
        bothText.setOnClickListener(new BothScreensClickListener(activity, bottomSheet));
        // The content view is set before show(), so the sheet opens with its options already
        // attached.
        bottomSheet.setContentView(view);
        bottomSheet.show();
    }

    // Clears the current wallpaper, then applies the chosen source.
    public final void resetWallpaperAndApply(String type) {
        try {
            // This inner try catches only IOException, which comes from wallpaperManager.clear().
            // If the clear fails, the chosen type is still applied. Any other exception here
            // reaches the outer catch, and nothing is applied.
            try {
                // The preset video URL is emptied before anything else. It stays empty even if the
                // later steps fail.
                preferences.putString("SELECTED_VIDEO_FROM_PRESET_URL", "");
                videoAdapter.release();
                wallpaperManager.clear();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (type.equalsIgnoreCase(Constants.TYPE_COLOR)) {
                applyColorWallpaper();
            } else if (type.equalsIgnoreCase(Constants.TYPE_VIDEO)) {
                // On this path the video is restarted with restartVideoWallpaper, not
                // applyVideoWallpaper as on the direct path in selectWallpaperSource.
                videoPath = "";
                loadVideo(preferences.getString(Constants.KEY_VIDEO_PATH));
                restartVideoWallpaper();
            } else if (type.equalsIgnoreCase(Constants.TYPE_PRESET)) {
                applyPresetWallpaper();
            } else if (type.equalsIgnoreCase(Constants.TYPE_IMAGE)) {
                applyImageWallpaper();
            } else {
                try {
                    startActivityForResult(new Intent("android.intent.action.PICK",
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 8469);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
