/*
 * Keeps the set of selected row positions for a RecyclerView adapter in a SparseBooleanArray and
 * reports the count to a SelectableAdapterListener after each change. Subclasses supply the rows
 * and the item count, while callers toggle single positions, bulk-select the lowest or random
 * unselected positions, or clear everything. Each of these paths refreshes the rows it touched.
 * Positions are plain indexes, so they refer to whatever item sits at that index.
 */
package skin.box.Adapters;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseBooleanArray;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class SelectableAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Holds only true entries because deselection deletes the key, so size() equals the number
     * selected.
     */
    private final SparseBooleanArray selectedItems;
    private SelectableAdapterListener listener;

    SelectableAdapter(SelectableAdapterListener listener) {
        this.listener = listener;
        selectedItems = new SparseBooleanArray();
    }

    /**
     * Scans a freshly built list of keys, so the cost grows with the number selected.
     */
    public boolean isSelected(int position) {
        return getSelectedItems().contains(position);
    }

    /**
     * Returns false when adding would reach past listener.maxSelectedItems() or there is no
     * listener; removing always succeeds. E.g. with a max of 3 and three selected, toggling a
     * fourth position returns false and changes nothing.
     */
    public boolean toggleSelection(int position) {
        if (selectedItems.get(position, false)) {
            selectedItems.delete(position);
        } else {
            if (listener != null && selectedItems.size() < listener.maxSelectedItems()) {
                selectedItems.put(position, true);
            } else {
                return false;
            }
        }
        if (this.listener != null) {
            listener.hasSelectedItems(selectedItems.size() > 0);
            listener.inTheSet(selectedItems.size());
        }
        // The row refresh is posted to the main looper, so it runs after the current call returns
        // rather than inside it.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> notifyItemChanged(position));
        return true;

    }
    /**
     * Here count is the total to reach; the lowest unselected positions from 0 upward are filled,
     * up to the last item.
     */
    public void selectTopSkins(int count) {
        // Walks up from 0 and skips positions already selected; e.g. count 3 with only position 1
        // selected adds 0 and 2, then stops.
        int position = 0;
        while (getSelectedItemCount() < count && position < getItemCount()) {
            if (!selectedItems.get(position, false)) {
                selectedItems.put(position, true);
                notifyItemChanged(position);
            }
            position += 1;
        }
        if (this.listener != null) {
            listener.hasSelectedItems(selectedItems.size() > 0);
            listener.inTheSet(selectedItems.size());
        }
        notifyDataSetChanged();
    }



    /**
     * Unlike selectTopSkins, count here is how many new positions to add on top of the existing
     * selection.
     */
    public void selectRandomSkins(int count) {
        Set<Integer> selects = selectRandomPositionSkins(count);
        for (int item : selects) {
            selectedItems.put(item, true);
            notifyItemChanged(item);
        }
        if (this.listener != null) {
            listener.hasSelectedItems(selectedItems.size() > 0);
            listener.inTheSet(selectedItems.size());
        }
        notifyDataSetChanged();
    }

    /**
     * Collects, without selecting, the unselected positions in start to start+count clipped to the
     * item count, and for each selected one met extends the search by one past the range. E.g. 10
     * items, position 1 selected, start 0, count 3: adds 0 and 2, then recurses with start 3,
     * count 1 and adds 3. Results are added to the given set, which is returned.
     */
    public Set<Integer> selectPositionSkins(int start, int count, Set<Integer> set){
        int end = Math.min(start + count, getItemCount());
        int skip = 0;
        for (; start < end; start++) {
            if (!selectedItems.get(start, false)) {
                set.add(start);
            } else {
                skip += 1;
            }
        }
        if (skip > 0) {
            return selectPositionSkins(end, skip, set);
        }
        return set;
    }

    public Set<Integer> selectRandomPositionSkins(int count){
        Set<Integer> set = new HashSet<>();
        // Stops once every position is taken, so a short list cannot keep the loop going.
        while (set.size() < count && set.size() + selectedItems.size() < getItemCount()) {
            // Math.random() stays below 1, so the index falls in 0 to getItemCount()-1; a rejected
            // pick just loops again.
            int randomIndex = (int) (Math.random() * getItemCount());
            if (checkRandom(set, randomIndex)) {
                set.add(randomIndex);
            }
        }
        return set;
    }

    private boolean checkRandom(Set<Integer> set, int number) {
        if (selectedItems.get(number, false)) return false;
        for (Integer item : set) {
            // item is unboxed here, so == compares values, not references.
            if (item == number) return false;
        }
        return true;
    }

    public void clearSelection() {
        // The snapshot is taken before clearing so the formerly selected rows can still be
        // refreshed afterwards.
        List<Integer> selection = getSelectedItems();
        selectedItems.clear();
        if (this.listener != null) {
            listener.hasSelectedItems(selectedItems.size() > 0);
            listener.inTheSet(selectedItems.size());
        }
        for (Integer i : selection) {
            notifyItemChanged(i);
        }
    }

    public int getSelectedItemCount() {
        return selectedItems.size();
    }

    public boolean isSelectionMode() {
        return getSelectedItemCount() > 0;
    }

    /**
     * Keys come back in ascending order, since SparseBooleanArray keeps them sorted.
     */
    public List<Integer> getSelectedItems() {
        List<Integer> items = new ArrayList<>(selectedItems.size());
        for (int i = 0; i < selectedItems.size(); i++) {
            items.add(selectedItems.keyAt(i));
        }
        return items;
    }

    public interface SelectableAdapterListener {

        int maxSelectedItems();
        void hasSelectedItems(boolean hasSelected);
        void inTheSet(int selected);
    }

}
