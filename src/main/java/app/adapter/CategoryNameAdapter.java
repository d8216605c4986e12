/*
 * Binds BackgroundCategory names into text rows. The row whose position equals the static
 * HomeActivity.lastSelectedCategory gets a filled white background and black text, and the rest
 * are outlined with white text. A debounced tap casts the listener to
 * HomeActivity.CategoryNameCallback and stores the tapped index in that static field. It then
 * refreshes the activity's background wallpaper adapter and starts a JsonLoadTask with the tapped
 * category's three rail fields, its catType and AppConstants.DEFAULT_REQUEST_TYPE. The selection
 * exists only in the static field, so every instance of this adapter shares it.
 */
package app.adapter;

import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvenex.edgelightpro.R;
import com.obvenex.edgelightpro.activity.HomeActivity;

import java.util.ArrayList;
import java.util.List;

import config.AppConstants;
import wallpaper.BackgroundCategory;

public final class CategoryNameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list replaces the empty one in the constructor, so both sides refer to the same
     * list.
     */
    public List<BackgroundCategory> categories;
    public final Context context;
    public CategoryNameListener listener;
    /**
     * Elapsed-realtime milliseconds of the last accepted tap, shared by all rows; the starting 0
     * lets the first tap pass.
     */
    public long lastClickTime;

    /**
     * Empty marker type; the click handler needs the assigned listener to be a
     * HomeActivity.CategoryNameCallback.
     */
    public interface CategoryNameListener {

    }

    public final class CategoryNameViewHolder extends RecyclerView.ViewHolder {
        public final RelativeLayout root;
        public final TextView name;

        public CategoryNameViewHolder(View view) {
            super(view);
            root = view.findViewById(R.id.relStaticWallpaperNameRoot);
            name = view.findViewById(R.id.txtStaticCategoryName);
        }
    }

    public CategoryNameAdapter(Context context, ArrayList arrayList) {
        this.categories = new ArrayList();
        this.lastClickTime = 0;
        this.context = context;
        this.categories = arrayList;
    }

    @Override
    public int getItemCount() {
        return this.categories.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new CategoryNameViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_category_name, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            // Keeps this holder out of RecyclerView's reuse pool, so its views stay tied to one
            // bound position.
            holder.setIsRecyclable(false);
            CategoryNameViewHolder viewHolder = (CategoryNameViewHolder) holder;
            viewHolder.name.setText(this.categories.get(holder.getAdapterPosition()).name);
            // The selection is read at bind time, so a row only changes its look when it is bound
            // again.
            int selectedRow = HomeActivity.lastSelectedCategory;

            try {
                if (selectedRow == position) {
                    viewHolder.root.setBackground(context.getResources().getDrawable(R.drawable.rounded_bg_fill_white));
                    viewHolder.name.setTextColor(context.getResources().getColor(R.color.black));
                } else {
                    viewHolder.root.setBackground(context.getResources().getDrawable(R.drawable.rounded_bg_empty_white));
                    viewHolder.name.setTextColor(context.getResources().getColor(R.color.colorWhite));
                }
                viewHolder.root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Ignore repeated taps within one second.
                        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                            return;
                        }
                        // Set before the listener check, so a tap made while no listener is set
                        // still blocks the next second of taps.
                        lastClickTime = SystemClock.elapsedRealtime();
                        if (listener != null) {
                            HomeActivity activity = ((HomeActivity.CategoryNameCallback) listener).activity;
                            try {
                                // Stored first so any rebind from here on draws this row as
                                // selected.
                                HomeActivity.lastSelectedCategory = position;
                                activity.backgroundWallpaperAdapter.notifyDataSetChanged();
                                // Read from activity.backgroundCategories at the bind-time
                                // position, which must line up with this adapter's categories.
                                BackgroundCategory category = activity.backgroundCategories.get(position);
                                activity.new JsonLoadTask(category.railOneContent, category.railTwoWallpapers, category.railThreeWallpapers, category.catType, AppConstants.DEFAULT_REQUEST_TYPE).execute(new String[0]);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

}
