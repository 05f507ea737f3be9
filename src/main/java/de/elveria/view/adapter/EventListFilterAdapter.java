package de.elveria.view.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import de.elveria.R;
import de.elveria.model.events.AbsEventFilterListItemModel;
import de.elveria.util.DisplayHelper;
import de.elveria.util.Ensure;
import de.elveria.util.ListUtil;

import java.util.ArrayList;

/**
 * Adapter connecting a collection of {@link AbsEventFilterListItemModel}s with a RecyclerView.
 *
 * The adapters datasource can be provided upon construction and replaced by {@link #setData(ArrayList)} later on.
 *
 * Selection is either 'radio button'-style (single selection) or
 * 'checkbox'-style (multiple selection enabled via parameter on construction).
 *
 * In multiple selection mode, selection of the default selection item is an exception.
 * In this case, the filter functions as single-selection toggle between {non-default} and {default}.
 * Any {non-default} items are selected independently.
 *
 * The provided Runnable callback will be called upon click on any item.
 *
 * The adapter knows nothing of data semantics and does not
 * take action to ensure consistent data model state. (This is out of scope for the adapter.)
 * In case of single-selection, it has to be ensured that
 * exactly one {@link AbsEventFilterListItemModel#isSelected()} returns true on the datasource.
 * An {@link IllegalArgumentException} is thrown in the constructor, if this state cannot be deducted
 * from the circumstances on the datasource list provided during object initialisation.
 */
public class EventListFilterAdapter extends RecyclerView.Adapter<EventListFilterAdapter.ViewHolder> {

    /**
     * Kept only to hand to each ViewHolder; the view is inflated from the parent's context
     * instead.
     */
    private Context context;
    
    /**
     * Shared with the caller and mutated in place by the selection handlers, so the caller's item
     * models always show the current selection.
     */
    private ArrayList<AbsEventFilterListItemModel> data; // datasource!
    
    private Runnable changeListener;
    
    /**
     * Chosen once in the constructor; every ViewHolder gets this same instance, so selection rules
     * cannot change after construction.
     */
    private final SelectionHandler viewHolderSelectionHandler;
    
    public static final String TAG = EventListFilterAdapter.class.getSimpleName();

    /**
     * Create an adapter with the given datasource.
     * 
     * @param multiSelect
     *            if true, multiple selection enabled. If false, single selection, Radiobutton style.
     * @param defaultSelectionItemIndex
     *            index of the default selection item, ignored if it is not a valid index
     */
    public EventListFilterAdapter(final Context context,
                                  final ArrayList<AbsEventFilterListItemModel> data,
                                  final boolean multiSelect,
                                  final int defaultSelectionItemIndex) {
        this.context = context;
        this.data = data;

        if (multiSelect) {
            viewHolderSelectionHandler = new MultiSelectionHandler(defaultSelectionItemIndex);
        } else {
            // Single selection needs exactly one selected item: with none selected and a valid
            // default index, the default is selected; any other count but one throws. With none
            // selected and an invalid default, the exception is thrown too, despite its message.
            final int selectedCount = ListUtil.count(AbsEventFilterListItemModel::isSelected, data);
            if (selectedCount == 0 && Ensure.isInBounds(defaultSelectionItemIndex, data)) {
                data.get(defaultSelectionItemIndex).setSelected(true);
            } else if (selectedCount != 1) {
                throw new IllegalArgumentException("More than one element preselected without multiSelect or valid defaultSelectionItem!");
            }

            // The default index is kept even when the list already had one preselected item, so a
            // later click on the selected item can fall back to it.
            viewHolderSelectionHandler = new SingleSelectionHandler(defaultSelectionItemIndex);
        }
    }

    /**
     * The new list is not checked for the single-selection rule, so the caller must keep exactly
     * one item selected.
     */
    public void setData(final ArrayList<AbsEventFilterListItemModel> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public ArrayList<AbsEventFilterListItemModel> getData() {
        return data;
    }

    public void setChangeListener(final Runnable changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * Carries out a click on a row; the ViewHolder notifies the change listener afterwards.
     */
    interface SelectionHandler {
        void onClick(ViewHolder vh);
    }


    
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final Context context;
        final CheckedTextView filterCTV;
        final SelectionHandler selectionHandler;

        protected ViewHolder(Context context, CheckedTextView checkedTextView, SelectionHandler selectionHandler) {
            super(checkedTextView);
            this.context = context;
            filterCTV = checkedTextView;
            this.selectionHandler = selectionHandler;
            filterCTV.setOnClickListener(this);
        }

        @Override
        public void onClick(final View v) {

            // Only clicks on this holder's own item view count; anything else is logged and
            // ignored without calling the listener.
            if (itemView != v) {
                Log.i(TAG, "unexpected OnClick: this holds view " + filterCTV + " but click belongs to " + v);
                return;
            }

            // The model is updated first, then the listener runs, so the listener sees the new
            // selection.
            selectionHandler.onClick(this);

            if (changeListener != null) {
                changeListener.run();
            }
        }

        void setSelectionState(final boolean selected) {
            filterCTV.setSelected(selected);
        }
    }

    class SingleSelectionHandler implements SelectionHandler {
        private int defaultSelectionItemIndex = -1;

        SingleSelectionHandler() {

        }

        SingleSelectionHandler(final int defaultSelectionItemIndex) {
            super();
            this.defaultSelectionItemIndex = defaultSelectionItemIndex;
        }

        @Override
        public void onClick(final ViewHolder vh) {
            // The adapter position is read at click time, since the bound position can be stale
            // after inserts or removals.
            final int position = vh.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return; // in process of being discarded
            }
    
            final AbsEventFilterListItemModel data = EventListFilterAdapter.this.data.get(position);
    
            // Clicking an unselected item moves the single selection: the first selected item
            // found is cleared, then the clicked one is selected.
            if (!data.isSelected()) {
                /* find the previously selected item (whatever it is) and remove its selection */
                for (int i = 0; i < EventListFilterAdapter.this.data.size(); i++) {
                    final AbsEventFilterListItemModel lastData = EventListFilterAdapter.this.data.get(i);
                    if (lastData.isSelected()) {
                        lastData.setSelected(false);
                        notifyItemChanged(i);
                        // Only the first selected item is cleared, which relies on at most one
                        // being selected.
                        break;
                    }
                }
    
                data.setSelected(true);
                notifyItemChanged(position);
            } else {
                /* restore default selection if there is one and the clicked item is not the default */
                if (Ensure.isInBounds(defaultSelectionItemIndex, EventListFilterAdapter.this.data) && position != defaultSelectionItemIndex) {
                    final AbsEventFilterListItemModel defaultData = EventListFilterAdapter.this.data.get(defaultSelectionItemIndex);
                    defaultData.setSelected(true);
                    notifyItemChanged(defaultSelectionItemIndex);
                    data.setSelected(false);
                    notifyItemChanged(position);
                }
            }
        }
    }

    class MultiSelectionHandler implements SelectionHandler {
        private int defaultSelectionItemIndex = -1;

        MultiSelectionHandler() {

        }

        MultiSelectionHandler(final int defaultSelectionItemIndex) {
            super();
            this.defaultSelectionItemIndex = defaultSelectionItemIndex;
        }

        @Override
        public void onClick(final ViewHolder vh) {
            /* toggle only the selected item, unless it's the default */
            final int position = vh.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return; // in process of being discarded
            }

            // The default toggle rules apply only to a valid default index; otherwise each item
            // toggles on its own.
            if (Ensure.isInBounds(defaultSelectionItemIndex, data)) {
                final AbsEventFilterListItemModel defaultOption = data.get(defaultSelectionItemIndex);
                if (position == defaultSelectionItemIndex) {
                    /*
                     * Default option has been clicked. If it is selected, the selection of every item is inverted.
                     * Otherwise the default gets selected and every item after the first one is deselected.
                     */

                    if (defaultOption.isSelected()) {
                        // Every item is inverted and all rows are notified afterwards.
                        for (AbsEventFilterListItemModel data : data) {
                            data.toggleSelection();
                        }
                        notifyItemRangeChanged(0, data.size());
                    } else {
                        defaultOption.setSelected(true);
                        // The loop deselects every item except the default.
                        for (int i = 0; i < data.size(); i++) {
                            if (i != defaultSelectionItemIndex) {
                                data.get(i).setSelected(false);
                            }
                        }
                        // The whole list is notified, since any row may have changed.
                        notifyItemRangeChanged(0, data.size());
                    }
                } else {
                    /*
                     * A non-default option has been selected. Possible states are: 1. default is selected, the clicked one is not selected (1.) -> deselect default
                     * and select this one. 2. default is selected, the clicked one is selected, something else is selected (2.) -> deselect the clicked one and
                     * the default. 3. default is selected, the clicked one is selected, no other option selected (3.) -> deselect, select default. 4. default is
                     * not selected, the clicked one is selected (4.) -> deselect this one. 5. default is not selected, the clicked one is not selected (5.) ->
                     * select this one.
                     */

                    if (defaultOption.isSelected()) {
                        // A non-default click always clears the default first, whatever the
                        // clicked item's state.
                        defaultOption.setSelected(false);
                        notifyItemChanged(defaultSelectionItemIndex);
                    }
                    final AbsEventFilterListItemModel selectedItem = data.get(position);
                    if (selectedItem.isSelected()) { // 2., 3., 4.
                        // check for rule 3: other option selected?
                        boolean foundOtherSelected = false;
                        for (AbsEventFilterListItemModel data : data) {
                            if (data != selectedItem && data.isSelected()) {
                                foundOtherSelected = true;
                                break;
                            }
                        }
                        // If the clicked item was the only selected one, the default is selected
                        // again so the filter never ends up empty.
                        if (!foundOtherSelected) {
                            defaultOption.setSelected(true);
                            notifyItemChanged(defaultSelectionItemIndex);
                        }
                        selectedItem.setSelected(false);
                        notifyItemChanged(position);
                    } else { // 1., 5.
                        selectedItem.setSelected(true);
                        notifyItemChanged(position);
                    }
                }
            } else {

                // -1 is the field's unset value and is not warned about; any other out-of-range
                // index is logged.
                if (defaultSelectionItemIndex != -1) {
                    Log.w(TAG, "defaultSelectionItemIndex appears to be invalid: " + defaultSelectionItemIndex + " with data.size = " + data.size());
                }

                /* simple case: toggle selection on current item */
                data.get(position).toggleSelection();
                notifyItemChanged(position);
            }
        }
    }

    @Override
    public EventListFilterAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        final CheckedTextView filterCTV =
                (CheckedTextView) LayoutInflater.from(parent.getContext())
                                                .inflate(R.layout.list_item_event_filter, parent, false);
        // give the view some elevation
        ViewCompat.setElevation(filterCTV, DisplayHelper.dpToPx(4.0F));
        final EventListFilterAdapter.ViewHolder vh = new ViewHolder(context, filterCTV, viewHolderSelectionHandler);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        final AbsEventFilterListItemModel item = data.get(position);
        // The selected look is set through View.setSelected, not CheckedTextView.setChecked.
        holder.filterCTV.setText(item.getName());
        holder.setSelectionState(item.isSelected());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
