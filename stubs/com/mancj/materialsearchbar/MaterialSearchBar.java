// Stand-in for the MaterialSearchBar library (com.mancj.materialsearchbar, not served; the app used
// a fork with a mic, a barcode-scanner button and a back icon): a search field with a navigation
// (back) icon, mic, scanner and menu buttons, and a list of earlier searches below it that follows
// the typed text. Its views are built in code.
package com.mancj.materialsearchbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Search bar: clicking it enables the search (suggestions shown); the search key confirms the typed
 * text; the navigation icon closes an enabled search or reports BUTTON_NAVIGATION.
 */
public class MaterialSearchBar extends LinearLayout {

    public static final int BUTTON_SPEECH = 1;
    public static final int BUTTON_NAVIGATION = 2;

    private final ImageView backIcon;
    private final EditText searchEdit;
    private final ImageView mic;
    private final ImageView barcodeScanner;
    private final ImageView menuIcon;
    private final RecyclerView suggestionsList;
    private final SuggestionsAdapter suggestionsAdapter = new SuggestionsAdapter();
    private OnSearchActionListener onSearchActionListener;
    private PopupMenu popupMenu;
    private boolean searchEnabled;

    public MaterialSearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        backIcon = newIcon(bar);
        backIcon.setVisibility(GONE);
        backIcon.setOnClickListener(v -> {
            if (searchEnabled) {
                disableSearch();
            } else if (onSearchActionListener != null) {
                onSearchActionListener.onButtonClicked(BUTTON_NAVIGATION);
            }
        });

        searchEdit = new EditText(context);
        searchEdit.setSingleLine(true);
        searchEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        bar.addView(searchEdit, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_DOWN;
            if (actionId == EditorInfo.IME_ACTION_SEARCH || enter) {
                if (onSearchActionListener != null) {
                    onSearchActionListener.onSearchConfirmed(searchEdit.getText());
                }
                return true;
            }
            return false;
        });
        searchEdit.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                enableSearch();
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                suggestionsAdapter.filter(s.toString());
                updateSuggestionsVisibility();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mic = newIcon(bar);
        mic.setOnClickListener(v -> {
            if (onSearchActionListener != null) {
                onSearchActionListener.onButtonClicked(BUTTON_SPEECH);
            }
        });
        barcodeScanner = newIcon(bar);
        barcodeScanner.setVisibility(GONE);
        menuIcon = newIcon(bar);
        menuIcon.setImageResource(android.R.drawable.ic_menu_more);
        menuIcon.setVisibility(GONE);
        menuIcon.setOnClickListener(v -> popupMenu.show());

        suggestionsList = new RecyclerView(context);
        suggestionsList.setLayoutManager(new LinearLayoutManager(context));
        suggestionsList.setAdapter(suggestionsAdapter);
        suggestionsList.setVisibility(GONE);
        addView(suggestionsList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        setOnClickListener(v -> enableSearch());
    }

    private ImageView newIcon(LinearLayout bar) {
        ImageView icon = new ImageView(getContext());
        int size = Math.round(48 * getResources().getDisplayMetrics().density);
        int padding = size / 4;
        icon.setPadding(padding, padding, padding, padding);
        bar.addView(icon, new LayoutParams(size, size));
        return icon;
    }

    private void enableSearch() {
        if (searchEnabled) {
            return;
        }
        searchEnabled = true;
        searchEdit.requestFocus();
        updateSuggestionsVisibility();
        if (onSearchActionListener != null) {
            onSearchActionListener.onSearchStateChanged(true);
        }
    }

    private void disableSearch() {
        searchEnabled = false;
        searchEdit.clearFocus();
        updateSuggestionsVisibility();
        if (onSearchActionListener != null) {
            onSearchActionListener.onSearchStateChanged(false);
        }
    }

    private void updateSuggestionsVisibility() {
        suggestionsList.setVisibility(searchEnabled && suggestionsAdapter.getItemCount() > 0 ? VISIBLE : GONE);
    }

    public void setHint(CharSequence hint) {
        searchEdit.setHint(hint);
    }

    public EditText getSearchEdit() {
        return searchEdit;
    }

    public void setOnSearchActionListener(OnSearchActionListener onSearchActionListener) {
        this.onSearchActionListener = onSearchActionListener;
    }

    /** The earlier searches, shown below the field while the search is enabled. */
    public void setLastSuggestions(List<String> suggestions) {
        suggestionsAdapter.setSuggestions(suggestions);
        suggestionsAdapter.filter(getText());
        updateSuggestionsVisibility();
    }

    /** Adds the menu button, which opens this menu. */
    public void inflateMenu(int menuResource) {
        popupMenu = new PopupMenu(getContext(), menuIcon);
        popupMenu.inflate(menuResource);
        menuIcon.setVisibility(VISIBLE);
    }

    public void setNavigationIcon(int drawableRes) {
        backIcon.setImageResource(drawableRes);
    }

    public void setSpeechIcon(int drawableRes) {
        mic.setImageResource(drawableRes);
    }

    public ImageView getMic() {
        return mic;
    }

    public void setNavButtonEnabled(boolean enabled) {
        backIcon.setVisibility(enabled ? VISIBLE : GONE);
    }

    public void setScannerIcon(int drawableRes) {
        barcodeScanner.setImageResource(drawableRes);
    }

    public ImageView getBarcodeScanner() {
        return barcodeScanner;
    }

    public ImageView getBackIcon() {
        return backIcon;
    }

    /** Colours the field's underline and its text selection. */
    public void setThemeColor(int color) {
        searchEdit.setBackgroundTintList(ColorStateList.valueOf(color));
        searchEdit.setHighlightColor(color);
    }

    public SuggestionsAdapter getSuggestionsAdapter() {
        return suggestionsAdapter;
    }

    /** Removes the suggestion at this position of the shown list. */
    public void deleteSuggestionItem(int position, View v) {
        suggestionsAdapter.deleteSuggestion(position);
        updateSuggestionsVisibility();
    }

    public void setText(String text) {
        searchEdit.setText(text);
    }

    public String getText() {
        return searchEdit.getText().toString();
    }

    public interface OnSearchActionListener {

        void onSearchStateChanged(boolean enabled);

        void onSearchConfirmed(CharSequence text);

        void onButtonClicked(int buttonCode);
    }
}
