/*
 * Binds a mixed list of Content skins and other objects to a RecyclerView: Content becomes a skin
 * card, anything else an ad row. Each card shows the name for the device locale, the like and
 * download counts, and a like icon checked against the stored like list. The skin bitmap is loaded
 * by Glide. Taps go to LikeLogic and SkinsAdapterListener, while the tick uses SelectableAdapter's
 * position-based selection. setLikeList swaps the like list and redraws every row.
 */
package skin.box.Adapters;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import skin.box.API.Response.Category;
import skin.box.API.Response.Content;
import skin.box.R;
import skin.box.Room.Like;
import skin.box.Room.repo.LikesRepo;
import skin.box.Utils.LikeLogic;
import skin.box.databinding.ItemNativeAdBinding;
import skin.box.databinding.ItemSkinBinding;

/**
 * Skins grid: view type 1 is a skin (one column), 0 an ad row (full width). With selectable set,
 * rows carry the set tick and the edit pencil.
 */
public class SkinsAdapter extends SelectableAdapter<RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * A copy of the caller's list, so later edits to that list don't reach the adapter; getStates
     * returns this copy itself.
     */
    private final ArrayList<Object> states;
    private final SkinsAdapterListener listener;
    private final LikeLogic likeLogic;
    private final boolean selectable;
    /**
     * Read once in the constructor, so a locale change during the adapter's life doesn't change
     * the shown names.
     */
    private final Locale current;
    /**
     * Snapshot taken from LikesRepo in the constructor and replaced only by setLikeList; isLiked
     * treats null as no likes.
     */
    private List<Like> likeList;

    public SkinsAdapter(Context context, List<Object> items, SelectableAdapterListener selectableListener,
                        List<Category> categories, SkinsAdapterListener listener, LikeLogic likeLogic,
                        boolean selectable) {
        super(selectableListener);
        this.context = context;
        this.states = new ArrayList<>(items);
        this.listener = listener;
        this.likeLogic = likeLogic;
        this.selectable = selectable;
        this.current = context.getResources().getConfiguration().locale;
        // The cast requires the application context to be an Application.
        this.likeList = new LikesRepo((Application) context.getApplicationContext()).getAllLikes();
    }

    public ArrayList<Object> getStates() {
        return states;
    }

    public void setLikeList(List<Like> likeList) {
        this.likeList = likeList;
        notifyDataSetChanged();
    }

    /**
     * Linear scan that compares skinId with each like's mapId; it runs once per bound card. skinId
     * must be non-null or equals throws.
     */
    private boolean isLiked(String skinId) {
        if (likeList != null) {
            for (Like like : likeList) {
                if (skinId.equals(like.getMapId())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int getItemViewType(int position) {
        // Any non-Content entry, including a ModelAd or null, gets type 0 and so an ad row.
        return states.get(position) instanceof Content ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return states.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 1) {
            return new SkinViewHolder(ItemSkinBinding.inflate(inflater, parent, false));
        }
        return new AdViewHolder(ItemNativeAdBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class; every bind of an ad holder builds and loads a fresh
        // ad.
        if (holder instanceof SkinViewHolder) {
            ((SkinViewHolder) holder).bind((Content) states.get(position), position);
        } else {
            ((AdViewHolder) holder).build();
        }
    }

    class SkinViewHolder extends RecyclerView.ViewHolder {
        private final ItemSkinBinding binding;
        /**
         * The Glide target of the previous bind, kept so a recycled holder can cancel that load
         * before starting the next one.
         */
        private CustomTarget<Bitmap> skinTarget;

        SkinViewHolder(ItemSkinBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(Content content, int position) {
            binding.tvNameMap.setText(content.getName(current));
            binding.tvLikeCount.setText(String.valueOf(content.getLikes()));
            binding.tvDownloadCount.setText(String.valueOf(content.getDownloads()));

            // Captured at bind time: the click chooses like or unlike from this value, and the
            // icon only changes once setLikeList supplies a new list and rebinds.
            boolean liked = isLiked(content.getId());
            binding.ivLike.setImageResource(liked ? R.drawable.ic_like : R.drawable.ic_unlike);
            binding.ivLike.setOnClickListener(v -> {
                if (likeLogic == null) {
                    return;
                }
                if (liked) {
                    likeLogic.setUnlike(content.getId());
                } else {
                    likeLogic.setLike(content.getId());
                }
            });

            binding.isSelected.setVisibility(selectable ? View.VISIBLE : View.GONE);
            binding.editSkinButton.setVisibility(selectable ? View.VISIBLE : View.GONE);
            binding.getRoot().findViewWithTag("edit_label").setVisibility(selectable ? View.VISIBLE : View.GONE);
            // Selection is keyed by the adapter position passed to bind, not by skin id.
            binding.isSelected.setChecked(isSelected(position));
            binding.isSelected.setOnClickListener(v -> {
                // When toggleSelection returns false, the box is forced back to unchecked, so it
                // never shows a tick the selection state refused.
                if (!toggleSelection(position)) {
                    binding.isSelected.setChecked(false);
                }
            });
            binding.editSkinButton.setOnClickListener(v -> listener.editSkinPosition(content.getId()));
            itemView.setOnClickListener(v -> listener.setOpenSkinPosition(content.getId()));

            // Cancels the previous request so a late result can't paint this card with the skin it
            // showed before recycling.
            if (skinTarget != null) {
                Glide.with(context).clear(skinTarget);
            }
            // Blanks the view until the new bitmap arrives.
            binding.skinSkin.setSkin(null);
            skinTarget = Glide.with(context).asBitmap().load(content.getFile()).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    binding.skinSkin.setSkin(resource);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                    // Called by Glide when the request is cleared, so the view stops holding a
                    // bitmap that Glide may reuse.
                    binding.skinSkin.setSkin(null);
                }
            });
        }
    }

    class AdViewHolder extends RecyclerView.ViewHolder {
        private final ItemNativeAdBinding binding;

        AdViewHolder(ItemNativeAdBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void build() {
            // Builds a new AdLoader and request on every bind, so an ad row scrolled back into
            // view loads another ad.
            AdLoader adLoader = new AdLoader.Builder(context, context.getString(R.string.ad_native_id))
                    .forNativeAd(ad -> binding.smallTemplate.setNativeAd(ad))
                    .build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * The edit and open callbacks receive the skin's id, not its position; getCurrentCategoryId is
     * not called by this adapter.
     */
    public interface SkinsAdapterListener {
        String getCurrentCategoryId();

        void editSkinPosition(String skinId);

        void setOpenSkinPosition(String skinId);
    }
}
