package com.callazo.solucioneselectronica.ui.productdetail;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.widget.TextViewCompat;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.databinding.ActivityProductDetailsBinding;
import com.callazo.solucioneselectronica.pojo.ModelConfig;
import com.callazo.solucioneselectronica.pojo.ModelCustomFinalData;
import com.callazo.solucioneselectronica.pojo.ModelFilesData;
import com.callazo.solucioneselectronica.pojo.ModelProductDetails;
import com.callazo.solucioneselectronica.pojo.ModelProducts;
import com.callazo.solucioneselectronica.pojo.ModelStatus;
import com.callazo.solucioneselectronica.ui.base.BaseActivity;
import com.callazo.solucioneselectronica.utility.AnimUtils;
import com.callazo.solucioneselectronica.utility.ThemeUtils;
import com.callazo.solucioneselectronica.utility.UserPreferences;
import com.callazo.solucioneselectronica.utility.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductDetailActivity extends BaseActivity<ProductDetailContract.ProductDetailPresenter> implements ProductDetailContract.ProductDetailView {

    ArrayList<ModelProducts> products = null;

    /**
     * Shows the zip-check card only when the zip validator is enabled. A zip code saved in
     * preferences is filled in and checked again as soon as the view is set up.
     */
    private void setUpZipCodeCheck(View rootView){
        if (mPreference.isZipValidatorEnabled()){
            CardView productDetailCheckZipAvailability  = rootView.findViewById(R.ViewIds.product_detail_check_zip_availability);
            TextView tvZipCheckLabel                    = productDetailCheckZipAvailability.findViewById(R.ViewIds.checkZipCodeLabelTv);
            tvZipCheckLabel.setTextColor(Color.parseColor(mPreference.getThemeColor()));
            EditText productDetailsEtZipCode            = productDetailCheckZipAvailability.findViewById(R.ViewIds.product_details_et_zip_code);
            ImageView productDetailsBtnClearCouponCode  = productDetailCheckZipAvailability.findViewById(R.ViewIds.product_details_btn_clear_coupon_code);
            Button productDetailBtnCheckAvailability    = productDetailCheckZipAvailability.findViewById(R.ViewIds.product_detail_btn_check_availability);
            ThemeUtils.setButtonTextColor(productDetailBtnCheckAvailability);
            ThemeUtils.setSecondaryLayoutDrawable(productDetailBtnCheckAvailability);
            tvZipCheckLabel.setText(mPreference.getZipCheckLabel());
            productDetailBtnCheckAvailability.setText(mPreference.getZipCheckButtonText());
            productDetailCheckZipAvailability.setVisibility(View.VISIBLE);
            productDetailsEtZipCode.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // The clear button is visible only while the zip field has text.
                    if (editable.length()>0) productDetailsBtnClearCouponCode.setVisibility(View.VISIBLE);
                    else productDetailsBtnClearCouponCode.setVisibility(View.GONE);
                }
            });
            if (!mPreference.getZipCode().isEmpty()){
                productDetailsEtZipCode.setText(mPreference.getZipCode());
                getPresenter().checkZipcode(mPreference.getZipCode());
            }
            // Clearing removes the saved zip code, hides the status message and re-enables both
            // purchase buttons. This undoes a failed check from setupForZipCodeStatus.
            productDetailsBtnClearCouponCode.setOnClickListener(view -> {
                mPreference.setZipCode("");
                productDetailsEtZipCode.setText("");
                TextView tvZipCodeStatus = binding.detailsContainer.findViewById(R.ViewIds.zipCodeMessageTv);
                tvZipCodeStatus.setText("");
                tvZipCodeStatus.setVisibility(View.GONE);
                binding.btnAddToCart.setEnabled(true);
                binding.btnBuyNow.setEnabled(true);
                binding.btnContainer.setAlpha(1.0f);
            });
            productDetailBtnCheckAvailability.setOnClickListener(view -> {
                // An empty zip code is never saved or checked. The user gets a toast instead.
                if (!productDetailsEtZipCode.getText().toString().isEmpty()){
                    mPreference.setZipCode(productDetailsEtZipCode.getText().toString());
                    getPresenter().checkZipcode(productDetailsEtZipCode.getText().toString());
                } else {
                    showToast(mActivity.getResources().getString(R.string.enter_zip_code));
                }
            });
        } else {
            rootView.findViewById(R.ViewIds.product_detail_check_zip_availability).setVisibility(View.GONE);
        }
    }

    @Override
    public void setupForZipCodeStatus(ModelStatus modelStatus) {
        TextView tvZipCodeStatus = binding.detailsContainer.findViewById(R.ViewIds.zipCodeMessageTv);
        tvZipCodeStatus.setText(modelStatus.getMessage());
        tvZipCodeStatus.setVisibility(View.VISIBLE);
        if (modelStatus.isStatus()){
            tvZipCodeStatus.setTextColor(mActivity.getResources().getColor(R.color.green));
            binding.btnAddToCart.setEnabled(true);
            binding.btnBuyNow.setEnabled(true);
            binding.btnContainer.setAlpha(1.0f);
        } else {
            tvZipCodeStatus.setTextColor(mActivity.getResources().getColor(R.color.red));
            binding.btnAddToCart.setEnabled(false);
            binding.btnBuyNow.setEnabled(false);
            binding.btnContainer.setAlpha(0.5f);
            binding.btnOutOfStock.setVisibility(View.GONE);
        }
    }

    /**
     * The delivery date selector appears only when DDS is enabled globally and for this product.
     * The label and icon tint take the theme colour.
     */
    private void setupDDSData(View rootView, ModelProductDetails modelProductDetails){
        CardView dateTimeSelectionView  = rootView.findViewById(R.ViewIds.dateTimeSelectionView);
        TextView tvDateTimeSelection    = rootView.findViewById(R.ViewIds.tvDateTimeSelection);
        if (mPreference.isDDSEnabled() && modelProductDetails.isDDSInDetailsPage()){
            dateTimeSelectionView.setVisibility(View.VISIBLE);
            tvDateTimeSelection.setTextColor(Color.parseColor(mPreference.getThemeColor()));
            tvDateTimeSelection.setText(modelProductDetails.getModelDDS().getDeliveryDateSelectionLabel());
            TextViewCompat.setCompoundDrawableTintList(tvDateTimeSelection, ColorStateList.valueOf(Color.parseColor(mPreference.getThemeColor())));
        } else {
            dateTimeSelectionView.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the system chooser with plain text. The title is used as both the subject and the
     * title extra.
     */
    public void share(Activity mActivity, String title, String content) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, title);
        share.putExtra(Intent.EXTRA_TITLE, title);
        share.putExtra(Intent.EXTRA_TEXT, content);
        mActivity.startActivity(Intent.createChooser(share, "Share Via"));

    }

    private AppCompatActivity mActivity;
    private UserPreferences mPreference;
    private List<ModelCustomFinalData> modelCustomFinalDataList;
    private List<ModelFilesData> modelFilesDataList;
    public int position = 0;
    public ArrayList<ModelProductDetails> arrayList;
    public ActivityProductDetailsBinding binding;
    private boolean isDateTimeSelected = false;
    private boolean ddsCallMe;
    private String ddsCharges, ddsTimeSlot, ddsComment;
    private Date ddsDate;

    /**
     * An action of "1" plays the un-wishlist animation. Any other value plays the wishlist
     * animation. A null view does nothing.
     */
    private void startWishlistAnim(final String action, final ImageView ivWishlist){
        if (ivWishlist!=null)
            if (action.equals("1"))
                AnimUtils.animUnWishlist(ivWishlist);
            else
                AnimUtils.animWishlist(ivWishlist);
    }

    /**
     * Builds the add-to-cart payload for the product at arrayList[position] and hands it to
     * addToCartCall. The checks run in a fixed order: attributes, then custom options, then links,
     * then delivery date. The first failing check shows a toast and returns, so nothing is sent
     * until every required selection is present.
     */
    private void manageAddToCartCall(String byNow, ImageView ivWishlist){
        // position must be a valid index into arrayList. It is not range-checked here.
        ModelProductDetails modelProductDetails = arrayList.get(position);
        ArrayList<ModelConfig.Attribute> attributeList = modelProductDetails.getConfig().getAttributes();

        String product_id = modelProductDetails.getProduct().getId();
        String productType = modelProductDetails.getProduct().getType();

        // ATTRIBUTE OPTION JSON
        String attributeOptionJson = "";
        // Every configurable attribute must have a selected option. One empty optionId aborts the
        // whole call, so a partially selected configuration is never sent.
        if (!attributeList.isEmpty()){
            // Each map holds exactly one attributeId to optionId pair. createJsonForOption
            // receives one single-entry map per attribute rather than one combined map.
            ArrayList<HashMap<String, String>> options = new ArrayList<>();
            for(ModelConfig.Attribute modelAttribute : attributeList){
                HashMap<String,String> optionMap = new HashMap<>();
                String attributeId = modelAttribute.getId();
                String optionId = modelAttribute.getSelectedOptionId();
                if(!optionId.isEmpty()){
                    showLog("Marlo : "+attributeId+" : "+optionId);
                    optionMap.put(attributeId,optionId);
                    options.add(optionMap);
                } else {
                    showToast(mActivity.getString(R.string.please_select)+" "+modelAttribute.getLabel());
                    return;
                }
            }
            // options holds one entry per attribute once the loop completes, so this is empty only
            // when attributeList is empty, which the outer check already excludes.
            if (options.size()>0) attributeOptionJson = createJsonForOption(options);
            showLog("Attribute Option json : "+attributeOptionJson);
        }

        // CUSTOM OPTION JSON
        String customOptionJson = "";
        ArrayList<ModelConfig.CustomOption> customOptionList = modelProductDetails.getConfig().getCustomOptions();
        // Custom options are matched to user input by optionId. A custom option with no matching
        // entry in modelFilesDataList or modelCustomFinalDataList is skipped without any
        // required-check.
        if (!customOptionList.isEmpty()){
            JSONObject jsonObject = new JSONObject();
            for (ModelConfig.CustomOption customOption : customOptionList){
                String optionId = customOption.getOptionId();
                // File options read from modelFilesDataList and all other types read from
                // modelCustomFinalDataList. The "file" type string picks which list is searched.
                if (customOption.getType().equals("file")){
                    for (int i = 0; i < modelFilesDataList.size(); i++) {
                        if (optionId.equals(modelFilesDataList.get(i).getOptionId())) {
                            // A required file option with no file aborts the call. An optional one
                            // with no file adds no key to the JSON.
                            if (customOption.getIsRequired().equals("1") && modelFilesDataList.get(i).getFile() == null) {
                                showToast(mActivity.getString(R.string.please_select) + " " + customOption.getTitle());
                                return;
                            } else if (modelFilesDataList.get(i).getFile() != null) {
                                File file = new File(modelFilesDataList.get(i).getFile().getAbsolutePath());
                                try {
                                    // File entries use the key "options_<optionId>_file" and the
                                    // file path as value. Every other type is keyed by the bare
                                    // optionId.
                                    jsonObject.put("options_" + modelFilesDataList.get(i).getOptionId() + "_file", file.getPath());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                } else {
                    for (int j = 0; j < modelCustomFinalDataList.size(); j++) {
                        if (optionId.equals(modelCustomFinalDataList.get(j).getOptionId())) {
                            try {
                                if ("field".equals(modelCustomFinalDataList.get(j).getViewType())) {
                                    // For field, area, drop_down and radio, a null or empty value
                                    // on a required option aborts the call. Otherwise the value is
                                    // stored after passing through isNullOrEmpty.
                                    if (customOption.getIsRequired().equals("1") && (modelCustomFinalDataList.get(j).getData() == null || modelCustomFinalDataList.get(j).getData().isEmpty())) {
                                        showToast(mActivity.getString(R.string.please_select) + " " + customOption.getTitle());
                                        return;
                                    } else {
                                        jsonObject.put(modelCustomFinalDataList.get(j).getOptionId(), isNullOrEmpty(modelCustomFinalDataList.get(j).getData()));
                                    }
                                } else if ("area".equals(modelCustomFinalDataList.get(j).getViewType())) {
                                    if (customOption.getIsRequired().equals("1") && (modelCustomFinalDataList.get(j).getData() == null || modelCustomFinalDataList.get(j).getData().isEmpty())) {
                                        showToast(mActivity.getString(R.string.please_select) + " " + customOption.getTitle());
                                        return;
                                    } else {
                                        jsonObject.put(modelCustomFinalDataList.get(j).getOptionId(), isNullOrEmpty(modelCustomFinalDataList.get(j).getData()));
                                    }
                                } else if (modelCustomFinalDataList.get(j).getViewType().equals("drop_down") || modelCustomFinalDataList.get(j).getViewType().equals("radio")) {
                                    if (customOption.getIsRequired().equals("1") && (modelCustomFinalDataList.get(j).getData() == null || modelCustomFinalDataList.get(j).getData().isEmpty())) {
                                        showToast(mActivity.getString(R.string.please_select) + " " + customOption.getTitle());
                                        return;
                                    } else {
                                        jsonObject.put(modelCustomFinalDataList.get(j).getOptionId(), isNullOrEmpty(modelCustomFinalDataList.get(j).getData()));
                                    }
                                } else if (modelCustomFinalDataList.get(j).getViewType().equals("checkbox") || modelCustomFinalDataList.get(j).getViewType().equals("multiple")) {
                                    // Checkbox and multiple options are sent as a JSON array of
                                    // all chosen values. The array is built before the
                                    // required-check, but it is only used when that check passes.
                                    ArrayList<String> chkStringList = modelCustomFinalDataList.get(j).getDataList();
                                    JSONArray jsonArraySpinnerItems = new JSONArray();
                                    for (int i = 0; i < chkStringList.size(); i++) {
                                        jsonArraySpinnerItems.put(chkStringList.get(i));
                                    }
                                    // For checkbox and multiple types, "required" means at least
                                    // one item is chosen. An optional option with nothing chosen
                                    // is sent as an empty array.
                                    if (customOption.getIsRequired().equals("1") && chkStringList.size() == 0) {
                                        showToast(mActivity.getString(R.string.please_select) + " " + customOption.getTitle());
                                        return;
                                    } else {
                                        jsonObject.put(modelCustomFinalDataList.get(j).getOptionId(), jsonArraySpinnerItems);
                                    }
                                } else if (modelCustomFinalDataList.get(j).getViewType().equals("date")) {
                                    if (customOption.getIsRequired().equals("1") && (modelCustomFinalDataList.get(j).getData() == null || modelCustomFinalDataList.get(j).getData().isEmpty())) {
                                        showToast(mActivity.getString(R.string.please_select) + " " + customOption.getTitle());
                                        return;
                                    } else {
                                        // For date, date_time and time, the stored data is
                                        // expected to be a JSON object string. If it cannot be
                                        // parsed, the JSONException is caught below and that
                                        // option is left out without a toast.
                                        JSONObject jsonDate = new JSONObject(isNullOrEmpty(modelCustomFinalDataList.get(j).getData()));
                                        jsonObject.put(modelCustomFinalDataList.get(j).getOptionId(), jsonDate);
                                    }
                                } else if (modelCustomFinalDataList.get(j).getViewType().equals("date_time")) {
                                    if (customOption.getIsRequired().equals("1") && (modelCustomFinalDataList.get(j).getData() == null || modelCustomFinalDataList.get(j).getData().isEmpty())) {
                                        showToast(mActivity.getString(R.string.please_select) + " " + customOption.getTitle());
                                        return;
                                    } else {
                                        JSONObject jsonDate = new JSONObject(isNullOrEmpty(modelCustomFinalDataList.get(j).getData()));
                                        jsonObject.put(modelCustomFinalDataList.get(j).getOptionId(), jsonDate);
                                    }
                                } else if (modelCustomFinalDataList.get(j).getViewType().equals("time")) {
                                    if (customOption.getIsRequired().equals("1") && (modelCustomFinalDataList.get(j).getData() == null || modelCustomFinalDataList.get(j).getData().isEmpty())) {
                                        showToast(mActivity.getString(R.string.please_select) + " " + customOption.getTitle());
                                        return;
                                    } else {
                                        JSONObject jsonTime = new JSONObject(isNullOrEmpty(modelCustomFinalDataList.get(j).getData()));
                                        jsonObject.put(modelCustomFinalDataList.get(j).getOptionId(), jsonTime);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
            // JSONObject.toString() yields at least "{}", so customOptionJson is non-empty here
            // even when no option was added. Any non-empty customOptionList therefore makes the
            // cart calls below take their custom-option branch.
            customOptionJson = jsonObject.toString();
            if (customOptionJson.isEmpty()) customOptionJson="";
            showLog("Custom Option json : "+customOptionJson);
        }

        //GROUP PRODUCT JSON
        ArrayList<ModelProducts> groupProductsList = modelProductDetails.getConfig().getGroupProducts();
        String groupProducJson = "";
        // Group products are sent as one single-entry map per child, mapping product id to
        // quantity. A quantity of "0" is still included.
        if (!groupProductsList.isEmpty()){
            ArrayList<HashMap<String,String>> herMap = new ArrayList<>();
            for(ModelProducts modelProducts : groupProductsList) {
                HashMap<String, String> optionMap = new HashMap<>();
                String attributeId = modelProducts.getId();
                String qty = modelProducts.getQty();
                showLog("Marlo : "+attributeId+" : "+qty);
                optionMap.put(attributeId, qty);
                herMap.add(optionMap);
            }
            if (herMap.size()>0) groupProducJson = createJsonForOption(herMap);
            showLog("Group Option Json : "+groupProducJson);
        }

        //Links
        String linksJson = "";
        ModelConfig.ModelLinks modelLinks = modelProductDetails.getConfig().getModelLinks();
        // Links are handled only when the product offers link options. selectedLinks is a
        // comma-separated id list, turned into an object keyed "0", "1", … by position. For
        // example, "4,9" becomes {"0":"4","1":"9"}.
        if (modelLinks.getModelLinkOptions().size()>0){
            String selectedLinks = modelLinks.getSelectedLinkIds();
            showLog("Marlo : links : "+selectedLinks);
            JSONObject jsonObject = new JSONObject();
            // Splitting an empty string gives one empty element, so an empty selection becomes
            // {"0":""}. That is why the purchasable check below tests selectedLinks itself and not
            // the JSON.
            String[] spltStr = selectedLinks.split(",");
            try{
                for (int i = 0; i< spltStr.length ; i++)
                    jsonObject.put(i+"",spltStr[i]);
            }catch (JSONException e){
                e.printStackTrace();
            }
            // Only purchasable link sets require a selection. The toast uses the link set's title,
            // falling back to the generic "links" string when the title is empty.
            if (modelLinks.isPurchasable()){
                if (selectedLinks.isEmpty()){
                    if (modelLinks.getTitle().isEmpty())
                        showToast(mActivity.getString(R.string.please_select)+" "+mActivity.getString(R.string.links));
                    else showToast(mActivity.getString(R.string.please_select)+" "+modelLinks.getTitle());
                    return;
                }
            }
            // Once link options exist, linksJson is always a non-empty object string, even for a
            // non-purchasable set with no selection.
            linksJson = jsonObject.toString();
            showLog("Links Json : "+ linksJson);
        }

        //DDS SELECTED DETAILS
        String ddsData = "";
        // The delivery-date block applies only when both the global DDS setting and this product's
        // flag are on, matching the visibility rule in setupDDSData.
        if (mPreference.isDDSEnabled() && modelProductDetails.isDDSInDetailsPage()){
            // A mandatory date without isDateTimeSelected aborts the call. When the date is
            // optional and ddsDate is null, ddsData stays "" and the cart call goes ahead without
            // delivery details.
            if (modelProductDetails.getModelDDS().isDateSelectionMandatory() && !isDateTimeSelected) {
                showToast(mActivity.getString(R.string.please_select_delivery_date_and_time));
                return;
            } else if (ddsDate != null) {
                JSONObject ddsDataJSON = new JSONObject();
                try {
                    // ddsDate is passed to Utils.parseDateAndTime as its epoch-millisecond value
                    // in string form.
                    ddsDataJSON.put("shipping_arrival_date", Utils.parseDateAndTime(String.valueOf(ddsDate.getTime())));
                    ddsDataJSON.put("shipping_arrival_slot", ddsTimeSlot);
                    ddsDataJSON.put("shipping_arrival_comments", ddsComment);
                    // The call-me flag is sent as the string "1" or "0", not as a JSON boolean.
                    ddsDataJSON.put("deliverydate_callme", ddsCallMe ? "1" : "0");
                    ddsDataJSON.put("delivery_charges", ddsCharges);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ddsData = ddsDataJSON.toString();
                showLog("DDS Data : " + ddsData);
            }
        }

        //AddToCartCall
        switch (productType){
            // simple and virtual products ignore attribute, link and group JSON. Only custom
            // options and the selected quantity are sent.
            case "simple":
            case "virtual":
                if (customOptionJson.isEmpty())
                    addToCartCall(product_id, productType,null,null,null, modelProductDetails.getProduct().getSelectedQty(), byNow, ddsData, ivWishlist);
                else addToCartCall(product_id, productType,null,null,customOptionJson, modelProductDetails.getProduct().getSelectedQty(), byNow, ddsData, ivWishlist);
                break;
            // Grouped products always send quantity "1" for the parent, since child quantities
            // travel inside groupProducJson. An empty group list shows a toast instead of calling
            // addToCartCall.
            case "grouped":
                if (!groupProducJson.isEmpty())
                    addToCartCall(product_id, productType,groupProducJson, null,null,"1", byNow, ddsData, ivWishlist);
                else showToast(mActivity.getString(R.string.at_least_buy_one_product));
                break;
            // For downloadable products, linksJson goes in the same argument slot that
            // configurable products use for attributeOptionJson.
            case "downloadable":
                if (linksJson.isEmpty() && customOptionJson.isEmpty())
                    addToCartCall(product_id, productType,null,null,null, modelProductDetails.getProduct().getSelectedQty(), byNow, ddsData, ivWishlist);
                else if (customOptionJson.isEmpty())
                    addToCartCall(product_id, productType,null,linksJson,null, modelProductDetails.getProduct().getSelectedQty(), byNow, ddsData, ivWishlist);
                else if (linksJson.isEmpty())
                    addToCartCall(product_id, productType,null,null,customOptionJson, modelProductDetails.getProduct().getSelectedQty(), byNow, ddsData, ivWishlist);
                else addToCartCall(product_id, productType,null,linksJson,customOptionJson, modelProductDetails.getProduct().getSelectedQty(), byNow, ddsData, ivWishlist);
                break;
            // Any productType not listed in these cases falls through the switch, and no cart call
            // or message happens.
            case "configurable":
                if (attributeOptionJson.isEmpty() && customOptionJson.isEmpty())
                    addToCartCall(product_id, productType,null,null,null, modelProductDetails.getProduct().getSelectedQty(), byNow, ddsData, ivWishlist);
                else if (customOptionJson.isEmpty())
                    addToCartCall(product_id, productType,null,attributeOptionJson,null, modelProductDetails.getProduct().getSelectedQty(), byNow, ddsData, ivWishlist);
                else if (attributeOptionJson.isEmpty())
                    addToCartCall(product_id, productType,null,null,customOptionJson, modelProductDetails.getProduct().getSelectedQty(), byNow, ddsData, ivWishlist);
                else addToCartCall(product_id, productType,null,attributeOptionJson,customOptionJson, modelProductDetails.getProduct().getSelectedQty(), byNow, ddsData, ivWishlist);
                break;
        }

    }

}
