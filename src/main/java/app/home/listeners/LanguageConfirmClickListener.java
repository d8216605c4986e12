/*
 * Applies the language held in selectedLanguage. It builds a Locale from the language's code,
 * writes it into the resources' configuration and notifies the activity. It then stores the name
 * and code through appPrefs, starts StartScreenActivity with the START extra and finishes this
 * activity, so screens are rebuilt under the new locale.
 */
package app.home.listeners;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;

import com.obvenex.edgelightpro.activity.HomeActivity;
import com.obvenex.edgelightpro.activity.StartScreenActivity;

import java.util.Locale;

import config.AppConstants;

public final class LanguageConfirmClickListener implements View.OnClickListener {
    public final HomeActivity activity;
    public final AlertDialog dialog;

    public LanguageConfirmClickListener(HomeActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The dialog closes even when nothing was chosen; with selectedLanguage null nothing else
        // happens.
        dialog.dismiss();
        if (activity.selectedLanguage != null) {
            activity.selectedLocale = new Locale(activity.selectedLanguage.code);
            // The Configuration from getConfiguration is changed in place and written back with
            // updateConfiguration, using the current display metrics.
            Resources resources = activity.getResources();
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            Configuration configuration = resources.getConfiguration();
            configuration.locale = activity.selectedLocale;
            resources.updateConfiguration(configuration, displayMetrics);
            // updateConfiguration does not deliver a configuration change to the activity, so
            // onConfigurationChanged is called directly.
            activity.onConfigurationChanged(configuration);
            activity.appPrefs.putString("SELECTED_LANGUAGE", activity.selectedLanguage.name);
            activity.appPrefs.putString("SELECTED_LANGUAGE_CODE", activity.selectedLanguage.code);
            // A fresh StartScreenActivity is started and this instance, inflated in the old
            // language, is finished only after startActivity has been called.
            Intent intent = new Intent(activity, StartScreenActivity.class);
            intent.putExtra(AppConstants.START_EXTRA_KEY, AppConstants.START_EXTRA_VALUE);
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
