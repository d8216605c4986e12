/*
 * Lists preset video wallpapers with an on/off toggle per row. Binding reads the active live
 * wallpaper and the stored preset URL to pick the toggle icon, and records that choice in a
 * per-row state string. The toggle's click handler later reads that string to decide which action
 * code to send to HomeActivity's PresetListenerImpl.
 */
package app.adapter;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obvenex.edgelightpro.R;
import com.obvenex.edgelightpro.activity.HomeActivity;

import java.util.ArrayList;

import preset.ImageRail;
import com.bumptech.glide.request.RequestOptions;
import config.AppPreferences;

public final class PresetAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final AppPreferences prefs;
    public final ArrayList<ImageRail> items;
    public final WallpaperManager wallpaperManager;

    public interface PresetListener {}
    /**
     * Must be a HomeActivity.PresetListenerImpl when non-null, since the click handler casts it
     * before calling onPresetAction.
     */
    public PresetListener listener;

    public final class PresetHolder extends RecyclerView.ViewHolder {
        public final ImageView statusIcon;
        public final ImageView thumbnail;

        public PresetHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.imgPresetWallpaper);
            statusIcon = view.findViewById(R.id.imgToggleStatus);
        }
    }

    public PresetAdapter(Context context, ArrayList<ImageRail> arrayList) {
        this.items = arrayList;
        this.context = context;
        this.prefs = new AppPreferences(context);
        this.wallpaperManager = WallpaperManager.getInstance(context);
    }

    @Override
    public final long getItemId(int position) { return position; }

    @Override
    public final int getItemCount() { return items.size(); }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        return new PresetHolder(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.row_preset_wallpaper, recyclerView, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        try {
            WallpaperInfo wallpaperInfo = this.wallpaperManager.getWallpaperInfo();
            // State is "1" for a row drawn on and "0" for one drawn off while this app's preset
            // service runs; it stays empty when that service is not the active wallpaper.
            String state = "";
            // The row is on only when a live wallpaper from this app's package is active, its
            // service name equals the presets_service string ignoring case, and the stored preset
            // URL equals the item's videoUrl ignoring case.
            if (wallpaperInfo != null && this.wallpaperManager.getWallpaperInfo().getPackageName().equals(this.context.getPackageName()) && this.wallpaperManager.getWallpaperInfo().getServiceName().equalsIgnoreCase(this.context.getResources().getString(R.string.presets_service))) {
                if (this.prefs.getString("SELECTED_VIDEO_FROM_PRESET_URL").equalsIgnoreCase(this.items.get(position).videoUrl)) {
                    ((PresetHolder) viewHolder).statusIcon.setImageDrawable(this.context.getDrawable(R.drawable.ic_toggle_on));
                    state = "1";
                } else {
                    ((PresetHolder) viewHolder).statusIcon.setImageDrawable(this.context.getDrawable(R.drawable.ic_toggle_off));
                    state = "0";
                }
            } else {
                ((PresetHolder) viewHolder).statusIcon.setImageDrawable(this.context.getDrawable(R.drawable.ic_toggle_off));
            }
            Glide.with(this.context).load(this.items.get(position).imageUrl).centerCrop()
                    .apply(new RequestOptions().placeholder(R.drawable.default_preset_wallpaper).error(R.drawable.default_preset_wallpaper))
                    .into(((PresetHolder) viewHolder).thumbnail);
            // Copied into a final local so the click handler sees the state as of this bind, not
            // as of the click.
            final String boundState = state;
            ((PresetHolder) viewHolder).statusIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Example: a row bound as on sends action 2, shows the off icon at once and
                    // rebinds every row; a row bound with "0" or "" sends action 1 and leaves the
                    // icons to a later rebind.
                    if (boundState.equals("1")) {
                        if (listener != null) {
                            ((HomeActivity.PresetListenerImpl) listener).onPresetAction(position, 2);
                            ((PresetHolder) viewHolder).statusIcon.setImageDrawable(context.getDrawable(R.drawable.ic_toggle_off));
                            // Rebinding recomputes every row's icon and state from the wallpaper
                            // manager and preferences.
                            notifyDataSetChanged();
                        }
                    } else if (listener != null) {
                        ((HomeActivity.PresetListenerImpl) listener).onPresetAction(position, 1);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
