/*
 * Shows static image presets and hands a tapped preset to HomeActivity to apply. Each bind loads
 * displayImageUrl through Glide and shows the status icon only on the row whose imageId matches
 * the stored selected preset key, ignoring case. A tap passes an adapter-wide one-second filter.
 * Then, when the network is available, it calls prepareSelection, sets selectedPreset and calls
 * dispatchAction with the image preset type, in that order.
 */
package app.adapter;

import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obvenex.edgelightpro.R;
import com.obvenex.edgelightpro.activity.HomeActivity;

import java.util.ArrayList;

import model.ImagePresetItem;
import com.bumptech.glide.request.RequestOptions;
import config.AppConstants;
import config.AppPreferences;

public final class StaticImagePresetAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ArrayList<ImagePresetItem> items;
    public final AppPreferences prefs;

    /**
     * Shared by every row: the filter drops any tap, on any row, that follows the previous
     * accepted tap by less than 1000 ms.
     */
    public long lastClickTime = 0L;

    public interface StaticImagePresetListener {}
    /**
     * Must be a HomeActivity.StaticImageListenerImpl when non-null, because the click handler
     * casts it to reach that activity.
     */
    public StaticImagePresetListener listener;

    public static final class StaticImagePresetHolder extends RecyclerView.ViewHolder {
        public final ImageView statusIcon;
        public final ImageView thumbnail;

        public StaticImagePresetHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.imgImagePreset);
            statusIcon = view.findViewById(R.id.imgImagePresetStatus);
        }
    }

    public StaticImagePresetAdapter(Context context, ArrayList<ImagePresetItem> arrayList) {
        this.items = arrayList;
        this.context = context;
        this.prefs = new AppPreferences(context);
    }

    /**
     * Ids are just positions, so they shift when items are inserted or removed ahead of a row.
     */
    @Override
    public final long getItemId(int position) { return position; }

    @Override
    public final int getItemCount() { return items.size(); }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        return new StaticImagePresetHolder(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.row_staticimagepreset, recyclerView, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        try {
            // An empty stored key hides the icon on every row.
            if (prefs.getString(AppConstants.SELECTED_IMAGE_PRESET_KEY).isEmpty()) {
                ((StaticImagePresetHolder) viewHolder).statusIcon.setVisibility(View.GONE);
            } else if (prefs.getString(AppConstants.SELECTED_IMAGE_PRESET_KEY).equalsIgnoreCase(items.get(position).imageId)) {
                ((StaticImagePresetHolder) viewHolder).statusIcon.setVisibility(View.VISIBLE);
            } else {
                ((StaticImagePresetHolder) viewHolder).statusIcon.setVisibility(View.GONE);
            }
            // The default background drawable covers both loading and a failed load.
            Glide.with(this.context).load(items.get(position).displayImageUrl).centerCrop()
                    .apply(new RequestOptions().placeholder(R.drawable.default_bg_image).error(R.drawable.default_bg_image))
                    .into(((StaticImagePresetHolder) viewHolder).thumbnail);
            ((StaticImagePresetHolder) viewHolder).thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Ignore clicks within a second of the previous one
                    if (SystemClock.elapsedRealtime() - lastClickTime < 1000L) return;
                    // The time is recorded before the listener and network checks, so even a tap
                    // that ends in the offline toast or has no listener starts a new one-second
                    // window.
                    lastClickTime = SystemClock.elapsedRealtime();
                    if (listener != null) {
                        HomeActivity activity = ((HomeActivity.StaticImageListenerImpl) listener).activity;
                        if (activity.appPrefs.isNetworkAvailable()) {
                            // prepareSelection runs before selectedPreset is reassigned, so it
                            // still sees the previous selection.
                            HomeActivity.prepareSelection(activity);
                            // The position indexes activity.imagePresetList, so that list must keep
                            // the same order as items.
                            activity.selectedPreset = activity.imagePresetList.get(position);
                            HomeActivity.dispatchAction(activity, AppConstants.IMAGE_PRESET_TYPE);
                        } else {
                            // Offline, the selection is left unchanged and only the internet error
                            // message is shown.
                            activity.appPrefs.showToast(activity.getResources().getString(R.string.internet_error));
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Errors while binding, such as a position outside items, are printed and leave the
            // row partly bound.
            e.printStackTrace();
        }
    }
}
