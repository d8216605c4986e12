/*
 * Binds FilterItem names into text rows and treats as selected the row whose position equals the
 * static HomeActivity.lastSelection. That row is drawn filled white with black text, and every
 * other row is outlined with white text. The index is static, so it outlives any single adapter
 * instance and is shared with all code that reads it. A debounced tap reaches the HomeActivity
 * behind the listener, stores the new index, refreshes the activity's preset category adapter and
 * starts a WallpaperListTask for the tapped filter's filterKey.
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

import filters.FilterItem;

public final class CategoryFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor sets this to the caller's list itself, so both refer to one object.
     */
    public List<FilterItem> filters;
    public final Context context;
    public CategoryFilterListener listener;
    /**
     * Elapsed-realtime milliseconds of the last accepted tap on any row, starting at 0.
     */
    public long lastClickTime;



    public final class CategoryFilterViewHolder extends RecyclerView.ViewHolder {
        public final RelativeLayout root;
        public final TextView name;
        public CategoryFilterViewHolder(View view) {
            super(view);
            root = view.findViewById(R.id.relStaticWallpaperNameRoot);
            name = view.findViewById(R.id.txtStaticCategoryName);
        }
    }

    public CategoryFilterAdapter(Context context, ArrayList arrayList) {
        this.filters = new ArrayList();
        this.lastClickTime = 0;
        this.context = context;
        this.filters = arrayList;
    }

    @Override
    public int getItemCount() {
        return this.filters.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new CategoryFilterViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_category_name, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            // Non-recyclable holders keep each row's views and listener tied to the one position
            // they were bound for.
            holder.setIsRecyclable(false);
            CategoryFilterViewHolder viewHolder = (CategoryFilterViewHolder) holder;
            // The text comes from the holder's adapter position, while the highlight and the click
            // handler use the position argument.
            viewHolder.name.setText(this.filters.get(holder.getAdapterPosition()).name);
            int selectedRow = HomeActivity.lastSelection;

            try {
                // Example: with lastSelection 2 only the third row is filled; a value that matches
                // no row, such as -1, leaves every row outlined.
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
                        // Updated before the listener check, so a tap ignored for lack of a
                        // listener still restarts the one-second window.
                        lastClickTime = SystemClock.elapsedRealtime();
                        if (listener != null) {
                            // The listener must be a HomeActivity.CategoryFilterCallback, and this
                            // cast sits outside the inner try.
                            HomeActivity activity = ((HomeActivity.CategoryFilterCallback) listener).activity;
                            try {
                                // Stored first so any rebind afterwards highlights this row.
                                HomeActivity.lastSelection = position;
                                activity.presetCategoryAdapter.notifyDataSetChanged();
                                // activity.presetCategoryList is read at the bind-time position and
                                // must match this adapter's list index for index.
                                FilterItem filter = activity.presetCategoryList.get(position);
                                activity.new WallpaperListTask(filter.filterKey).execute(new String[0]);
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
    /**
     * Declares no methods; the adapter only uses it as a type to cast to
     * HomeActivity.CategoryFilterCallback.
     */
    public interface CategoryFilterListener {
    }
}
