package com.callazo.solucioneselectronica.ui.productdetail;

import android.graphics.Paint;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.databinding.ActivityProductDetailsBinding;
import com.callazo.solucioneselectronica.listeners.OnUpdateQtyListener;
import com.callazo.solucioneselectronica.pojo.ModelConfig;
import com.callazo.solucioneselectronica.pojo.ModelProductDetails;
import com.callazo.solucioneselectronica.pojo.ModelProducts;
import com.callazo.solucioneselectronica.ui.base.BaseActivity;
import com.callazo.solucioneselectronica.utility.ThemeUtils;
import com.callazo.solucioneselectronica.utility.Utils;
import com.callazo.solucioneselectronica.volley.CustomAlertDialog;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class ProductDetailActivity extends BaseActivity<ProductDetailContract.ProductDetailPresenter> implements ProductDetailContract.ProductDetailView {

    ArrayList<ModelProducts> products = null;
    private int screenSize;
    public ActivityProductDetailsBinding binding;
    private AppCompatActivity mActivity;
    public ArrayList<ModelProductDetails> arrayList;

    /**
     * Offers 1 to 5, then the current quantity if it is non-zero and not already listed, then a
     * "more" entry that opens a free-entry dialog. getSelectedQty must hold an integer string or
     * parseInt throws.
     */
    private void initSpinner(final Spinner spinner, final TextView tvQty) {
        final ModelProducts modelProducts = (ModelProducts) spinner.getTag();
        final ArrayList<String> quantities = new ArrayList<>();
        quantities.add("1");
        quantities.add("2");
        quantities.add("3");
        quantities.add("4");
        quantities.add("5");
        if (Integer.parseInt(modelProducts.getSelectedQty()) != 0) {
            boolean isContain = false;
            for (String qty : quantities) {
                if (qty.equals(modelProducts.getSelectedQty())) {
                    isContain = true;
                    break;
                }
            }
            if (!isContain) quantities.add(modelProducts.getSelectedQty());
        }
        quantities.add(mActivity.getString(R.string.more));

        final ArrayAdapter<String> adapter = new ArrayAdapter<>(
                mActivity,
                android.R.layout.simple_spinner_item,
                quantities
        );
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);

        // The match compares strings, so a stored "05" never matches "5" and the spinner stays on
        // its default first item.
        for (int i = 0; i < quantities.size(); i++) {
            String qty = quantities.get(i);
            if (modelProducts.getSelectedQty().equals(qty)) {
                spinner.setSelection(i);
            }
        }

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                final ModelProducts modelProducts = (ModelProducts) spinner.getTag();
                if (view != null) {
                    // Hides the spinner's own selected text; the quantity is shown through tvQty
                    // instead.
                    view.setVisibility(View.INVISIBLE);
                }
                final String selectedQty = (String) parent.getSelectedItem();
                tvQty.setText(mActivity.getString(R.string.qty_label_with_colon) + " " + selectedQty);
                // Selecting the value already stored does nothing further, which also covers the
                // call fired when setSelection runs during setup.
                if (!modelProducts.getSelectedQty().equals(selectedQty)) {
                    // Matched with contains, so any item whose text includes the "more" string
                    // opens the dialog instead of being stored.
                    if (selectedQty.contains(mActivity.getString(R.string.more))) {
                        CustomAlertDialog.showQtyUpdateDialog(mActivity, mActivity.getString(R.string.add_qty), selectedQty, new OnUpdateQtyListener() {
                            @Override
                            public void validUserInput(String qty) {
                                Utils.hideKeyboard(mActivity);
                                if (qty.isEmpty()) {
                                    tvQty.setText(mActivity.getString(R.string.qty_label_with_colon) + " " + modelProducts.getSelectedQty());
                                    modelProducts.setSelectedQty(modelProducts.getSelectedQty());
                                    // An empty entry reselects the first item, "1", while the
                                    // model keeps its previous quantity, so label and spinner can
                                    // disagree until the next pick.
                                    spinner.setSelection(0);
                                } else {
                                    if (!quantities.contains(qty)) {
                                        // The new value goes just before the trailing "more" entry
                                        // so that entry stays last; after the insert the custom
                                        // value sits at size - 2.
                                        quantities.add(quantities.size() - 1, qty);
                                        adapter.notifyDataSetChanged();
                                        spinner.setSelection(quantities.size() - 2);
                                    }
                                    tvQty.setText(mActivity.getString(R.string.qty_label_with_colon) + " " + qty);
                                    modelProducts.setSelectedQty(qty);
                                }
                            }
                        });
                    } else {
                        modelProducts.setSelectedQty(selectedQty);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Builds a JSON array holding up to two strings: the attribute-options object first, then the
     * custom-options object, each already serialized. An empty selection on both sides yields
     * "[]".
     */
    private String getPostData(ModelProductDetails mProductDetail) {
        ArrayList<String> optionsData = new ArrayList<>();
        String attributeOptionJson = "";

        if (!mProductDetail.getConfig().getAttributes().isEmpty()) {
            ArrayList<ModelConfig.Attribute> attributes = mProductDetail.getConfig().getAttributes();
            ArrayList<HashMap<String, String>> attributeOptions = new ArrayList<>();
            for (ModelConfig.Attribute attribute : attributes) {
                HashMap<String, String> data = new HashMap<>();
                String attributeId = attribute.getId();
                String attributeSelectedOptionsId = attribute.getSelectedOptionId();
                // Attributes with no chosen option are skipped, so the object only carries ids the
                // user actually picked.
                if (!attributeSelectedOptionsId.isEmpty()) {
                    showLog("Mara : " + attributeId + " : " + attributeSelectedOptionsId);
                    data.put(attributeId, attributeSelectedOptionsId);
                    attributeOptions.add(data);
                }
            }
            if (attributeOptions.size() > 0) {
                optionsData.add(createJsonForOption(attributeOptions));
            }
            // This result is only kept for logging; the request data comes from optionsData, which
            // is filled only when at least one option was chosen.
            attributeOptionJson = createJsonForOption(attributeOptions);
            showLog("Attribute Option json : " + attributeOptionJson);
        }
        String customOptionJson = "";
        if (!mProductDetail.getConfig().getCustomOptions().isEmpty()) {
            ArrayList<ModelConfig.CustomOption> customOptions = mProductDetail.getConfig().getCustomOptions();
            ArrayList<HashMap<String, String>> customOptionsArray = new ArrayList<>();
            for (ModelConfig.CustomOption customOption : customOptions) {
                HashMap<String, String> data = new HashMap<>();
                String optionId = customOption.getOptionId();
                String customOptionsSelectedId = customOption.getSelectedOptionId();
                if (!customOptionsSelectedId.isEmpty()) {
                    showLog("Mara : " + optionId + " : " + customOptionsSelectedId);
                    data.put(optionId, customOptionsSelectedId);
                    customOptionsArray.add(data);
                }
            }
            if (customOptionsArray.size() > 0) {
                optionsData.add(createJsonForOption(customOptionsArray));
            }
            customOptionJson = createJsonForOption(customOptionsArray);
            showLog("Custom Option json : " + customOptionJson);
        }
        JSONArray jsonArray = new JSONArray();
        // Both branches put every collected string into the array in order, so the size check does
        // not change the output.
        if (!optionsData.isEmpty()) {
            if (optionsData.size() > 1) {
                for (int i = 0; i < optionsData.size(); i++) {
                    jsonArray.put(optionsData.get(i));
                }
            } else {
                jsonArray.put(optionsData.get(0));
            }
        }
        return jsonArray.toString();
    }

    private void setupPriceWithDiscount(ModelProducts mProduct, TextView tvOldPrice, TextView tvFinalPrice, TextView tvPriceOff, LinearLayout specialPriceLayout) {
        final String specialPrice = mProduct.getSpecialPrice();
        final String oldPrice = mProduct.getPrice();
        /**
         *  if discount value is 0 that's means no price off is available and
         *  the old price and price off views should be hidden.
         */
        if (!mProduct.getDiscount().equals("0")) {
            tvPriceOff.setText(mProduct.getDiscount() + "% " + mActivity.getString(R.string.per_off_string));
            tvFinalPrice.setText(specialPrice);
            tvOldPrice.setText(oldPrice);
            tvOldPrice.setVisibility(View.VISIBLE);
            // Replaces all paint flags with strikethrough rather than adding to the existing ones.
            tvOldPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tvPriceOff.setVisibility(View.VISIBLE);
            specialPriceLayout.setVisibility(View.VISIBLE);
        } else {
            tvOldPrice.setVisibility(View.GONE);
            tvPriceOff.setVisibility(View.GONE);
            specialPriceLayout.setVisibility(View.GONE);
            tvFinalPrice.setText(mProduct.getPrice());
        }
    }

    /**
     * Merges every single-entry map into one JSON object, so a repeated key keeps the last value
     * put. Returns "" when nothing usable was added or when any put fails, never "{}". For example
     * [{"12":"5"},{"13":"{\"a\":1}"}] gives {"12":"5","13":{"a":1}}.
     */
    private String createJsonForOption(ArrayList<HashMap<String, String>> options) {
        JSONObject jsonObject = new JSONObject();
        for (int i = 0; i < options.size(); i++) {
            HashMap<String, String> data = options.get(i);
            for (Object o : data.keySet()) {
                try {
                    String key = (String) o;
                    String value = data.get(key);
                    // Pairs with an empty key or empty value are dropped rather than sent as
                    // blanks.
                    if (!key.isEmpty() && !value.isEmpty()) {
                        // values that are themselves JSON objects are nested, others are stored as strings
                        try {
                            JSONTokener tokener = new JSONTokener(value);
                            // Only a value whose first token parses as an object is nested;
                            // numbers, arrays or plain text fall through and are stored as the raw
                            // string. A parse failure is logged and also falls through to the
                            // string put.
                            Object json = tokener.nextValue();
                            if (json instanceof JSONObject) {
                                jsonObject.put(key, new JSONObject(value));
                                continue;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        jsonObject.put(key, value);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    return "";
                }
            }
        }
        String options_json = jsonObject.toString();
        if (options_json.equals("{}")) {
            return "";
        } else {
            return options_json;
        }
    }

    /**
     * The out-of-stock button is shown first and hidden only for "bundle" and an empty type; any
     * type not listed keeps it visible and leaves the add container unchanged.
     */
    public void toggleButtonVisibility(ModelProductDetails modelProductDetails) {
        ModelConfig config = modelProductDetails.getConfig();
        final ArrayList<ModelConfig.Attribute> attributes = config.getAttributes();
        modelProductDetails.getAssociatedProducts();
        String type = config.getType();
        // An empty config type falls back to the product's own type; only if both are empty does
        // the "" case apply.
        if (type.isEmpty()) type = modelProductDetails.getProduct().getType();
        final int status = config.getStatus();
        binding.btnOutOfStock.setVisibility(View.VISIBLE);
        switch (type) {
            case "bundle":
                binding.btnContainer.setVisibility(View.GONE);
                binding.btnOutOfStock.setVisibility(View.GONE);
                break;
            case "simple":
                final String productStatus = modelProductDetails.getProduct().getStatus();
                final String qty = modelProductDetails.getProduct().getQty();
                // Either a status of "0" or the literal quantity text "Out of Stock", in any
                // letter case, hides the buttons.
                if (productStatus.equals("0") || qty.equalsIgnoreCase("Out of Stock")) {
                    binding.btnContainer.setVisibility(View.GONE);
                    showLog("R-" + modelProductDetails.getProduct().getName() + " is out of stock.");
                } else {
                    binding.btnContainer.setVisibility(View.VISIBLE);
                }
                break;
            case "configurable":
                // A configurable product needs an active status and at least one attribute to be
                // bought.
                if (status == 0 || attributes.isEmpty()) {
                    binding.btnContainer.setVisibility(View.GONE);
                } else {
                    binding.btnContainer.setVisibility(View.VISIBLE);
                }
                break;
            case "grouped":
                ArrayList<ModelProducts> group_products = config.getGroupProducts();
                if (status == 0 || group_products.isEmpty()) {
                    binding.btnContainer.setVisibility(View.GONE);
                } else {
                    binding.btnContainer.setVisibility(View.VISIBLE);
                }
                break;
            case "":
                binding.btnContainer.setVisibility(View.GONE);
                binding.btnOutOfStock.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Sizes the image pager to screenSize so it is square in height to that value, and wires the
     * dot indicator to the current page.
     */
    private void setupImageViewPager(View currentPage, int position) {
        ViewPager viewPagerProductImage = currentPage.findViewById(R.id.activity_product_detail_image_view_pager);
        final ModelProducts mProduct = arrayList.get(position).getProduct();
        viewPagerProductImage.getLayoutParams().height = screenSize;
        LinearLayout containerViewPagerImgIndicator = currentPage.findViewById(R.id.activity_product_detail_container_viewPager_indicator);
        // A lone extra image adds nothing over the main image, so the images array is used only
        // when it holds two or more entries.
        String[] imageArray = {mProduct.getImage()};
        if (mProduct.getImages().length > 1) {
            imageArray = mProduct.getImages();
        }
        viewPagerProductImage.setAdapter(new ImageViewPagerAdapter(mActivity, imageArray));

        createPageIndicator(imageArray, containerViewPagerImgIndicator, viewPagerProductImage);

        viewPagerProductImage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                for (int i = 0; i < containerViewPagerImgIndicator.getChildCount(); i++) {
                    // Each indicator child is expected to be a LinearLayout whose first child is
                    // the ImageView; another layout would fail this cast.
                    ImageView imgIndicator = (ImageView) ((LinearLayout) containerViewPagerImgIndicator.getChildAt(i)).getChildAt(0);
                    if (i == position) {
                        ThemeUtils.setImageDrawableColor(imgIndicator, R.drawable.indicator_active_1);
                    } else {
                        ThemeUtils.setImageDrawableColor(imgIndicator, R.drawable.indicator_inactive_1);
                    }
                    // The tint is reapplied after each drawable swap, since setting a new drawable
                    // can drop the previous tint.
                    ThemeUtils.setSecondaryImageViewTint(imgIndicator);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

}
