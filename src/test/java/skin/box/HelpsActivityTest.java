/*
 * Robolectric checks of HelpsActivity, fed by a local catalogue server that is started before each
 * test. They cover the listed help entries and how a row expands and collapses. They also cover
 * the answer picture fetched from the server and a recycled row holder being rebound. The rest is
 * search filtering, the back buttons, and the fallback to English for an unlisted locale.
 */
package skin.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import skin.box.stubs.CatalogueServer;

@RunWith(RobolectricTestRunner.class)
public class HelpsActivityTest {
    @Before
    public void startCatalogue() {
        // Runs before each test, so the activity's help list and its picture requests get answers.
        CatalogueServer.start();
    }

    /**
     * Robolectric does not lay views out by itself, so this forces a fixed 1080x3000 px measure
     * and layout. Without it, findViewHolderForAdapterPosition returns null. The result is the
     * question text of the row at the given position.
     */
    private static String question(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 3000);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_question)).getText().toString();
    }

    private static RecyclerView openHelps() {
        // setup() drives the activity to resumed, but the adapter is attached later, once the help
        // list arrives. Hence the wait.
        HelpsActivity activity = Robolectric.buildActivity(HelpsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_helps);
        Screens.waitFor("helps", () -> list.getAdapter() != null);
        return list;
    }

    @Test
    public void listsTheHelpsOfTheLanguageAndSearchFiltersThem() {
        RecyclerView list = openHelps();
        View root = list.getRootView();
        // The server's data holds three help entries for the default language.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("How do I install a skin?", question(list, 0));

        // the answer's link becomes its picture; a tap expands the row, a second tap collapses it
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        TextView answer = row.findViewById(R.id.tv_answer);
        ImageView picture = row.findViewById(R.id.iv_help);
        assertEquals("Tap Download, then choose the game. The game opens and imports the pack.", answer.getText().toString().trim());
        // Row 0's answer comes with a picture, so its image view is visible as soon as the row is
        // bound, even while collapsed. Row 2 has none, as checked below.
        assertEquals(View.VISIBLE, picture.getVisibility());
        View hidden = row.findViewById(R.id.hidden_view);
        assertEquals(View.GONE, hidden.getVisibility());
        row.performClick();
        assertEquals(View.VISIBLE, hidden.getVisibility());
        // The drawable only appears once the image has been loaded. The request counter then
        // proves it came from help/install.png on the server.
        Screens.waitFor("picture", () -> picture.getDrawable() != null);
        assertTrue(CatalogueServer.requests("help/install.png") > 0);
        // The arrow's state is read through the resource id its drawable was created from:
        // arrow_down while expanded, arrow_up while collapsed.
        assertEquals(R.drawable.arrow_down, shadowOf(((ImageView) row.findViewById(R.id.arrow_button)).getDrawable()).getCreatedFromResId());
        row.performClick();
        assertEquals(View.GONE, hidden.getVisibility());
        assertEquals(R.drawable.arrow_up, shadowOf(((ImageView) row.findViewById(R.id.arrow_button)).getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_help).getVisibility());

        // a recycled holder: an expanded row with a picture bound to a row without one, then back
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
        // Expands row 0 again, so the rebind below starts from an expanded row with a picture.
        row.performClick();
        // Rebinding the same holder to position 2, which has no picture, must hide the picture,
        // collapse the hidden part and reset the arrow. Otherwise a reused holder would carry row
        // 0's state.
        list.getAdapter().bindViewHolder(holder, 2);
        assertEquals(View.GONE, picture.getVisibility());
        assertEquals(View.GONE, hidden.getVisibility());
        assertEquals(R.drawable.arrow_up, shadowOf(((ImageView) row.findViewById(R.id.arrow_button)).getDrawable()).getCreatedFromResId());
        // Binding back to position 0 must restore both the picture and the answer text in the same
        // holder.
        list.getAdapter().bindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, picture.getVisibility());
        assertEquals("Tap Download, then choose the game. The game opens and imports the pack.", answer.getText().toString().trim());

        // search: the header swaps for the field, typing filters by the question, clear and back restore
        root.findViewById(R.id.iv_search).performClick();
        assertEquals(View.VISIBLE, root.findViewById(R.id.rl_search_help).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.rl_help_header).getVisibility());
        ((EditText) root.findViewById(R.id.et_search)).setText("SAVED");
        // "SAVED" is upper case but still matches "Where are my saved skins?", so the filter
        // ignores case. Only one of the three questions contains the word.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Where are my saved skins?", question(list, 0));
        root.findViewById(R.id.iv_clear).performClick();
        // Clearing the field brings back all three entries.
        assertEquals(3, list.getAdapter().getItemCount());
        root.findViewById(R.id.iv_back_search).performClick();
        assertEquals(View.VISIBLE, root.findViewById(R.id.rl_help_header).getVisibility());
        root.findViewById(R.id.iv_back).performClick();
        // The header's back icon finishes the activity.
        assertTrue(((Activity) list.getContext()).isFinishing());
    }

    @Test
    @Config(qualifiers = "it")
    public void anUnlistedLanguageFallsBackToEnglish() {
        RecyclerView list = openHelps();
        assertEquals("How do I install a skin?", question(list, 0));
    }
}
