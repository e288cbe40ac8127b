/*
 * Shows categories as selectable chips: a bound row is highlighted when its category id equals
 * selectedCategoryId and dimmed otherwise. A tap records that row's id, reports it through
 * SelectCategoryInterface and redraws every row so only the tapped one stays highlighted.
 * setSelectedCategoryId lets a caller move the highlight without that callback. Names are chosen
 * with the locale read once in the constructor, and each row's shadow image is sized to its
 * background once the row has been laid out.
 */
package skin.box.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;
import java.util.Locale;

import skin.box.API.Response.Category;
import skin.box.R;
import skin.box.Utils.SelectCategoryInterface;

public class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.ViewHolder> {

    private final List<Category> states;
    private final LayoutInflater inflater;
    private final SelectCategoryInterface selectCategoryInterface;
    /**
     * Starts as "allSkins", so at first only a category with that id is highlighted; it is changed
     * both by taps and by setSelectedCategoryId.
     */
    public String selectedCategoryId;
    /**
     * Captured once at construction, so a later change of configuration does not reach rows bound
     * afterwards.
     */
    Locale current;

    public CategoriesAdapter(Context context, List<Category> states, SelectCategoryInterface selectCategoryInterface) {
        this.states = states;
        this.selectedCategoryId = "allSkins";
        this.selectCategoryInterface = selectCategoryInterface;
        this.inflater = LayoutInflater.from(context);
        current = inflater.getContext().getResources().getConfiguration().locale;

    }

    /**
     * A full refresh is used because both the old and the new highlighted rows, at unknown
     * positions, must be redrawn; no SelectCategoryInterface callback fires here.
     */
    public void setSelectedCategoryId(String selectedCategoryId) {
        this.selectedCategoryId = selectedCategoryId;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_category, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Category category = states.get(position);

        // Both branches set background, text color, icon tint and shadow visibility, so a recycled
        // holder never keeps the look of the row it showed before.
        if(category.getCatid().equals(selectedCategoryId)){
            holder.body.setBackground(inflater.getContext().getResources().getDrawable(R.drawable.group_18_selected));
            holder.text.setTextColor(Color.parseColor("#ffffff"));
            holder.imgCat.setColorFilter(Color.parseColor("#ffffff"), PorterDuff.Mode.SRC_IN);
            holder.shadow.setVisibility(View.VISIBLE);
        }else{
            holder.body.setBackground(inflater.getContext().getResources().getDrawable(R.drawable.group_18));
            holder.text.setTextColor(Color.parseColor("#AFAFAF"));
            holder.imgCat.setColorFilter(Color.parseColor("#AFAFAF"), PorterDuff.Mode.SRC_IN);
            holder.shadow.setVisibility(View.GONE);
        }

        holder.text.setText(category.getNames().getNameByLocale(current));
        // Shown again on each bind, as a recycled holder may have hidden it below.
        holder.imgCat.setVisibility(View.VISIBLE);
        // Only exceptions thrown while the load is being started reach this catch; in that case
        // the icon is hidden for this row.
        try {
            Glide.with(inflater.getContext())
                    .load(category.getImg())
                    .into(holder.imgCat);
        }catch (Exception e){
            holder.imgCat.setVisibility(View.GONE);
        }
        // The lambda captures this bind's category, so a tap reports the id of the item the holder
        // currently shows, then redraws all rows so the previous highlight clears.
        holder.itemView.setOnClickListener(view -> {
            selectedCategoryId = category.getCatid();
            selectCategoryInterface.select(category.getCatid());
            notifyDataSetChanged();
        });

        // The measured width is only known after layout, so the shadow is resized from a one-shot
        // global layout callback; reading the width at bind time could give zero for a row not yet
        // measured.
        holder.cv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int width = holder.cv.getMeasuredWidth();

                ViewGroup.LayoutParams params = holder.shadow.getLayoutParams();

                // Matches the shadow's width to the measured background width
                params.width = width;
                holder.shadow.setLayoutParams(params);

                holder.cv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Looks up the row's views once per inflated layout so later binds reuse them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView text;
        RelativeLayout cv;
        ImageView shadow;
        ImageView imgCat;
        LinearLayout body;
        ViewHolder(View view) {
            super(view);
            text = view.findViewById(R.id.tv_name);
            cv = view.findViewById(R.id.rl_bg);
            shadow = view.findViewById(R.id.iv_shadow);
            imgCat = view.findViewById(R.id.iv_cat_img);
            body = view.findViewById(R.id.ll_body);
        }
    }

    @Override
    public int getItemCount() {
        return states.size();
    }

}
