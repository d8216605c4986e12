package com.obvenex.edgelightpro.activity;

import android.app.WallpaperManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;
import com.obvenex.edgelightpro.edgelight.BorderAnimationView;
import com.obvenex.edgelightpro.edgelight.EdgeBackgroundImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;
import java.util.ArrayList;

import app.adapter.BorderColorAdapter;
import app.adapter.BorderTypeAdapter;
import app.adapter.CategoryFilterAdapter;
import app.adapter.CategoryNameAdapter;
import app.adapter.CategoryTabAdapter;
import adapter.ImagePresetAdapter;
import adapter.LiveWallpaperAdapter;
import app.adapter.PresetAdapter;
import app.adapter.RailAdapter;
import adapter.StaticWallpaperAdapter;
import app.adapter.WaterTouchAdapter;

import items.EdgeColorItem;
import items.ImagePresetItem;
import wallpapers.BackgroundCategory;
import wallpapers.WallpaperItem;
import bordertypes.BorderTypeItem;
import bordertypes.BorderTypeItem2;
import presets.FilterItem;
import presets.ImageRail;
import prefs.AppConstants;
import prefs.AppPreferences;

/**
 * Main screen activity. initViews binds the public view fields to the layout, attaches adapters
 * built from the list fields, and applies stored language, border type, border style and call-edge
 * settings.
 */
public class HomeActivity extends AppCompatActivity {
    public SeekBar radiusBottomSeekBar;
    public PresetAdapter presetWallpaperAdapter;
    public RecyclerView waterTouchWallpapersView;
    public RelativeLayout edgeNotificationStatusLayout;
    public SeekBar widthTopSeekBar;
    public RadioButton imagePresetOptionButton;
    public RecyclerView liveWallpaperList;
    public RelativeLayout edgeCallerStatusLayout;
    public SeekBar widthBottomSeekBar;
    public RadioButton staticOptionButton;
    public RecyclerView staticWallpaperList;
    public LinearLayout selectedNotchLayout;
    public SeekBar notchHeightSeekBar;
    public RadioButton colorOptionButton;
    public LiveWallpaperAdapter liveWallpaperAdapter;
    public LinearLayout selectedNotchHoleLayout;
    public SeekBar notchRadiusTopSeekBar;
    public LinearLayout imagePresetLayout;
    public StaticWallpaperAdapter staticWallpaperAdapter;
    public LinearLayout selectedNotchInfinityLayout;
    public SeekBar notchRadiusBottomSeekBar;
    public LinearLayout backgroundImageLayout;
    public WaterTouchAdapter waterTouchAdapter;
    public LinearLayout defaultNotchSettingLayout;
    public CircularProgressBar progressBar;
    public TextView backgroundColorLabel;
    public BorderTypeAdapter borderTypeDataAdapter;
    public LinearLayout holeNotchSettingLayout;
    public AppPreferences appPrefs;
    public RelativeLayout backgroundColorLayout;
    public CategoryTabAdapter borderTypeAdapter;
    public LinearLayout infinityNotchSettingLayout;
    public RecyclerView backgroundWallpaperCategoryView;
    public RecyclerView borderTypeCategoryView;
    public ImageView selectedNotchImage;
    public RecyclerView railWallpaperOneView;
    public RecyclerView borderTypeDataView;
    public ImageView selectedNotchHoleImage;
    public RecyclerView railWallpaperTwoView;
    public ImageView selectedNotchInfinityImage;
    public RecyclerView railWallpaperThreeView;
    public TextView holeRadiusLabel;
    public LinearLayout rateUsLayout;
    public RecyclerView imagePresetView;
    public TextView holeWidthLabel;
    public LinearLayout getHelpLayout;
    public CategoryNameAdapter backgroundCategoryAdapter;
    public TextView holeHeightLabel;
    public LinearLayout policyLayout;
    public RailAdapter railAdapterOne;
    public TextView edgeLightTextView;
    public TextView infinityRadiusBottomLabel;
    public LinearLayout selectFromGalleryLayout;
    public RailAdapter railAdapterTwo;
    public TextView displayOverTextView;
    public RadioButton notchCircleRadio;
    public RailAdapter railAdapterThree;
    public LinearLayout edgeLightStatusLayout;
    public RadioButton notchRoundRadio;
    public LinearLayout displayOverStatusLayout;
    public RadioButton infinityURadio;
    public ImageView edgeLightStatusImage;
    public RadioButton infinityVRadio;
    public ImageView displayOverStatusImage;
    public SwitchCompat notchHoleSwitch;
    public LinearLayout customColorLayout;
    public SwitchCompat notchInfinitySwitch;
    public CircularProgressIndicator downloadProgressIndicator;
    public TextView customColorOneText;
    public SeekBar positionLeftRightSeekBar;
    public WallpaperManager wallpaperManager;
    public ImagePresetAdapter imagePresetAdapter;
    public TextView customColorTwoText;
    public SeekBar positionTopBottomSeekBar;
    public int currentState;
    public TextView customColorThreeText;
    public SeekBar holeRadiusSeekBar;
    public TextView enableEdgeLightText;
    public SeekBar holeWidthSeekBar;
    public SwitchCompat notchSwitch;
    public SeekBar holeHeightSeekBar;
    public SeekBar infinityWidthSeekBar;
    public SeekBar infinityHeightSeekBar;
    public SeekBar infinityRadiusTopSeekBar;
    public int currentMode;
    public ImageView selectedSectionImage;
    public SeekBar infinityRadiusBottomSeekBar;
    public TextView selectedFeatureNameText;
    public int currentPosition;
    public TextView selectedLanguageText;
    public LinearLayout edgeLightLayout;
    public RecyclerView borderColorView;
    public LinearLayout edgeLiveLayout;
    public LinearLayout wallpapersLayout;
    public RadioButton colorOneRadio;
    public LinearLayout waterTouchLayout;
    public RelativeLayout defaultBorderStyleLayout;
    public RadioButton colorTwoRadio;
    public RelativeLayout reverseBorderStyleLayout;
    public RadioButton colorThreeRadio;
    public RelativeLayout bottomTopBorderStyleLayout;
    public RadioButton colorFourRadio;
    public RelativeLayout topBottomBorderStyleLayout;
    public RadioButton customColorRadio;
    public RelativeLayout topRightBorderStyleLayout;
    public EdgeBackgroundImage backgroundImage;
    public BorderColorAdapter borderColorAdapter;
    public RelativeLayout bottomLeftBorderStyleLayout;
    public RelativeLayout downloadLayout;
    public ImageView defaultBorderStyleImage;
    public RelativeLayout edgeLightRootLayout;
    public CardView edgeLightCard;
    public ImageView reverseBorderStyleImage;
    public RelativeLayout languageListLayout;
    public CardView waterTouchCard;
    public ImageView bottomTopBorderStyleImage;
    public LinearLayout cropLayout;
    public CardView staticLiveCard;
    public ImageView topBottomBorderStyleImage;
    public CropImageView cropImageView;
    public ImageView backgroundImageStatusImage;
    public CardView borderTypeCard;
    public ImageView topRightBorderStyleImage;
    public TextView cropImageText;
    public ImageView edgeLightIcon;
    public ImageView bottomLeftBorderStyleImage;
    public TextView adsShowingText;
    public ImageView edgeLiveIcon;
    public BorderAnimationView borderAnimationView;
    public ImageView staticLiveWallpaperIcon;
    public SeekBar speedSeekBar;
    public RecyclerView presetWallpaperView;
    public ImageView waterTouchIcon;
    public SeekBar sizeSeekBar;
    public RecyclerView presetWallpaperCategoryView;
    public TextView liveWallpaperCategoryText;
    public ImageView edgeBatteryStatusImage;
    public SeekBar radiusTopSeekBar;
    public CategoryFilterAdapter presetCategoryAdapter;
    public TextView staticWallpaperCategoryText;
    public ImageView edgeCallerStatusImage;
    public ArrayList<EdgeColorItem> borderColorList;
    public ArrayList<EdgeColorItem> edgeColorList;
    /**
     * This field and the other final list fields always name the same list object, so any update
     * must change the contents in place. The adapters created in initViews are given these same
     * references.
     */
    public final ArrayList<FilterItem> presetCategoryList;
    public ArrayList<ImageRail> presetWallpaperList;
    public ArrayList<BackgroundCategory> backgroundCategories;
    public final ArrayList<WallpaperItem> railOneList;
    public final ArrayList<WallpaperItem> railTwoList;
    public final ArrayList<WallpaperItem> railThreeList;
    public int selectedItemIndex;
    public long lastActionTime;
    public ArrayList<BorderTypeItem2> borderTypeList;
    public final ArrayList<BorderTypeItem> borderTypeDataList;
    public ArrayList<WallpaperItem> staticWallpaperItems;
    public ArrayList<WallpaperItem> liveWallpaperItems;
    public ArrayList<WallpaperItem> waterTouchItems;
    public ArrayList<ImagePresetItem> imagePresetList;

    /**
     * Binds every view field, attaches the adapters and applies stored preferences. setContentView
     * with a layout holding these ids must already have run. appPrefs and the list fields must
     * also be assigned first, because each adapter is built from whatever list a field holds at
     * this moment. Code that reads the view fields should run after this method.
     */
    public final void initViews() {
        try {
            wallpaperManager = WallpaperManager.getInstance(this);
            languageListLayout = (RelativeLayout) findViewById(com.obvenex.edgelightpro.R.id.relLanguangeList);
            this.selectedLanguageText = (TextView) findViewById(com.obvenex.edgelightpro.R.id.txtSelectedLanguage);
            TextView languageText;
            // Both an empty value and "Default" show the English label. Any other stored value is
            // shown verbatim and is not looked up as a resource. The result of getString is
            // dereferenced with no null check, so a null here ends setup through the catch.
            if (appPrefs.getString("SELECTED_LANGUAGE").isEmpty()) {
                languageText = this.selectedLanguageText;
                languageText.setText(getString(com.obvenex.edgelightpro.R.string.english));
            } else if (!appPrefs.getString("SELECTED_LANGUAGE").equals("Default")) {
                this.selectedLanguageText.setText(appPrefs.getString("SELECTED_LANGUAGE"));
            } else {
                languageText = this.selectedLanguageText;
                languageText.setText(getString(com.obvenex.edgelightpro.R.string.english));
            }
            selectedSectionImage = (ImageView) findViewById(com.obvenex.edgelightpro.R.id.imgSelectedSection);
            selectedFeatureNameText = (TextView) findViewById(com.obvenex.edgelightpro.R.id.txtSelectedFeatureName);
            customColorLayout = (LinearLayout) findViewById(com.obvenex.edgelightpro.R.id.lvCustomColorRoot);
            customColorOneText = (TextView) findViewById(com.obvenex.edgelightpro.R.id.txtCustomColorOne);
            customColorTwoText = (TextView) findViewById(com.obvenex.edgelightpro.R.id.txtCustomColorTwo);
            customColorThreeText = (TextView) findViewById(com.obvenex.edgelightpro.R.id.txtCustomColorThree);
            enableEdgeLightText = (TextView) findViewById(com.obvenex.edgelightpro.R.id.txtEnableEdgeLight);
            downloadLayout = (RelativeLayout) findViewById(com.obvenex.edgelightpro.R.id.relDownloadView);
            downloadProgressIndicator = (CircularProgressIndicator) findViewById(com.obvenex.edgelightpro.R.id.video_download_progress);
            adsShowingText = (TextView) findViewById(com.obvenex.edgelightpro.R.id.txtAdsShowingText);
            RelativeLayout downloadProgressLayout = (RelativeLayout) findViewById(com.obvenex.edgelightpro.R.id.relDownloadProgress);
            rateUsLayout = (LinearLayout) findViewById(com.obvenex.edgelightpro.R.id.lvRateUs);
            getHelpLayout = (LinearLayout) findViewById(com.obvenex.edgelightpro.R.id.lvGetHelp);
            policyLayout = (LinearLayout) findViewById(com.obvenex.edgelightpro.R.id.lvPolicy);
            edgeLightTextView = (TextView) findViewById(com.obvenex.edgelightpro.R.id.txtEdgeLightText);
            displayOverTextView = (TextView) findViewById(com.obvenex.edgelightpro.R.id.txtDisplayOverTextText);
            edgeLightStatusLayout = (LinearLayout) findViewById(com.obvenex.edgelightpro.R.id.lvEdgeLightStatusRoot);
            displayOverStatusLayout = (LinearLayout) findViewById(com.obvenex.edgelightpro.R.id.lvDisplayOverStatusRoot);
            TextView chooseFromGalleryText = (TextView) findViewById(com.obvenex.edgelightpro.R.id.txtChooseFromGallery);
            selectFromGalleryLayout = (LinearLayout) findViewById(com.obvenex.edgelightpro.R.id.lvSelectFromGallery);
            progressBar = (CircularProgressBar) findViewById(com.obvenex.edgelightpro.R.id.circularProgressBar);
            backgroundImage = (EdgeBackgroundImage) findViewById(com.obvenex.edgelightpro.R.id.imgBackground);
            borderAnimationView = (BorderAnimationView) findViewById(com.obvenex.edgelightpro.R.id.elvColorLight);
            speedSeekBar = (SeekBar) findViewById(com.obvenex.edgelightpro.R.id.sbSpeed);
            sizeSeekBar = (SeekBar) findViewById(com.obvenex.edgelightpro.R.id.sbSize);
            radiusTopSeekBar = (SeekBar) findViewById(com.obvenex.edgelightpro.R.id.sbRadiusTop);
            radiusBottomSeekBar = (SeekBar) findViewById(com.obvenex.edgelightpro.R.id.sbRadiusBottom);
            notchSwitch = (SwitchCompat) findViewById(com.obvenex.edgelightpro.R.id.swNotch);
            widthTopSeekBar = (SeekBar) findViewById(com.obvenex.edgelightpro.R.id.sbWidthTop);
            widthBottomSeekBar = (SeekBar) findViewById(com.obvenex.edgelightpro.R.id.sbWidthBottom);
            notchHeightSeekBar = (SeekBar) findViewById(com.obvenex.edgelightpro.R.id.sbHeightNotch);
            notchRadiusTopSeekBar = (SeekBar) findViewById(com.obvenex.edgelightpro.R.id.sbNotchRadiusTop);
            notchRadiusBottomSeekBar = (SeekBar) findViewById(com.obvenex.edgelightpro.R.id.sbNotchRadiusBottom);
            (borderColorView = (RecyclerView) findViewById(com.obvenex.edgelightpro.R.id.rvBorderColor))
                    .setLayoutManager(new GridLayoutManager(this, 4));
            ArrayList<EdgeColorItem> borderColors = this.borderColorList;
            // Each adapter is both stored in its field and set on its view, so other members can
            // reach it without going through the RecyclerView. The grid above shows four colours
            // per row.
            BorderColorAdapter colorAdapter = borderColorAdapter = new BorderColorAdapter(this, borderColors);
            borderColorView.setAdapter(colorAdapter);
            colorOneRadio = (RadioButton) findViewById(com.obvenex.edgelightpro.R.id.rbSelectColorOne);
            colorTwoRadio = (RadioButton) findViewById(com.obvenex.edgelightpro.R.id.rbSelectColorTwo);
            colorThreeRadio = (RadioButton) findViewById(com.obvenex.edgelightpro.R.id.rbSelectColorThree);
            colorFourRadio = (RadioButton) findViewById(com.obvenex.edgelightpro.R.id.rbSelectColorFour);
            customColorRadio = (RadioButton) findViewById(com.obvenex.edgelightpro.R.id.rbSelectColorCustom);
            // The initial colour selection comes from a constant, not from stored preferences.
            // This call stays after all five colour radios have been looked up.
            updateColorSelection(AppConstants.DEFAULT_COLOR_MODE);
            (presetWallpaperView = (RecyclerView) findViewById(com.obvenex.edgelightpro.R.id.rvPresetWallpaper))
                    .setLayoutManager(new GridLayoutManager(this, 2));
            // With nested scrolling off, this grid does not pass scroll deltas to an enclosing
            // nested-scrolling parent.
            presetWallpaperView.setNestedScrollingEnabled(false);
            ArrayList<ImageRail> presetWallpapers = this.presetWallpaperList;
            PresetAdapter presetAdapter = presetWallpaperAdapter = new PresetAdapter(this, presetWallpapers);
            presetWallpaperView.setAdapter(presetAdapter);
            (presetWallpaperCategoryView = (RecyclerView) findViewById(com.obvenex.edgelightpro.R.id.rvPresetWallpaperCategory))
                    .setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            ArrayList<FilterItem> presetCategories = this.presetCategoryList;
            CategoryFilterAdapter categoryAdapter = presetCategoryAdapter = new CategoryFilterAdapter(this, presetCategories);
            presetWallpaperCategoryView.setAdapter(categoryAdapter);
            cropLayout = (LinearLayout) findViewById(com.obvenex.edgelightpro.R.id.lvCropRoot);
            cropImageView = (CropImageView) findViewById(com.obvenex.edgelightpro.R.id.cromImageView);
            cropImageText = (TextView) findViewById(com.obvenex.edgelightpro.R.id.txtCropImage);
            (backgroundWallpaperCategoryView = (RecyclerView) findViewById(com.obvenex.edgelightpro.R.id.rvBackgroundWallpaperCategory))
                    .setNestedScrollingEnabled(false);
            backgroundWallpaperCategoryView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            railWallpaperOneView = (RecyclerView) findViewById(com.obvenex.edgelightpro.R.id.rvRailWallpaperOne);
            railWallpaperTwoView = (RecyclerView) findViewById(com.obvenex.edgelightpro.R.id.rvRailWallpaperTwo);
            railWallpaperThreeView = (RecyclerView) findViewById(com.obvenex.edgelightpro.R.id.rvRailWallpaperThree);
            backgroundImageStatusImage = (ImageView) findViewById(com.obvenex.edgelightpro.R.id.imgBackgroundImageStatus);
            // Each rail gets its own LinearLayoutManager because a layout manager can be attached
            // to only one RecyclerView at a time. The same rule applies to every list in this
            // method.
            railWallpaperOneView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            railWallpaperTwoView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            railWallpaperThreeView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            ArrayList<BackgroundCategory> list = backgroundCategories;
            CategoryNameAdapter nameAdapter = backgroundCategoryAdapter = new CategoryNameAdapter(this, list);
            backgroundWallpaperCategoryView.setAdapter(nameAdapter);
            ArrayList<WallpaperItem> list1 = railOneList;
            RailAdapter railAdapter1 = railAdapterOne = new RailAdapter(this, list1);
            railWallpaperOneView.setAdapter(railAdapter1);
            ArrayList<WallpaperItem> list2 = railTwoList;
            RailAdapter railAdapter2 = railAdapterTwo = new RailAdapter(this, list2);
            railWallpaperTwoView.setAdapter(railAdapter2);
            ArrayList<WallpaperItem> list3 = railThreeList;
            RailAdapter railAdapter3 = railAdapterThree = new RailAdapter(this, list3);
            railWallpaperThreeView.setAdapter(railAdapter3);
            edgeLightLayout = (LinearLayout) findViewById(com.obvenex.edgelightpro.R.id.lvEdgeLightRoot);
            edgeLiveLayout = (LinearLayout) findViewById(com.obvenex.edgelightpro.R.id.lvEdgeLiveRoot);
            wallpapersLayout = (LinearLayout) findViewById(com.obvenex.edgelightpro.R.id.lvWallpapersRoot);
            waterTouchLayout = (LinearLayout) findViewById(com.obvenex.edgelightpro.R.id.lvWaterTouchRoot);
            (waterTouchWallpapersView = (RecyclerView) findViewById(com.obvenex.edgelightpro.R.id.rvWaterTouchWallpapers))
                    .setLayoutManager(new GridLayoutManager(this, 2));
            ArrayList<WallpaperItem> waterTouchList = this.waterTouchItems;
            WaterTouchAdapter touchAdapter = waterTouchAdapter = new WaterTouchAdapter(this, waterTouchList);
            waterTouchWallpapersView.setAdapter(touchAdapter);
            edgeLightRootLayout = (RelativeLayout) findViewById(com.obvenex.edgelightpro.R.id.relEdgeLightRoot);
            borderTypeCard = (CardView) findViewById(com.obvenex.edgelightpro.R.id.cardBorderType);
            waterTouchCard = (CardView) findViewById(com.obvenex.edgelightpro.R.id.cardWaterTouch);
            edgeLightCard = (CardView) findViewById(com.obvenex.edgelightpro.R.id.cardEdgeLightRoot);
            this.staticLiveCard = (CardView) findViewById(com.obvenex.edgelightpro.R.id.cardStaticLiveRoot);
            // prefs is only another name for appPrefs. The null check below covers the first read,
            // and the equals call runs on a second read of the same key.
            AppPreferences prefs = appPrefs;
            String borderTypeKey = AppConstants.BORDER_TYPE_KEY;
            // The border type card is hidden when the stored value matches the hide value
            if (prefs.getString(borderTypeKey) != null && appPrefs.getString(borderTypeKey).equals(AppConstants.HIDE_BORDER_TYPE_VALUE)) {
                borderTypeCard.setVisibility(View.GONE);
            } else {
                // Visibility is set in both branches, so the result does not depend on the card's
                // initial visibility in the layout.
                borderTypeCard.setVisibility(View.VISIBLE);
            }
            edgeLightIcon = (ImageView) findViewById(com.obvenex.edgelightpro.R.id.imgEdgeLight);
            edgeLiveIcon = (ImageView) findViewById(com.obvenex.edgelightpro.R.id.imgEdgeLive);
            staticLiveWallpaperIcon = (ImageView) findViewById(com.obvenex.edgelightpro.R.id.imgStaticLiveWallpaper);
            waterTouchIcon = (ImageView) findViewById(com.obvenex.edgelightpro.R.id.imgWaterTouch);
            liveWallpaperCategoryText = (TextView) findViewById(com.obvenex.edgelightpro.R.id.txtLiveWallpaperCategory);
            staticWallpaperCategoryText = (TextView) findViewById(com.obvenex.edgelightpro.R.id.txtStaticWallpaperCategory);
            liveWallpaperList = (RecyclerView) findViewById(com.obvenex.edgelightpro.R.id.rvLiveWallpapers);
            staticWallpaperList = (RecyclerView) findViewById(com.obvenex.edgelightpro.R.id.rvStaticWallpapers);
            liveWallpaperList.setLayoutManager(new GridLayoutManager(this, 2));
            staticWallpaperList.setLayoutManager(new GridLayoutManager(this, 2));
            liveWallpaperList.setNestedScrollingEnabled(false);
            staticWallpaperList.setNestedScrollingEnabled(false);
            ArrayList<WallpaperItem> liveItems = this.liveWallpaperItems;
            LiveWallpaperAdapter liveAdapter = liveWallpaperAdapter = new LiveWallpaperAdapter(this, liveItems);
            liveWallpaperList.setAdapter(liveAdapter);
            ArrayList<WallpaperItem> staticItems = this.staticWallpaperItems;
            StaticWallpaperAdapter staticAdapter = staticWallpaperAdapter = new StaticWallpaperAdapter(this, staticItems);
            staticWallpaperList.setAdapter(staticAdapter);
            (borderTypeCategoryView = (RecyclerView) findViewById(com.obvenex.edgelightpro.R.id.rvBorderTypeCategory))
                    .setNestedScrollingEnabled(false);
            borderTypeCategoryView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            (borderTypeDataView = (RecyclerView) findViewById(com.obvenex.edgelightpro.R.id.rvBorderTypeCategoryData))
                    .setNestedScrollingEnabled(false);
            borderTypeDataView.setLayoutManager(new GridLayoutManager(this, 4));
            ArrayList<BorderTypeItem2> borderTypes = this.borderTypeList;
            CategoryTabAdapter tabAdapter = borderTypeAdapter = new CategoryTabAdapter(this, borderTypes);
            borderTypeCategoryView.setAdapter(tabAdapter);
            ArrayList<BorderTypeItem> borderTypeData = this.borderTypeDataList;
            BorderTypeAdapter dataAdapter = borderTypeDataAdapter = new BorderTypeAdapter(this, borderTypeData);
            borderTypeDataView.setAdapter(dataAdapter);
            edgeLightStatusImage = (ImageView) findViewById(com.obvenex.edgelightpro.R.id.imgStatusEdge);
            displayOverStatusImage = (ImageView) findViewById(com.obvenex.edgelightpro.R.id.imgStatusDisplayOverOtherApp);
            defaultBorderStyleLayout = (RelativeLayout) findViewById(com.obvenex.edgelightpro.R.id.relBorderStyleDefault);
            this.reverseBorderStyleLayout = (RelativeLayout) findViewById(com.obvenex.edgelightpro.R.id.relBorderStyleReverse);
            bottomTopBorderStyleLayout = (RelativeLayout) findViewById(com.obvenex.edgelightpro.R.id.relBorderStyleBottomTop);
            topBottomBorderStyleLayout = (RelativeLayout) findViewById(com.obvenex.edgelightpro.R.id.relBorderStyleTopBottom);
            topRightBorderStyleLayout = (RelativeLayout) findViewById(com.obvenex.edgelightpro.R.id.relBorderStyleTopRight);
            bottomLeftBorderStyleLayout = (RelativeLayout) findViewById(com.obvenex.edgelightpro.R.id.relBorderStyleBottomLeft);
            defaultBorderStyleImage = (ImageView) findViewById(com.obvenex.edgelightpro.R.id.imgDefaultBorderStyle);
            reverseBorderStyleImage = (ImageView) findViewById(com.obvenex.edgelightpro.R.id.imgReverseBorderStyle);
            bottomTopBorderStyleImage = (ImageView) findViewById(com.obvenex.edgelightpro.R.id.imgBorderStyleBottomTop);
            topBottomBorderStyleImage = (ImageView) findViewById(com.obvenex.edgelightpro.R.id.imgBorderStyleTopBottom);
            topRightBorderStyleImage = (ImageView) findViewById(com.obvenex.edgelightpro.R.id.imgBorderStyleTopRight);
            bottomLeftBorderStyleImage = (ImageView) findViewById(com.obvenex.edgelightpro.R.id.imgBorderStyleBottomLeft);
            // The stored style is read twice, like the border type key above, but here it has no
            // null check, so a null would end setup through the catch. Any non-empty value is
            // passed on unchanged.
            AppPreferences stylePrefs = appPrefs;
            String borderStyleKey = AppConstants.BORDER_STYLE_KEY;
            // Fall back to the default border style when none is stored
            updateBorderStyleSelection(stylePrefs.getString(borderStyleKey).isEmpty() ? AppConstants.DEFAULT_BORDER_STYLE : appPrefs.getString(borderStyleKey));
            selectedNotchLayout = (LinearLayout) findViewById(com.obvenex.edgelightpro.R.id.lvSelectedNotch);
            selectedNotchHoleLayout = (LinearLayout) findViewById(com.obvenex.edgelightpro.R.id.lvSelectedNotchHole);
            selectedNotchInfinityLayout = (LinearLayout) findViewById(com.obvenex.edgelightpro.R.id.lvSelectedNotchInfinity);
            defaultNotchSettingLayout = (LinearLayout) findViewById(com.obvenex.edgelightpro.R.id.lvDefaultNotchSetting);
            holeNotchSettingLayout = (LinearLayout) findViewById(com.obvenex.edgelightpro.R.id.lvHoleNotchSetting);
            infinityNotchSettingLayout = (LinearLayout) findViewById(com.obvenex.edgelightpro.R.id.lvInfinityNotchSetting);
            selectedNotchImage = (ImageView) findViewById(com.obvenex.edgelightpro.R.id.imgSelectedNotch);
            selectedNotchHoleImage = (ImageView) findViewById(com.obvenex.edgelightpro.R.id.imgSelectedNotchHole);
            selectedNotchInfinityImage = (ImageView) findViewById(com.obvenex.edgelightpro.R.id.imgSelectedNotchInfinity);
            notchCircleRadio = (RadioButton) findViewById(com.obvenex.edgelightpro.R.id.rbNotchCircle);
            notchRoundRadio = (RadioButton) findViewById(com.obvenex.edgelightpro.R.id.rbNotchRound);
            infinityURadio = (RadioButton) findViewById(com.obvenex.edgelightpro.R.id.rbInfinityU);
            infinityVRadio = (RadioButton) findViewById(com.obvenex.edgelightpro.R.id.rbInfinityV);
            holeRadiusLabel = (TextView) findViewById(com.obvenex.edgelightpro.R.id.txtHoleRadius);
            holeWidthLabel = (TextView) findViewById(com.obvenex.edgelightpro.R.id.txtHoleWidth);
            holeHeightLabel = (TextView) findViewById(com.obvenex.edgelightpro.R.id.txtHoleHeight);
            infinityRadiusBottomLabel = (TextView) findViewById(com.obvenex.edgelightpro.R.id.txtInfinityRadiusBottom);
            notchHoleSwitch = (SwitchCompat) findViewById(com.obvenex.edgelightpro.R.id.swNotchHole);
            notchInfinitySwitch = (SwitchCompat) findViewById(com.obvenex.edgelightpro.R.id.swNotchInfinity);
            positionLeftRightSeekBar = (SeekBar) findViewById(com.obvenex.edgelightpro.R.id.sbPositionLeftRight);
            positionTopBottomSeekBar = (SeekBar) findViewById(com.obvenex.edgelightpro.R.id.sbPositionTopBottom);
            holeRadiusSeekBar = (SeekBar) findViewById(com.obvenex.edgelightpro.R.id.sbHoleRadius);
            holeWidthSeekBar = (SeekBar) findViewById(com.obvenex.edgelightpro.R.id.sbHoleWidth);
            holeHeightSeekBar = (SeekBar) findViewById(com.obvenex.edgelightpro.R.id.sbHoleHeight);
            infinityWidthSeekBar = (SeekBar) findViewById(com.obvenex.edgelightpro.R.id.sbInfinityWith);
            infinityHeightSeekBar = (SeekBar) findViewById(com.obvenex.edgelightpro.R.id.sbInfinityHeight);
            infinityRadiusTopSeekBar = (SeekBar) findViewById(com.obvenex.edgelightpro.R.id.sbInfinityRadiusTop);
            infinityRadiusBottomSeekBar = (SeekBar) findViewById(com.obvenex.edgelightpro.R.id.sbInfinityRadiusBottom);
            edgeBatteryStatusImage = (ImageView) findViewById(com.obvenex.edgelightpro.R.id.imgEdgeBatteryStatus);
            ImageView edgeNotificationStatusImage = (ImageView) findViewById(com.obvenex.edgelightpro.R.id.imgEdgeNotificationStatus);
            edgeCallerStatusImage = (ImageView) findViewById(com.obvenex.edgelightpro.R.id.imgEdgeCallerStatus);
            RelativeLayout edgeBatteryStatusLayout = (RelativeLayout) findViewById(com.obvenex.edgelightpro.R.id.relEdgeBatteryStatusRoot);
            edgeNotificationStatusLayout = (RelativeLayout) findViewById(com.obvenex.edgelightpro.R.id.relEdgeNotificationStatusRoot);
            edgeCallerStatusLayout = (RelativeLayout) findViewById(com.obvenex.edgelightpro.R.id.relEdgeCallerStatusRoot);
            (imagePresetOptionButton = (RadioButton) findViewById(com.obvenex.edgelightpro.R.id.rbSelectOptionImagePreset))
                    .setChecked(true);
            // The image-preset option above is checked on every call, whatever was chosen before.
            // The static and colour options are only bound here, so their checked state comes from
            // the layout.
            staticOptionButton = (RadioButton) findViewById(com.obvenex.edgelightpro.R.id.rbSelectOptionStatic);
            colorOptionButton = (RadioButton) findViewById(com.obvenex.edgelightpro.R.id.rbSelectOptionColor);
            imagePresetLayout = (LinearLayout) findViewById(com.obvenex.edgelightpro.R.id.lvImagePresetRoot);
            backgroundImageLayout = (LinearLayout) findViewById(com.obvenex.edgelightpro.R.id.lvBackgroundImageRoot);
            backgroundColorLayout = (RelativeLayout) findViewById(com.obvenex.edgelightpro.R.id.relBackgroundColorRoot);
            backgroundColorLabel = (TextView) findViewById(com.obvenex.edgelightpro.R.id.txtChooseBackgroundColor);
            (imagePresetView = (RecyclerView) findViewById(com.obvenex.edgelightpro.R.id.rvImagePreset))
                    .setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            ArrayList<ImagePresetItem> presets = this.imagePresetList;
            ImagePresetAdapter presetItemAdapter = imagePresetAdapter = new ImagePresetAdapter(this, presets);
            imagePresetView.setAdapter(presetItemAdapter);
            // This is the last step of setup. An empty stored status, or one equal to the default
            // ignoring case, falls through to showCallEdgeStatus. Any other stored value makes
            // setCallEdgeStatus receive the default and return early, so showCallEdgeStatus is not
            // called on that path. For example, "abc" against a default of "ABC" counts as equal
            // and is shown, while "xyz" triggers the reset.
            if (!appPrefs.getString("CALL_EDGE_STATUS").isEmpty()) {
                String callEdgeStatus = appPrefs.getString("CALL_EDGE_STATUS");
                String defaultStatus = AppConstants.CALL_EDGE_DEFAULT_VALUE;
                if (!callEdgeStatus.equalsIgnoreCase(defaultStatus)) {
                    setCallEdgeStatus(defaultStatus);
                    // This return leaves initViews, so anything added after this block would also
                    // be skipped whenever the stored call-edge status differs from the default.
                    return;
                }
            }
            showCallEdgeStatus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
