package com.callazo.solucioneselectronica.ui.productdetail;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewpager.widget.ViewPager;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.databinding.ActivityProductDetailsBinding;
import com.callazo.solucioneselectronica.pojo.ModelConfig;
import com.callazo.solucioneselectronica.pojo.ModelCustomFinalData;
import com.callazo.solucioneselectronica.pojo.ModelCustomOptionsSelection;
import com.callazo.solucioneselectronica.pojo.ModelPrices;
import com.callazo.solucioneselectronica.pojo.ModelProductDetails;
import com.callazo.solucioneselectronica.ui.base.BaseActivity;
import com.callazo.solucioneselectronica.utility.ThemeUtils;
import com.callazo.solucioneselectronica.utility.UserPreferences;
import com.callazo.solucioneselectronica.utility.Utils;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductDetailActivity
        extends BaseActivity<ProductDetailContract.ProductDetailPresenter>
        implements ProductDetailContract.ProductDetailView {

    public ActivityProductDetailsBinding binding;
    private AppCompatActivity mActivity;
    private UserPreferences mPreference;

    ArrayList<ModelCustomOptionsSelection> customOptionsSelections = new ArrayList<>();
    private List<ModelCustomFinalData> modelCustomFinalDataList;
    private int selectedFileIndex = 0;
    private ModelConfig.CustomOption fileTemp;

    public ArrayList<ModelProductDetails> arrayList;

    void handleColorOptionSelected(ModelProductDetails _arrayList,
                                   TextView tvSelectColor,
                                   String optionLabel,
                                   TextView tvFinalSelectedColorData,
                                   int finalEventPos,
                                   View containerData,
                                   View mainContainer,
                                   View finalView) {

        //Updating selected option id in main object

        String setSelectedId = finalView.getTag().toString();

        // Each attribute's option row is a ViewGroup tagged with the attribute id, and each child
        // is tagged with an option id. Only the attribute whose id matches the tapped view's
        // parent tag is updated.
        for (int i = 0; i < _arrayList.getConfig().getAttributes().size(); i++) {
            ModelConfig.Attribute attribute = _arrayList.getConfig().getAttributes().get(i);
            ViewGroup viewGroup = (ViewGroup) finalView.getParent();
            if (((ViewGroup) finalView.getParent()).getTag().toString().equals(attribute.getId())) {
                // Child index j is also used to index attribute.getOptions(), so the children must
                // be laid out in the same order as the options list.
                for (int j = 0; j < viewGroup.getChildCount(); j++) {
                    String getOptionId = viewGroup.getChildAt(j).getTag().toString();
                    View mLlVpOption = viewGroup.getChildAt(j).findViewById(R.id.option_iv);
                    if (setSelectedId.equals(getOptionId)) {

                        attribute.setSelectedOptionId(setSelectedId);

                        String mStrSelectedPrices = attribute.getOptions().get(j).getPrice();

                        // An empty or "0" price means the option adds nothing. The title then gets
                        // the plain label, and the gallery is rebuilt for this colour.
                        if (mStrSelectedPrices.isEmpty() || mStrSelectedPrices.equals("0")) {
                            if (mPreference.isRtl()) {
                                tvSelectColor.setText("-: " + optionLabel);
                            } else {
                                tvSelectColor.setText(optionLabel + " :-");
                            }
                            tvFinalSelectedColorData.setText(Utils.capitalizeInitial(attribute.getOptions().get(j).getLabel()));

                            // Create Images
                            try {
                                // getColorImageURL holds a JSON object keyed by product id. Each
                                // value is an array of JSON strings, each with an "img" field. The
                                // key used here is the first product linked to the option.
                                String mStrSAllImages = arrayList.get(finalEventPos).getConfig().getColorImageURL();
                                JSONObject jsonObject = new JSONObject(mStrSAllImages);
                                // The array is sized from the JSON array, so every slot is filled
                                // before the adapter sees it.
                                String[] params = new String[jsonObject.getJSONArray(attribute.getOptions().get(j).getProducts()[0]).length()];

                                for (int k = 0; k < jsonObject.getJSONArray(attribute.getOptions().get(j).getProducts()[0]).length(); k++) {
                                    String imgJson = jsonObject.getJSONArray(attribute.getOptions().get(j).getProducts()[0]).getString(k);
                                    JSONObject jsonImg = new JSONObject(imgJson);
                                    String img = (String) jsonImg.get("img");
                                    params[k] = img;
                                }

                                ViewPager finalPexelsViewPager = containerData.findViewById(R.id.activity_product_detail_image_view_pager);
                                LinearLayout mLlPager = containerData.findViewById(R.id.activity_product_detail_container_viewPager_indicator);
                                finalPexelsViewPager.setAdapter(new ImageViewPagerAdapter(mActivity, params));
                                createPageIndicator(params, mLlPager, finalPexelsViewPager);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {

                            String strLabelPrice = mStrSelectedPrices;
                            // Prices may arrive with or without the currency sign. The sign is
                            // added only when missing, so it never appears twice.
                            if (!strLabelPrice.contains(mPreference.getCurrencySign())) {
                                strLabelPrice = mPreference.getCurrencySign() + strLabelPrice;
                            }

                            tvFinalSelectedColorData.setText(Utils.capitalizeInitial(attribute.getOptions().get(j).getLabel()) + " - " + strLabelPrice);

                        }

                        // Only the tapped child is highlighted. The loop visits every sibling and
                        // resets the rest.
                        ThemeUtils.setViewPagerSelector(mLlVpOption);
                        // Updating final price
                        setPriceForColorAndSize(containerData);
                    } else {
                        // Option images starting with "#" are colour swatches and use the theme
                        // deselector. Other swatches get the plain border drawable.
                        String check = _arrayList.getConfig().getAttributes().get(i).getOptions().get(j).getOptionImage();
                        if (!check.startsWith("#")) {
                            mLlVpOption.setBackgroundResource(R.drawable.border);
                        } else {
                            ThemeUtils.setViewPagerDeSelector(mLlVpOption);
                        }
                    }
                }
            }
        }

        //Check if all option selected or not
        getSelectedPosition(_arrayList.getConfig().getAttributes(), setSelectedId, mainContainer);

        // The add-to-cart button carries the product whose attribute now holds the new
        // selectedOptionId. This is the object the cart reads.
        binding.btnAddToCart.setTag(_arrayList);
    }

    void handleTextOptionSelected(ModelProductDetails _arrayList,
                                  View containerData,
                                  TextView tvSelectSizeTitleEvent,
                                  String optionLabel,
                                  TextView tvDisplaySizeEvent,
                                  View mainContainer,
                                  View finalView) {

        //Updating selected option id in main object

        String setSelectedId = finalView.getTag().toString();
        for (int i = 0; i < _arrayList.getConfig().getAttributes().size(); i++) {
            ModelConfig.Attribute attribute = _arrayList.getConfig().getAttributes().get(i);
            ViewGroup viewGroup = (ViewGroup) finalView.getParent();
            // Same tag matching as the colour handler: parent tag is the attribute id, and child
            // order must match the options order.
            if (((ViewGroup) finalView.getParent()).getTag().toString().equals(attribute.getId())) {
                for (int j = 0; j < viewGroup.getChildCount(); j++) {
                    String getOptionId = viewGroup.getChildAt(j).getTag().toString();
                    View mLlSizeValue = viewGroup.getChildAt(j).findViewById(R.id.option_tv);
                    if (setSelectedId.equals(getOptionId)) {

                        String strSelectedPrices = attribute.getOptions().get(j).getPrice();
                        // The selection is stored before the price is recomputed, because
                        // setPriceForColorAndSize reads the selected ids from the model.
                        attribute.setSelectedOptionId(setSelectedId);

                        // Updating final price
                        setPriceForColorAndSize(containerData);

                        if (strSelectedPrices.isEmpty() || strSelectedPrices.equals("0")) {
                            if (mPreference.isRtl()) {
                                tvSelectSizeTitleEvent.setText("-: " + optionLabel);
                            } else {
                                tvSelectSizeTitleEvent.setText(optionLabel + " :-");
                            }
                            tvDisplaySizeEvent.setText(Utils.capitalizeInitial(attribute.getOptions().get(j).getLabel()));
                        } else {

                            String strLabelPrice = strSelectedPrices;
                            if (!strLabelPrice.contains(mPreference.getCurrencySign())) {
                                strLabelPrice = mPreference.getCurrencySign() + strLabelPrice;
                            }
                            // Unlike the colour handler, the title is reset in both branches. The
                            // price is shown only in the option text.
                            if (mPreference.isRtl()) {
                                tvSelectSizeTitleEvent.setText("-: " + optionLabel);
                            } else {
                                tvSelectSizeTitleEvent.setText(optionLabel + " :-");
                            }
                            tvDisplaySizeEvent
                                    .setText(String.format("%s - %s",
                                            Utils.capitalizeInitial(attribute.getOptions().get(j).getLabel()), strLabelPrice));
                        }
                        ThemeUtils.setViewPagerSelector(mLlSizeValue);
                    } else {
                        ThemeUtils.setViewPagerDeSelector(mLlSizeValue);
                    }
                }
            }
        }

        //Check if all option selected or not
        getSelectedPosition(_arrayList.getConfig().getAttributes(), setSelectedId, mainContainer);

        // The button tag is refreshed after each selection so it always points at the current
        // product model.
        binding.btnAddToCart.setTag(_arrayList);
    }

    /**
     * Handles one checkbox of a multi-select custom option. The parent ViewGroup is tagged with
     * the CustomOption and each checkbox with its ConfigOption.
     */
    void handleCheckboxOptionChanged(ModelProductDetails _arrayList,
                                     ArrayList mListDataTempCheck,
                                     ModelCustomFinalData finalModelCustomFinalData,
                                     View finalView,
                                     CompoundButton buttonView,
                                     boolean isChecked) {

        for (int i = 0; i < _arrayList.getConfig().getCustomOptions().size(); i++) {

            ModelConfig.CustomOption cop = (ModelConfig.CustomOption) ((ViewGroup) buttonView.getParent()).getTag();
            ModelConfig.CustomOption co = _arrayList.getConfig().getCustomOptions().get(i);
            if (co.getOptionId().equals(cop.getOptionId())) {
                ModelConfig.ConfigOption op = (ModelConfig.ConfigOption) buttonView.getTag();
                if (isChecked) {
                    // selectedOptionId is a comma-joined list of option type ids. For example,
                    // checking 3, 5 and 7 in turn gives "3,5,7".
                    if (co.getSelectedOptionId().isEmpty()) {
                        co.setSelectedOptionId(op.getOptionTypeId());
                    } else {
                        co.setSelectedOptionId(co.getSelectedOptionId() + "," + op.getOptionTypeId());
                    }
                } else {
                    // On uncheck, the id is removed together with a neighbouring comma where there
                    // is one. For example, unchecking 5 in "3,5,7" gives "3,7", and unchecking 3
                    // gives "5,7". A lone id leaves "".
                    if (co.getSelectedOptionId().contains("," + op.getOptionTypeId())){
                        co.setSelectedOptionId(co.getSelectedOptionId().replace("," + op.getOptionTypeId(), ""));
                    }else if (co.getSelectedOptionId().contains(op.getOptionTypeId() + ",")) {
                        co.setSelectedOptionId(co.getSelectedOptionId().replace(op.getOptionTypeId() + ",", ""));
                    }else if (co.getSelectedOptionId().contains(op.getOptionTypeId())){
                        co.setSelectedOptionId(co.getSelectedOptionId().replace(op.getOptionTypeId(), ""));
                    }
                }
                // Custom option selections are matched to the option by its order value, not by
                // id.
                for (int k = 0; k < customOptionsSelections.size(); k++) {

                    if (customOptionsSelections.get(k).getOrder().equals(cop.getOrder())) {

                        // The stored prices for this option are rebuilt from the checkboxes'
                        // current states, so stale entries from earlier toggles are dropped first.
                        if (!customOptionsSelections.get(k).getSelectedPrices().isEmpty()) {
                            customOptionsSelections.get(k).getSelectedPrices().clear();
                        }

                        ArrayList<ModelPrices> mListModelPricesTemp = new ArrayList<>();
                        for (int p = 0; p < ((ViewGroup) buttonView.getParent()).getChildCount(); p++) {
                            // Every child of the parent is cast to AppCompatCheckBox, so the group
                            // must contain only checkboxes.
                            AppCompatCheckBox check = (AppCompatCheckBox) ((ViewGroup) buttonView.getParent()).getChildAt(p);
                            if (check.isChecked()) {
                                ModelPrices modelPrices = new ModelPrices();
                                modelPrices.setPrice(Double.valueOf(((ModelConfig.ConfigOption) check.getTag()).getDefaultPrice()));
                                mListModelPricesTemp.add(modelPrices);

                                // The id is removed before being added again, so a repeated check
                                // does not leave a duplicate in the list.
                                if (!mListDataTempCheck.isEmpty()) {
                                    for (Iterator<Object> iter = mListDataTempCheck.iterator(); iter.hasNext(); ) {
                                        Object string = iter.next();
                                        if (string.equals(op.getOptionTypeId())) {
                                            iter.remove();
                                        }
                                    }
                                }
                                mListDataTempCheck.add(op.getOptionTypeId());
                                // The final data is the list's toString form, for example "[3,
                                // 5]".
                                finalModelCustomFinalData.setData(mListDataTempCheck.toString());
                            } else {
                                if (!mListDataTempCheck.isEmpty()) {
                                    for (Iterator<Object> iter = mListDataTempCheck.iterator(); iter.hasNext(); ) {
                                        Object string = iter.next();
                                        if (string.equals(op.getOptionTypeId())) {
                                            iter.remove();
                                        }
                                    }
                                }
                            }
                        }
                        customOptionsSelections.get(k).setSelectedPrices(mListModelPricesTemp);
                    }
                }
            }
            // Updating final price
            TextView tvFinalPrice = finalView.findViewById(R.id.activity_product_detail_tv_final_price);
            // The total is the product's selection price plus every selected custom option price.
            // For example, 100 + 12.5 + 5 gives "117.50".
            double productPrice = Double.parseDouble(_arrayList.getProduct().getSelectionPrice());
            double finalPrice = 0;
            for (int j = 0; j < customOptionsSelections.size(); j++) {
                for (int k = 0; k < customOptionsSelections.get(j).getSelectedPrices().size(); k++) {
                    finalPrice += customOptionsSelections.get(j).getSelectedPrices().get(k).getPrice();
                }
            }
            finalPrice += productPrice;

            // The price is formatted to two decimals first. The decimal point is then swapped for
            // the store's symbol, so with "," the total reads "117,50".
            String strPrice = String.format("%.2f", finalPrice);
            String strPriceFinal = _arrayList.getProduct().getModelPriceFormat().getPattern();

            if (!_arrayList.getProduct().getModelPriceFormat().getDecimalSymbol().equals(".")) {
                strPrice = strPrice.replace(".", _arrayList.getProduct().getModelPriceFormat().getDecimalSymbol());
            }

            // The pattern from the price format must contain one %s placeholder, which receives
            // the formatted number.
            tvFinalPrice.setText(String.format(strPriceFinal, (strPrice)));
        }
        ModelConfig.ConfigOption op = (ModelConfig.ConfigOption) buttonView.getTag();

        // This second, parallel structure keeps the ticked ids per option as a list. Removal is by
        // object equality on the id.
        for (int i = 0; i < modelCustomFinalDataList.size(); i++) {
            if (modelCustomFinalDataList.get(i).getOptionId().equals(op.getOptionId())) {
                ArrayList mListData = modelCustomFinalDataList.get(i).getDataList();
                if (isChecked) {
                    mListData.add(op.getOptionTypeId());
                } else {
                    mListData.remove(op.getOptionTypeId());
                }
                showLog(mListData.toString() + "Checkbox/Multi---------- For Custom");
            }
        }
    }

    /**
     * Clearing the date resets the label and the stored data. It also empties the prices recorded
     * for that option, so the total drops back without it.
     */
    void handleDateOptionCleared(TextView date,
                                 ModelCustomFinalData finalModelCustomFinalData,
                                 ModelProductDetails _arrayList,
                                 View finalView,
                                 ImageView ivCross,
                                 View containerData) {
        date.setText(mActivity.getResources().getString(R.string.please_select_date));
        finalModelCustomFinalData.setData("");

        for (int i = 0; i < _arrayList.getConfig().getCustomOptions().size(); i++) {
            // The date view is tagged with its ConfigOption, which links it to the custom option
            // by option id.
            ModelConfig.ConfigOption op = (ModelConfig.ConfigOption) date.getTag();
            ModelConfig.CustomOption co = _arrayList.getConfig().getCustomOptions().get(i);
            if (co.getOptionId().equals(op.getOptionId())) {
                for (int j = 0; j < customOptionsSelections.size(); j++) {
                    // Prices are found by the custom option's order value, matching how they were
                    // stored.
                    if (customOptionsSelections.get(j).getOrder().equals(co.getOrder())) {
                        if (!customOptionsSelections.get(j).getSelectedPrices().isEmpty()) {
                            customOptionsSelections.get(j).getSelectedPrices().clear();
                        }
                    }
                }
            }
            // Updating final price
            TextView tvFinalPrice = finalView.findViewById(R.id.activity_product_detail_tv_final_price);
            // The total is rebuilt from all remaining selections plus the product price, using the
            // same formatting as the checkbox handler.
            double productPrice = Double.parseDouble(_arrayList.getProduct().getSelectionPrice());
            double finalPrice = 0;
            for (int j = 0; j < customOptionsSelections.size(); j++) {
                for (int k = 0; k < customOptionsSelections.get(j).getSelectedPrices().size(); k++) {
                    finalPrice += customOptionsSelections.get(j).getSelectedPrices().get(k).getPrice();
                }
            }
            finalPrice += productPrice;

            String strPrice = String.format("%.2f", finalPrice);
            String strPriceFinal = _arrayList.getProduct().getModelPriceFormat().getPattern();

            if (!_arrayList.getProduct().getModelPriceFormat().getDecimalSymbol().equals(".")) {
                strPrice = strPrice.replace(".", _arrayList.getProduct().getModelPriceFormat().getDecimalSymbol());
            }

            tvFinalPrice.setText(String.format(strPriceFinal, (strPrice)));
        }
        // The clear icon is hidden once nothing is selected.
        ivCross.setVisibility(View.GONE);
    }

    /**
     * Same reset as the date handler, but for a combined date and time option.
     */
    void handleDateTimeOptionCleared(TextView dateTime,
                                     ModelCustomFinalData finalModelCustomFinalData,
                                     ModelProductDetails _arrayList,
                                     View finalView,
                                     ImageView ivCross,
                                     View containerData) {
        dateTime.setText(mActivity.getResources().getString(R.string.please_select_date_and_time));
        finalModelCustomFinalData.setData("");

        for (int i = 0; i < _arrayList.getConfig().getCustomOptions().size(); i++) {
            ModelConfig.ConfigOption op = (ModelConfig.ConfigOption) dateTime.getTag();
            ModelConfig.CustomOption co = _arrayList.getConfig().getCustomOptions().get(i);
            if (co.getOptionId().equals(op.getOptionId())) {
                for (int j = 0; j < customOptionsSelections.size(); j++) {
                    if (customOptionsSelections.get(j).getOrder().equals(co.getOrder())) {
                        if (!customOptionsSelections.get(j).getSelectedPrices().isEmpty()) {
                            customOptionsSelections.get(j).getSelectedPrices().clear();
                        }
                    }
                }
            }
            // Updating final price
            TextView tvFinalPrice = finalView.findViewById(R.id.activity_product_detail_tv_final_price);
            double productPrice = Double.parseDouble(_arrayList.getProduct().getSelectionPrice());
            double finalPrice = 0;
            for (int j = 0; j < customOptionsSelections.size(); j++) {
                for (int k = 0; k < customOptionsSelections.get(j).getSelectedPrices().size(); k++) {
                    finalPrice += customOptionsSelections.get(j).getSelectedPrices().get(k).getPrice();
                }
            }
            finalPrice += productPrice;

            String strPrice = String.format("%.2f", finalPrice);
            String strPriceFinal = _arrayList.getProduct().getModelPriceFormat().getPattern();

            if (!_arrayList.getProduct().getModelPriceFormat().getDecimalSymbol().equals(".")) {
                strPrice = strPrice.replace(".", _arrayList.getProduct().getModelPriceFormat().getDecimalSymbol());
            }

            tvFinalPrice.setText(String.format(strPriceFinal, (strPrice)));
        }
        ivCross.setVisibility(View.GONE);
    }

    /**
     * Same reset as the date handler, but for a time-only option.
     */
    void handleTimeOptionCleared(TextView time,
                                 ModelCustomFinalData finalModelCustomFinalData,
                                 ModelProductDetails _arrayList,
                                 View finalView,
                                 ImageView ivCross,
                                 View containerData) {
        time.setText(mActivity.getResources().getString(R.string.please_select_time));
        finalModelCustomFinalData.setData("");

        for (int i = 0; i < _arrayList.getConfig().getCustomOptions().size(); i++) {
            ModelConfig.ConfigOption op = (ModelConfig.ConfigOption) time.getTag();
            ModelConfig.CustomOption co = _arrayList.getConfig().getCustomOptions().get(i);
            if (co.getOptionId().equals(op.getOptionId())) {
                for (int j = 0; j < customOptionsSelections.size(); j++) {
                    if (customOptionsSelections.get(j).getOrder().equals(co.getOrder())) {
                        if (!customOptionsSelections.get(j).getSelectedPrices().isEmpty()) {
                            customOptionsSelections.get(j).getSelectedPrices().clear();
                        }
                    }
                }
            }
            // Updating final price
            TextView tvFinalPrice = finalView.findViewById(R.id.activity_product_detail_tv_final_price);
            double productPrice = Double.parseDouble(_arrayList.getProduct().getSelectionPrice());
            double finalPrice = 0;
            for (int j = 0; j < customOptionsSelections.size(); j++) {
                for (int k = 0; k < customOptionsSelections.get(j).getSelectedPrices().size(); k++) {
                    finalPrice += customOptionsSelections.get(j).getSelectedPrices().get(k).getPrice();
                }
            }
            finalPrice += productPrice;

            String strPrice = String.format("%.2f", finalPrice);
            String strPriceFinal = _arrayList.getProduct().getModelPriceFormat().getPattern();

            if (!_arrayList.getProduct().getModelPriceFormat().getDecimalSymbol().equals(".")) {
                strPrice = strPrice.replace(".", _arrayList.getProduct().getModelPriceFormat().getDecimalSymbol());
            }

            tvFinalPrice.setText(String.format(strPriceFinal, (strPrice)));
        }
        ivCross.setVisibility(View.GONE);
    }

    /**
     * The file custom option at poszz is remembered in fileTemp and selectedFileIndex, so the
     * chosen file can be attached to it when the result comes back.
     */
    private void imageChooserMethod(ArrayList<ModelConfig.CustomOption> arrayList, String type, int poszz) {
        this.selectedFileIndex = poszz;
        fileTemp = arrayList.get(poszz);
        // The option's selected id is set to its own index, marking which file slot is pending.
        arrayList.get(poszz).setSelectedOptionId(String.valueOf(selectedFileIndex));
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        intent.putExtra("index", poszz);
        setResult(98, intent);
        // Request code 98 must match the code checked when the picker result is handled.
        myStartActivityForResult(Intent.createChooser(intent, getString(R.string.select_file)), 98);
    }
}
