/*
 * Handles the rating dialog's submit click, using the rating string that the star listeners store
 * in activity.backgroundColorHex. With no rating chosen it only shows an error toast and leaves
 * the dialog open. Otherwise it closes the dialog, sends ratings "4" or "5" to the store link, and
 * sends every other value to a feedback email. Any exception is printed, not rethrown.
 */
package app.home.listeners;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import com.obvenex.edgelightpro.R;
import com.obvenex.edgelightpro.activity.HomeActivity;

import java.util.List;

public final class RateDialogSubmitListener  implements View.OnClickListener {
    public final HomeActivity activity;
    public final AlertDialog dialog;

    public RateDialogSubmitListener(HomeActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        try {
            // An empty string means no star was tapped yet, so dismiss is skipped and the dialog
            // stays up for another try.
            if (!activity.backgroundColorHex.isEmpty()) {
                dialog.dismiss();
                // high ratings go to the store, lower ones to feedback mail
                if (activity.backgroundColorHex.equals("4") || activity.backgroundColorHex.equals("5")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(activity.getResources().getString(R.string.str_play_store_link)));
                    activity.startActivity(intent);
                } else {
                    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.getString(R.string.feedback_mail)));
                    List<ResolveInfo> pInfo = activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_ALL);
                    intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.feedback_lines));
                    intent.putExtra(Intent.EXTRA_TEXT, "");
                    // When at most one app answers mailto, the intent is launched directly, and
                    // only if something resolves it; with none, nothing opens even though the
                    // dialog is already gone. Two or more matches go through a chooser instead.
                    if (pInfo.size() <= 1) {
                        if (intent.resolveActivity(activity.getPackageManager()) != null) {
                            activity.startActivity(intent);
                        }
                        return;
                    }
                    Intent chooser = Intent.createChooser(intent, activity.getResources().getString(R.string.choose_title));
                    activity.startActivity(chooser);
                }
            } else {
                activity.appPrefs.showToast(activity.getString(R.string.rating_error));
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }

    }
}
