/*
 * Builds an expandable help list where every row reads from the first Helps object, choosing its
 * per-language list by the locale language captured at construction and falling back to the
 * English list for any other language. For each entry the question and answer are shown; if
 * LinkExtractor finds links in the answer, the first one is loaded as a picture and cut out of the
 * displayed answer. Rows start collapsed, and a tap notifies the optional HelpsAdapterListener,
 * then animates the hidden answer area open or shut and flips the arrow. The row count comes from
 * getListByLocale for the same locale.
 */
package skin.box.Adapters;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;
import java.util.Locale;

import skin.box.API.Response.Helps;
import skin.box.LinkExtractor;
import skin.box.R;

public class HelpsAdapter extends RecyclerView.Adapter<HelpsAdapter.ViewHolder> {
    /**
     * May be null; the click handler checks it before each call.
     */
    private HelpsAdapterListener listener;
    private final List<Helps> states;
    private final LayoutInflater inflater;
    /**
     * Read once in the constructor; its language code picks the branch taken in onBindViewHolder.
     */
    Locale current;

    public HelpsAdapter(Context context, List<Helps> states, HelpsAdapterListener listener) {
        this.states = states;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
        current = inflater.getContext().getResources().getConfiguration().locale;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_help, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Only the first element of states is read; position indexes into one of its language
        // lists, so that list must hold at least getItemCount entries.
        Helps item = states.get(0);
        List<String> links;
        // A recycled row starts collapsed and without the picture of the row it showed before.
        holder.helpIm.setVisibility(View.GONE);
        holder.hiddenView.setVisibility(View.GONE);
        // arrow_up marks a collapsed row and arrow_down an open one, the same pairing the click
        // handler uses.
        holder.arrow.setImageResource(R.drawable.arrow_up);
        // Every branch runs the same steps on a different language list: question, full answer,
        // link extraction, then an optional picture and a shortened answer.
        if (current.getLanguage().equals("en")) {
            holder.question.setText(item.getEn().get(position).getName());
            // Only links.get(0) is used below, and the isEmpty check keeps answers without links
            // from reaching it.
            links = LinkExtractor.pullLinks(item.getEn().get(position).getText());
            // The full answer is set first so a row without links shows it unchanged; it is
            // overwritten only when a link was found.
            holder.anser.setText(item.getEn().get(position).getText());
            if (!links.isEmpty()) {
                holder.setImage(inflater.getContext(), links);
                holder.helpIm.setVisibility(View.VISIBLE);
                // The link is taken out of the shown answer only; the model keeps it for later binds.
                holder.anser.setText(item.getEn().get(position).getText().replace(links.get(0), ""));
            }
        }else if (current.getLanguage().equals("ru")) {
            holder.question.setText(item.getRu().get(position).getName());
            links = LinkExtractor.pullLinks(item.getRu().get(position).getText());
            holder.anser.setText(item.getRu().get(position).getText());
            if (!links.isEmpty()) {
                holder.setImage(inflater.getContext(), links);
                holder.helpIm.setVisibility(View.VISIBLE);
                // String.replace removes every occurrence of that first link, e.g. "Tap here LINK
                // now" shows as "Tap here  now", with both spaces kept; other links stay in the
                // text.
                holder.anser.setText(item.getRu().get(position).getText().replace(links.get(0), ""));
            }
        }else if (current.getLanguage().equals("de")) {
            holder.question.setText(item.getDe().get(position).getName());
            links = LinkExtractor.pullLinks(item.getDe().get(position).getText());
            holder.anser.setText(item.getDe().get(position).getText());
            if (!links.isEmpty()) {
                holder.setImage(inflater.getContext(), links);
                holder.helpIm.setVisibility(View.VISIBLE);
                holder.anser.setText(item.getDe().get(position).getText().replace(links.get(0), ""));
            }
        }else if (current.getLanguage().equals("es")) {
            holder.question.setText(item.getEs().get(position).getName());
            links = LinkExtractor.pullLinks(item.getEs().get(position).getText());
            holder.anser.setText(item.getEs().get(position).getText());
            if (!links.isEmpty()) {
                holder.setImage(inflater.getContext(), links);
                holder.helpIm.setVisibility(View.VISIBLE);
                holder.anser.setText(item.getEs().get(position).getText().replace(links.get(0), ""));
            }
        }else if (current.getLanguage().equals("in")) {
            holder.question.setText(item.getId().get(position).getName());
            links = LinkExtractor.pullLinks(item.getId().get(position).getText());
            holder.anser.setText(item.getId().get(position).getText());
            if (!links.isEmpty()) {
                holder.setImage(inflater.getContext(), links);
                holder.helpIm.setVisibility(View.VISIBLE);
                holder.anser.setText(item.getId().get(position).getText().replace(links.get(0), ""));
            }
        }else if (current.getLanguage().equals("fr")) {
            holder.question.setText(item.getFr().get(position).getName());
            links = LinkExtractor.pullLinks(item.getFr().get(position).getText());
            holder.anser.setText(item.getFr().get(position).getText());
            if (!links.isEmpty()) {
                holder.setImage(inflater.getContext(), links);
                holder.helpIm.setVisibility(View.VISIBLE);
                holder.anser.setText(item.getFr().get(position).getText().replace(links.get(0), ""));
            }
        }else if (current.getLanguage().equals("pt")) {
            holder.question.setText(item.getPt().get(position).getName());
            links = LinkExtractor.pullLinks(item.getPt().get(position).getText());
            holder.anser.setText(item.getPt().get(position).getText());
            if (!links.isEmpty()) {
                holder.setImage(inflater.getContext(), links);
                holder.helpIm.setVisibility(View.VISIBLE);
                holder.anser.setText(item.getPt().get(position).getText().replace(links.get(0), ""));
            }
        }else if (current.getLanguage().equals("tr")) {
            holder.question.setText(item.getTr().get(position).getName());
            links = LinkExtractor.pullLinks(item.getTr().get(position).getText());
            holder.anser.setText(item.getTr().get(position).getText());
            if (!links.isEmpty()) {
                holder.setImage(inflater.getContext(), links);
                holder.helpIm.setVisibility(View.VISIBLE);
                holder.anser.setText(item.getTr().get(position).getText().replace(links.get(0), ""));
            }
        }else if (current.getLanguage().equals("hi")) {
            holder.question.setText(item.getHi().get(position).getName());
            links = LinkExtractor.pullLinks(item.getHi().get(position).getText());
            holder.anser.setText(item.getHi().get(position).getText());
            if (!links.isEmpty()) {
                holder.setImage(inflater.getContext(), links);
                holder.helpIm.setVisibility(View.VISIBLE);
                holder.anser.setText(item.getHi().get(position).getText().replace(links.get(0), ""));
            }
        }else if (current.getLanguage().equals("ko")) {
            holder.question.setText(item.getKo().get(position).getName());
            links = LinkExtractor.pullLinks(item.getKo().get(position).getText());
            holder.anser.setText(item.getKo().get(position).getText());
            if (!links.isEmpty()) {
                holder.setImage(inflater.getContext(), links);
                holder.helpIm.setVisibility(View.VISIBLE);
                holder.anser.setText(item.getKo().get(position).getText().replace(links.get(0), ""));
            }
        }else if (current.getLanguage().equals("zh")) {
            holder.question.setText(item.getZh().get(position).getName());
            links = LinkExtractor.pullLinks(item.getZh().get(position).getText());
            holder.anser.setText(item.getZh().get(position).getText());
            if (!links.isEmpty()) {
                holder.setImage(inflater.getContext(), links);
                holder.helpIm.setVisibility(View.VISIBLE);
                holder.anser.setText(item.getZh().get(position).getText().replace(links.get(0), ""));
            }
        }else if (current.getLanguage().equals("ja")) {
            holder.question.setText(item.getJa().get(position).getName());
            links = LinkExtractor.pullLinks(item.getJa().get(position).getText());
            holder.anser.setText(item.getJa().get(position).getText());
            if (!links.isEmpty()) {
                holder.setImage(inflater.getContext(), links);
                holder.helpIm.setVisibility(View.VISIBLE);
                holder.anser.setText(item.getJa().get(position).getText().replace(links.get(0), ""));
            }
        }else if (current.getLanguage().equals("bn")) {
            holder.question.setText(item.getBn().get(position).getName());
            links = LinkExtractor.pullLinks(item.getBn().get(position).getText());
            holder.anser.setText(item.getBn().get(position).getText());
            if (!links.isEmpty()) {
                holder.setImage(inflater.getContext(), links);
                holder.helpIm.setVisibility(View.VISIBLE);
                holder.anser.setText(item.getBn().get(position).getText().replace(links.get(0), ""));
            }
        }else if (current.getLanguage().equals("ar")) {
            holder.question.setText(item.getAr().get(position).getName());
            links = LinkExtractor.pullLinks(item.getAr().get(position).getText());
            holder.anser.setText(item.getAr().get(position).getText());
            if (!links.isEmpty()) {
                holder.setImage(inflater.getContext(), links);
                holder.helpIm.setVisibility(View.VISIBLE);
                holder.anser.setText(item.getAr().get(position).getText().replace(links.get(0), ""));
            }
        }else {
            holder.question.setText(item.getEn().get(position).getName());
            links = LinkExtractor.pullLinks(item.getEn().get(position).getText());
            holder.anser.setText(item.getEn().get(position).getText());
            if (!links.isEmpty()) {
                holder.setImage(inflater.getContext(), links);
                holder.helpIm.setVisibility(View.VISIBLE);
                holder.anser.setText(item.getEn().get(position).getText().replace(links.get(0), ""));
            }
        }
        // Set after the text on every bind so clickable link spans left in the answer respond to
        // taps.
        holder.anser.setMovementMethod(LinkMovementMethod.getInstance());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The listener hears about every tap, whether the row is about to open or close,
                // and before the visibility changes.
                if(listener != null){
                    listener.hiddenView();
                }

                // The hidden area's visibility is the row's only open or closed state; since each
                // bind resets it to GONE, a recycled row shows collapsed.
                if (holder.hiddenView.getVisibility() == View.VISIBLE) {

                    // beginDelayedTransition has to run before the visibility change so
                    // AutoTransition can record the card's layout before and after and animate
                    // between the two.
                    TransitionManager.beginDelayedTransition(holder.cardView,
                            new AutoTransition());
                    holder.hiddenView.setVisibility(View.GONE);
                    holder.arrow.setImageResource(R.drawable.arrow_up);
                } else {

                    TransitionManager.beginDelayedTransition(holder.cardView,
                            new AutoTransition());
                    holder.hiddenView.setVisibility(View.VISIBLE);
                    holder.arrow.setImageResource(R.drawable.arrow_down);
                }
            }
        });
    }

    /**
     * Finds the row's views once per inflated layout; helpIm is the RoundedImageView that shows
     * the answer's picture.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView question, anser;
        CardView cardView;
        ImageView arrow;
        LinearLayout hiddenView;
        RoundedImageView helpIm;

        ViewHolder(View view) {
            super(view);
            question = view.findViewById(R.id.tv_question);
            anser = view.findViewById(R.id.tv_answer);
            cardView = view.findViewById(R.id.base_cardview);
            arrow = view.findViewById(R.id.arrow_button);
            hiddenView = view.findViewById(R.id.hidden_view);
            helpIm = view.findViewById(R.id.iv_help);
        }

        /**
         * Loads only the first link into helpIm; the caller has already checked that links is
         * non-empty and makes the view visible itself.
         */
        public void setImage(final Context context, List<String> links) {

            String image = "";
            // Google Drive share links are rewritten to direct view links
            if (links.get(0).contains("drive.google.com")){
                image = links.get(0)
                        .replace("/file/d/", "/uc?export=view&id=")
                        .replace("/view?usp=sharing", "");
                Glide.with(context)
                        .load(image)
                        .into(helpIm);
            }else{
                // Any other link is handed to Glide unchanged.
                Glide.with(context)
                        .load(links.get(0))
                        .into(helpIm);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts entries in getListByLocale of the same first element; this must agree with the
        // list the bind branch picks for the current language, or binding would index past its
        // end.
        return states.get(0).getListByLocale(current).size();
    }

    /**
     * Implemented by the host of the list; hiddenView takes no argument, so it only signals that
     * some row was tapped.
     */
    public interface HelpsAdapterListener{
        void hiddenView();
    }

}
