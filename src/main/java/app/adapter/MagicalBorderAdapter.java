/*
 * Shows a grid of border wallpaper thumbnails and marks the one currently running. Each bind loads
 * the item's small image through Glide, then shows the status text only when the active live
 * wallpaper is this app's magical border service and the stored magical URL equals the item's
 * imageUrl. A tap goes to HomeActivity through the listener, which supplies the activity whose
 * liveWallpaperList, currentRailItem and onWallpaperSelected do the work.
 */
package app.adapter;

import android.app.WallpaperManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obvenex.edgelightpro.R;
import com.obvenex.edgelightpro.activity.HomeActivity;

import java.util.ArrayList;

import com.bumptech.glide.request.RequestOptions;
import config.AppPreferences;
import model.WallpaperItem;

public final class MagicalBorderAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ArrayList<WallpaperItem> items;
    public final AppPreferences prefs;
    public final WallpaperManager wallpaperManager;

    public interface MagicalBorderListener {}
    /**
     * Must be a HomeActivity.MagicalBorderListenerImpl whenever it is non-null, because the click
     * handler casts it to reach that activity; when null, taps do nothing.
     */
    public MagicalBorderListener listener;

    public final class MagicalBorderHolder extends RecyclerView.ViewHolder {
        public final RelativeLayout container;
        public final TextView statusText;
        public final ImageView thumbnail;

        public MagicalBorderHolder(View view) {
            super(view);
            container = view.findViewById(R.id.relImageLayout);
            thumbnail = view.findViewById(R.id.imgBoderWallpaper);
            statusText = view.findViewById(R.id.txtMagicalVideoStatus);
        }
    }

    public MagicalBorderAdapter(Context context, ArrayList<WallpaperItem> arrayList) {
        this.items = arrayList;
        this.context = context;
        this.prefs = new AppPreferences(context);
        this.wallpaperManager = WallpaperManager.getInstance(context);
    }

    /**
     * Ids are just positions, so a row's id changes whenever items are inserted or removed ahead
     * of it.
     */
    @Override
    public final long getItemId(int position) { return position; }

    @Override
    public final int getItemCount() { return items.size(); }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        return new MagicalBorderHolder(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.row_magical_border_wallpaper, recyclerView, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        try {
            // The default preset drawable shows while the image loads and also replaces an image
            // that fails to load.
            Glide.with(this.context).load(this.items.get(position).imageSmall).centerCrop()
                    .apply(new RequestOptions().placeholder(R.drawable.default_preset_wallpaper).error(R.drawable.default_preset_wallpaper))
                    .into(((MagicalBorderHolder) viewHolder).thumbnail);
            // All three checks must pass before the stored URL is compared: a live wallpaper is
            // set, it comes from this app's package, and its service name equals the
            // magical_border_service string ignoring case. With a static wallpaper,
            // getWallpaperInfo returns null and every row hides the text.
            if (this.wallpaperManager.getWallpaperInfo() == null || !this.wallpaperManager.getWallpaperInfo().getPackageName().equals(this.context.getPackageName()) || !this.wallpaperManager.getWallpaperInfo().getServiceName().equalsIgnoreCase(this.context.getResources().getString(R.string.magical_border_service))) {
                ((MagicalBorderHolder) viewHolder).statusText.setVisibility(View.GONE);
            } else if (this.prefs.getString("SELECTED_VIDEO_FROM_MAGICAL_URL").equalsIgnoreCase(this.items.get(position).imageUrl)) {
                ((MagicalBorderHolder) viewHolder).statusText.setVisibility(View.VISIBLE);
            } else {
                ((MagicalBorderHolder) viewHolder).statusText.setVisibility(View.GONE);
            }
            ((MagicalBorderHolder) viewHolder).container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        HomeActivity activity = ((HomeActivity.MagicalBorderListenerImpl) listener).activity;
                        try {
                            // Only react online and when no loading view is shown
                            if (activity.appPrefs.isNetworkAvailable() && activity.downloadPanel.getVisibility() != View.VISIBLE) {
                                // The assignment stores the item in currentRailItem before
                                // onWallpaperSelected runs, and that same item is passed in. The
                                // position indexes liveWallpaperList, which must match the
                                // order of items. Offline taps are dropped with no message.
                                HomeActivity.onWallpaperSelected(activity, activity.currentRailItem = activity.liveWallpaperList.get(position));
                            }
                        } catch (Exception e) {
                            // Failures here, such as a position outside liveWallpaperList, are
                            // printed and the tap is lost.
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Any failure during binding, such as a position past the end of items, is printed and
            // leaves the row with whatever the earlier steps set.
            e.printStackTrace();
        }
    }
}
