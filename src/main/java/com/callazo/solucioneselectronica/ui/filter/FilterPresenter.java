/*
 * Runs the product filter screen's logic: it loads a category's filter attributes over Volley and
 * hands them to the view, and it keeps a list of pending option toggles. Toggles are recorded as
 * UpdateFilterOption entries by addOptionInUpdatedSelection. updateTempFilterSelection appends
 * them to the shared static FilterActivity.tmpSelectedOptions list. getTempSelectionAl applies
 * them back onto the attribute list. getJSONArrayForSelectedOption then turns the selected options
 * into the request's JSON string and reports how many are selected.
 */
package com.callazo.solucioneselectronica.ui.filter;

import android.app.Activity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.volley.VolleyError;
import com.callazo.solucioneselectronica.pojo.ModelFilterBy;
import com.callazo.solucioneselectronica.pojo.ModelFilterOption;
import com.callazo.solucioneselectronica.pojo.UpdateFilterOption;
import com.callazo.solucioneselectronica.ui.base.BasePresenter;
import com.callazo.solucioneselectronica.utility.Utils;
import com.callazo.solucioneselectronica.volley.VolleyCallback;
import com.callazo.solucioneselectronica.volley.VolleyErrorHelper;
import com.callazo.solucioneselectronica.volley.VolleyResponseParser;
import com.callazo.solucioneselectronica.volley.VolleyRestCall;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The view is reached only through getView(); both network callbacks check it for null before any
 * UI call.
 */
public class FilterPresenter extends BasePresenter<FilterContract.FilterView> implements FilterContract.FilterPresenter {

    @Override
    public void getFilterAttributes(String categoryId) {
        new VolleyRestCall(getContext()).getFilterAttributes(categoryId, new VolleyCallback() {
            @Override
            public void onSuccess(String volleyResponse) {
                if (getView() == null) {
                    return;
                }

                // The parsed result is handled as null, a Boolean, or any other object; only an
                // ArrayList is used as the attribute list, and any other object leaves an empty
                // list that is still passed to setupFilterParams.
                Object response = new VolleyResponseParser(getContext()).parseFilterByResponse(volleyResponse);
                if (response == null) {
                    getView().showLog("Filter By response is null.");
                } else if (response instanceof Boolean) {
                    getView().showLog("Filter By response is " + response);
                } else {
                    ArrayList<ModelFilterBy> alFilterBy = new ArrayList<>();
                    if (response instanceof ArrayList) {
                        alFilterBy = (ArrayList<ModelFilterBy>) response;
                        getView().setFilterAttributes(alFilterBy);
                    }

                    int size = alFilterBy.size();
                    Utils.showLog("Filter Option Size : " + size);
                    // Only the first attribute's option count is logged, and only when at least
                    // one attribute came back.
                    if (size > 0)
                        Utils.showLog("Number of options : " + alFilterBy.get(0).getFilterOptions().size());

                    getView().setupFilterParams(alFilterBy);
                }

                // Reached for every parsed result, so the loading dialog closes whether or not
                // attributes were found.
                getView().hideLoadingDialog();
            }

            @Override
            public void onFailure(VolleyError volleyError) {
                if (getView() == null) {
                    return;
                }

                getView().hideLoadingDialog();
                // The cast requires the presenter's context to be an Activity.
                VolleyErrorHelper.getMessage((Activity) getContext(), volleyError);
            }
        });
    }

    @Override
    public boolean containsId(ArrayList<UpdateFilterOption> mUpdatedSelection, String optionId) {
        // Linear scan that stops at the first entry with an equal option id; an empty list gives
        // false.
        boolean containsId = false;
        for (UpdateFilterOption filterOption : mUpdatedSelection) {
            if (filterOption.getOptionId().equals(optionId)) {
                containsId = true;
                break;
            }
        }

        return containsId;
    }

    @Override
    public void toggleHeaderRightArrowVisibility(LinearLayout selectionContainerHeader, final ImageView headerRightArrow, final HorizontalScrollView headerScrollView) {
        // Posting defers the check until the header's queued layout has run, so the scroll view
        // has its measured sizes when Utils.isScrollable inspects it.
        selectionContainerHeader.post(() -> {
            int visibility = Utils.isScrollable(headerScrollView) ? View.VISIBLE : View.GONE;
            headerRightArrow.setVisibility(visibility);
        });
    }

    @Override
    public void getTempSelectionAl(ArrayList<ModelFilterBy> mFilterByAL, ArrayList<UpdateFilterOption> tmpSelectedOptions) {

        // Entries are applied in list order, so when one option id appears twice the later entry's
        // flag wins; a null entry ends the loop, leaving later entries unapplied, though the view
        // is still refreshed.
        for (UpdateFilterOption updatedOption : tmpSelectedOptions) {
            if (updatedOption == null) {
                break;
            }

            for (int i = 0; i < mFilterByAL.size(); i++) {
                ArrayList<ModelFilterOption> filterOptions = mFilterByAL.get(i).getFilterOptions();
                // Starts at the option count and drops by one for each option found unselected;
                // e.g. with 3 options all unselected it falls 3, 2, 1, 0 and the attribute is
                // cleared.
                int noOfUnselected = filterOptions.size();
                for (int j = 0; j < filterOptions.size(); j++) {
                    ModelFilterOption filterOption = filterOptions.get(j);
                    // An entry matches only when both its parent key and its option id equal the
                    // option's parent key and value.
                    if (updatedOption.getParentKey().equals(filterOption.getParentOptionKey()) && updatedOption.getOptionId().equals(filterOption.getValue())) {
                        // A stored flag of "1" marks the option selected; any other value,
                        // including "0", clears it.
                        filterOption.setSelected(updatedOption.getIsSelected().equals("1") ? true : false);
                        if (filterOption.isSelected()) {
                            // One selected option is enough to mark its parent attribute selected.
                            mFilterByAL.get(i).setSelected(true);
                        } else {
                            --noOfUnselected;
                        }
                    } else {
                        if (!filterOption.isSelected()) {
                            --noOfUnselected;
                        }
                    }
                }

                // Zero means every option of this attribute is unselected after this entry was
                // applied.
                if (noOfUnselected == 0) {
                    mFilterByAL.get(i).setSelected(false);
                }
            }
        }

        getView().setupFilterParams(mFilterByAL);
    }

    @Override
    public String getJSONArrayForSelectedOption(ArrayList<ModelFilterBy> alFilterBy) {
        JSONArray filterArray = new JSONArray();
        try {
            JSONObject filterJSONObject;
            // A running total across all attributes, not a per-attribute count.
            int totalCount = 0;
            for (ModelFilterBy modelFilterBy : alFilterBy) {
                ArrayList<ModelFilterOption> filterOptions = modelFilterBy.getFilterOptions();
                filterJSONObject = new JSONObject();
                String optionId = "";

                for (ModelFilterOption filterOption : filterOptions) {
                    if (filterOption.isSelected()) {
                        ++totalCount;
                        // Values are comma-joined in list order; e.g. selected values 12 and 15
                        // give option_id "12,15".
                        if (optionId.isEmpty()) {
                            optionId = filterOption.getValue();
                        } else {
                            optionId = optionId + "," + filterOption.getValue();
                        }
                    }
                }

                // Attributes with no selected option are left out of the array.
                if (!optionId.isEmpty()) {
                    filterJSONObject.put("option_id", optionId);
                    filterJSONObject.put("attribute_code", modelFilterBy.getAttributeCode());

                    filterArray.put(filterJSONObject);
                }

                // Called once per attribute with the running total, so the last call carries the
                // full count; an empty attribute list never calls it and returns "[]".
                getView().setTotalCount(totalCount);
            }
        } catch (JSONException je) {
            // On a JSONException the array built so far is still returned.
            je.printStackTrace();
        }

        return filterArray.toString();
    }

    @Override
    public void addOptionInUpdatedSelection(ArrayList<UpdateFilterOption> mUpdatedSelection, ModelFilterOption item, boolean isChecked) {
        // Only the first entry for an option id is kept; a later toggle of the same id updates
        // that entry.
        UpdateFilterOption option = new UpdateFilterOption();
        // Stored as "1" or "0", the same flag getTempSelectionAl reads to set the option's
        // selection.
        option.setIsSelected(isChecked ? "1" : "0");
        option.setOptionId(item.getValue());
        option.setParentKey(item.getParentOptionKey());
        if (mUpdatedSelection.isEmpty()) {
            mUpdatedSelection.add(option);
        } else if (!containsId(mUpdatedSelection, item.getValue())) {
            mUpdatedSelection.add(option);
        } else {
            // Every entry with this option id gets the new flag, not just the first.
            for (UpdateFilterOption existing : mUpdatedSelection) {
                if (existing.getOptionId().equals(item.getValue())) {
                    existing.setIsSelected(option.getIsSelected());
                }
            }
        }
    }

    @Override
    public void updateTempFilterSelection(ArrayList<UpdateFilterOption> mUpdatedSelection) {
        // Appends without removing duplicates, so the static list can hold several entries for one
        // option id; getTempSelectionAl resolves these by order.
        FilterActivity.tmpSelectedOptions.addAll(mUpdatedSelection);
    }
}
