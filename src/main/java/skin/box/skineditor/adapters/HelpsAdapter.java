/*
 * Shows a help list in a RecyclerView that mixes three row kinds: expandable question-and-answer
 * cards, the same cards with a checkbox, and native ad rows. getItemViewType maps each model's
 * class to a type code, onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * calls that holder's build. Expanded state and checkbox state live in the models, so they survive
 * view recycling. The checkbox also writes one of two preference flags through
 * SharedPreferencesUtils.
 */
package skin.box.skineditor.adapters;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import skin.box.R;
import skin.box.Utils.SharedPreferencesUtils;
import skin.box.skineditor.ui.dialogs.HelpsDialog;

public class HelpsAdapter extends RecyclerView.Adapter<HelpsAdapter.BaseViewHolder> {

    private final LayoutInflater inflater;
    /**
     * Starts empty, so getItemCount returns 0 until setModels is called.
     */
    private List<HelpsDialog.HelpsDialogModel> models = new ArrayList<>();
    private SharedPreferencesUtils sPrefsUtils;

    public HelpsAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.sPrefsUtils = SharedPreferencesUtils.getInstance(context);
    }

    /**
     * Keeps the caller's list itself, then redraws every row, so later changes to that list show
     * up on the next redraw.
     */
    public void setModels(List<HelpsDialog.HelpsDialogModel> models) {
        this.models = models;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Codes come from getItemViewType: 0 is a plain card and 2 is a card with a checkbox. Any
        // other code, including 1, gets an ad row.
        if (viewType == 0) {
            View layoutView = inflater.inflate(R.layout.item_help, parent, false);
            return new HelpsViewHolder(layoutView);
        } else if (viewType == 2) {
            View layoutCheckView = inflater.inflate(R.layout.item_help_with_check, parent, false);
            return new HelpsViewHolderWithCheck(layoutCheckView);
        } else {
            View layoutAdsView = inflater.inflate(R.layout.item_native_ad, parent, false);
            return new AdsViewHolder(layoutAdsView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // The checkbox holder is tested first because it extends HelpsViewHolder. In the other
        // order, checkbox rows would only get the plain build and their box would never be wired.
        if (holder instanceof HelpsViewHolderWithCheck){
            ((HelpsViewHolderWithCheck)holder).build(position);
        } else if (holder instanceof HelpsViewHolder){
            ((HelpsViewHolder)holder).build(position);
        } else {
            ((AdsViewHolder)holder).build(position);
        }
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The class tests run in this order and stop at the first match. A model of neither
        // special kind becomes a plain card.
        if (models.get(position) instanceof HelpsDialog.AdsHelpsDialogModel) {
            return 1;
        } else if (models.get(position) instanceof HelpsDialog.HelpsDialogModelWithCheck) {
            return 2;
        } else {
            return 0;
        }
    }

    /**
     * Common parent type for the three holders, so one adapter type parameter covers them all.
     */
    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public class HelpsViewHolder extends BaseViewHolder {
        TextView question;
        TextView answer;
        LinearLayout hiddenView;
        CardView cardView;
        ImageView arrow;
        RoundedImageView helpIm;

        HelpsViewHolder(@NonNull View itemView) {
            super(itemView);

            question = itemView.findViewById(R.id.tv_question);
            answer = itemView.findViewById(R.id.tv_answer);

            cardView = itemView.findViewById(R.id.base_cardview);
            arrow = itemView.findViewById(R.id.arrow_button);
            hiddenView = itemView.findViewById(R.id.hidden_view);
            helpIm = itemView.findViewById(R.id.iv_help);
        }

        public void build(int position) {
            // The position is read at bind time and is also captured by the click listener below.
            final HelpsDialog.HelpsDialogModel model = models.get(position);
            question.setText(model.getTitle());
            answer.setText(model.getText());
            // Lets links inside the answer text respond to taps.
            answer.setMovementMethod(LinkMovementMethod.getInstance());

            if (model.isVis()) {
                itemShow();
            } else {
                itemHidden();
            }

            // A tap flips the stored flag and redraws every row. The rebind, not this listener,
            // then shows or hides the answer.
            itemView.setOnClickListener(v -> toggleVisibility(position));
        }

        private void toggleVisibility(int position) {
            final HelpsDialog.HelpsDialogModel model = models.get(position);
            model.setVis(!model.isVis());
            notifyDataSetChanged();
        }

        private void itemHidden() {
            // Starting a delayed transition on the card animates the visibility change made right
            // after it.
            TransitionManager.beginDelayedTransition(cardView, new AutoTransition());
            hiddenView.setVisibility(View.GONE);
            // Collapsed cards show arrow_up and expanded ones show arrow_down.
            arrow.setImageResource(R.drawable.arrow_up);
        }

        private void itemShow() {
            TransitionManager.beginDelayedTransition(cardView, new AutoTransition());
            hiddenView.setVisibility(View.VISIBLE);
            arrow.setImageResource(R.drawable.arrow_down);
        }
    }

    public class HelpsViewHolderWithCheck extends HelpsViewHolder {
        CheckBox cbShow;

        HelpsViewHolderWithCheck(@NonNull View itemView) {
            super(itemView);
            cbShow = itemView.findViewById(R.id.cb_show);
        }

        @Override
        public void build(int position) {
            super.build(position);
            // The cast holds because only type 2 creates this holder, and type 2 is returned only
            // for HelpsDialogModelWithCheck models.
            final HelpsDialog.HelpsDialogModelWithCheck model = (HelpsDialog.HelpsDialogModelWithCheck) models.get(position);
            // The box is set from the model before the new listener is attached, with the old
            // listener (of whatever row this view showed before) detached first.
            cbShow.setOnCheckedChangeListener(null);
            cbShow.setChecked(model.isCheck());
            cbShow.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // The model keeps the value too, so the next rebind shows it.
                model.setCheck(isChecked);
                // Moving-type entries store the choice in the moving-help flag; every other type
                // stores it in the selected-help flag.
                if (model.getType().equals(HelpsDialog.HelpsDialogModelWithCheck.MOVING_TYPE)) {
                    sPrefsUtils.setShowHelpMovingDialog(isChecked);
                } else {
                    sPrefsUtils.setShowHelpSelectedDialog(isChecked);
                }
            });
        }
    }

    public class AdsViewHolder extends BaseViewHolder {
        private TemplateView ads;
        private Context context;

        AdsViewHolder(@NonNull View itemView) {
            super(itemView);

            context = itemView.getContext();

            ads = itemView.findViewById(R.id.small_template);
        }

        /**
         * Each bind creates a new loader and requests a fresh ad, which arrives asynchronously and
         * is placed into the template. The position argument plays no part.
         */
        public void build(int position) {
            AdLoader adLoader = new AdLoader.Builder(context, context.getString(R.string.ad_native_id))
                    .forNativeAd(ad -> ads.setNativeAd(ad))
                    .build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }
}
