/*
 * Holds the setup for a pick-from-list dialog: callers set the data, title, mode and listeners,
 * then call showSpinner. Each showSpinner call builds a new dialog with a search EditText above a
 * ListView, backed by a new ItemAdapter. The adapter's filter narrows the rows on every text
 * change. In single mode a tap reports one entry and closes the dialog. In multi mode a tap
 * toggles the entry in a selection list that is drawn in bold and reported when OK is pressed.
 */
package com.callazo.solucioneselectronica.searchableSpinner;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.callazo.solucioneselectronica.databinding.RowSpinnerItemBinding;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Picker for the country and region fields: showSpinner opens a dialog listing the entries given
 * to setSpinnerData, with a search box that filters them by value. The view itself draws nothing.
 */
public class SearchableSpinner extends View {
    /**
     * setSpinnerData stores this reference as given. The adapter copies the list's contents when
     * showSpinner builds it, and filter reads this field again on every search, so later changes
     * show up only once the search text changes.
     */
    private ArrayList<ModelKeyValue> spinnerData = new ArrayList<>();
    private String spinnerTitle = "";
    /**
     * False by default, so a new spinner reports single taps.
     */
    private boolean isMultiSelection;
    /**
     * There is one listener of each kind. Setting a new one replaces the old one, and a null
     * listener lets taps close the dialog without any report.
     */
    private OnValueSelectedListener valueListener;
    private OnValuesSelectedListener valuesListener;

    /**
     * Receives the entry tapped in single selection.
     */
    public interface OnValueSelectedListener {
        void onValueSelected(ModelKeyValue selectedValue);
    }

    /**
     * Receives the entries marked in multi-selection when the dialog is confirmed.
     */
    public interface OnValuesSelectedListener {
        void onValuesSelected(ArrayList<ModelKeyValue> selectedValues);
    }

    public SearchableSpinner(Context context) {
        super(context);
    }

    public SearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Needs a non-null list whose entries have non-null values, because the adapter copies the
     * list and filter lowercases each value.
     */
    public void setSpinnerData(ArrayList<ModelKeyValue> spinnerData) {
        this.spinnerData = spinnerData;
    }

    public void setSpinnerTitle(String spinnerTitle) {
        this.spinnerTitle = spinnerTitle;
    }

    public void setMultiSelection(boolean isMultiSelection) {
        this.isMultiSelection = isMultiSelection;
    }

    public boolean isMultiSelection() {
        return isMultiSelection;
    }

    /**
     * Sets the listener for the next single selection; it replaces any earlier one.
     */
    public void getSelectedValue(OnValueSelectedListener listener) {
        valueListener = listener;
    }

    /**
     * Replaces any earlier multi-selection listener. It is read only when OK is pressed.
     */
    public void getSelectedValues(OnValuesSelectedListener listener) {
        valuesListener = listener;
    }

    /**
     * Opens the search dialog on the current data. In single selection a tap reports the entry
     * and closes the dialog; in multi-selection taps mark entries and OK reports them.
     */
    public void showSpinner() {
        Context context = getContext();
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        EditText etSearch = new EditText(context);
        etSearch.setSingleLine(true);
        ListView listView = new ListView(context);
        content.addView(etSearch);
        content.addView(listView);

        // A new list is made on each opening, so marks from a previous dialog are gone. The same
        // list object is drawn in bold by the adapter and handed to the listener.
        ArrayList<ModelKeyValue> selectedValues = new ArrayList<>();
        ItemAdapter adapter = new ItemAdapter(selectedValues);
        listView.setAdapter(adapter);

        // Cancel has no handler, so closing the dialog that way reports nothing.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(spinnerTitle)
                .setView(content)
                .setNegativeButton(android.R.string.cancel, null);
        // Only multi mode gets an OK button; in single mode the tap itself ends the dialog.
        if (isMultiSelection) {
            builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
                if (valuesListener != null) {
                    valuesListener.onValuesSelected(selectedValues);
                }
            });
        }
        // The dialog is created before the item listener is set, because single-mode taps dismiss
        // it.
        AlertDialog dialog = builder.create();

        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The position counts rows of the filtered list, so the entry is taken from the
            // adapter rather than from spinnerData.
            ModelKeyValue item = adapter.getItem(position);
            if (isMultiSelection) {
                // remove returns false when the entry was not marked, so one tap marks it and the
                // next tap unmarks it. ModelKeyValue has no equals, so entries are matched by
                // identity, and two entries with the same key and value are toggled separately.
                if (!selectedValues.remove(item)) {
                    selectedValues.add(item);
                }
                // Redraws the rows so the bold state follows the toggle.
                adapter.notifyDataSetChanged();
            } else {
                // The dialog closes before the listener runs.
                dialog.dismiss();
                if (valueListener != null) {
                    valueListener.onValueSelected(item);
                }
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after each edit and filters the whole list again from the start.
                adapter.filter(s.toString());
            }
        });
        dialog.show();
    }

    /**
     * Rows of the entries whose value contains the search text, ignoring case.
     */
    private class ItemAdapter extends BaseAdapter {
        /**
         * Starts as a copy of every entry, so the list is full before any search.
         */
        private final ArrayList<ModelKeyValue> filteredData = new ArrayList<>(spinnerData);
        private final ArrayList<ModelKeyValue> selectedValues;

        ItemAdapter(ArrayList<ModelKeyValue> selectedValues) {
            this.selectedValues = selectedValues;
        }

        void filter(String text) {
            // Example: "  New " becomes "new" and keeps "New York" and "Newcastle". An empty or
            // all-space search keeps every entry, because every string contains "".
            String query = text.trim().toLowerCase(Locale.getDefault());
            filteredData.clear();
            for (ModelKeyValue item : spinnerData) {
                if (item.getValue().toLowerCase(Locale.getDefault()).contains(query)) {
                    filteredData.add(item);
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return filteredData.size();
        }

        @Override
        public ModelKeyValue getItem(int position) {
            return filteredData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is the row position, which shifts whenever the filter changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is bound again rather than inflated anew.
            RowSpinnerItemBinding binding = convertView == null
                    ? RowSpinnerItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
                    : RowSpinnerItemBinding.bind(convertView);
            ModelKeyValue item = filteredData.get(position);
            binding.rowSpinnerItemId.setText(item.getValue());
            // Marked entries of a multi-selection are shown in bold.
            binding.rowSpinnerItemId.setTypeface(null, selectedValues.contains(item) ? Typeface.BOLD : Typeface.NORMAL);
            return binding.getRoot();
        }
    }
}
