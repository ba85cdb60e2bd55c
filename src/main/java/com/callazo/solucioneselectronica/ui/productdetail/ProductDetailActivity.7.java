package com.callazo.solucioneselectronica.ui.productdetail;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.cardview.widget.CardView;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.pojo.ModelConfig;
import com.callazo.solucioneselectronica.pojo.ModelCustomFinalData;
import com.callazo.solucioneselectronica.pojo.ModelCustomOptionsSelection;
import com.callazo.solucioneselectronica.pojo.ModelFilesData;
import com.callazo.solucioneselectronica.pojo.ModelPrices;
import com.callazo.solucioneselectronica.pojo.ModelProductDetails;
import com.callazo.solucioneselectronica.pojo.ModelProducts;
import com.callazo.solucioneselectronica.ui.base.BaseActivity;
import com.callazo.solucioneselectronica.ui.sampleproduct.SampleProductActivity;
import com.callazo.solucioneselectronica.utility.DateUtils;
import com.callazo.solucioneselectronica.utility.ThemeUtils;
import com.callazo.solucioneselectronica.utility.UserPreferences;
import com.callazo.solucioneselectronica.utility.Utils;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductDetailActivity extends BaseActivity<ProductDetailContract.ProductDetailPresenter> implements ProductDetailContract.ProductDetailView {
    public ArrayList<ModelProductDetails> arrayList;
    private AppCompatActivity mActivity;
    private List<ModelCustomFinalData> modelCustomFinalDataList;
    private List<ModelFilesData> modelFilesDataList;
    private LayoutInflater inflater;
    private UserPreferences mPreference;
    ArrayList<ModelCustomOptionsSelection> customOptionsSelections = new ArrayList<>();

    // Builds the option views (attributes, custom options, download links) of a product and keeps
    // the shown final price in step with the selected options.
    private void setupOptionSelection(final View mView, final int position, final ModelProductDetails modelProductDetails) {
        LinearLayout layoutOptionHeader =  mView.findViewById(R.id.layoutOptionsHeader);
        final CardView cardView =  mView.findViewById(R.id.product_detail_option_layout);
        ImageView refreshIv =  mView.findViewById(R.id.product_detail_refersh_iv);
        ThemeUtils.setImageDrawableColor(refreshIv, 0);
        LinearLayout optionMainContainer =  mView.findViewById(R.id.product_detail_option_container);
        // The container is emptied first because refresh calls this method again on the same view.
        // Without this, rows would be duplicated.
        if (optionMainContainer.getChildCount() > 0)
            optionMainContainer.removeAllViews();
        if (modelProductDetails != null) {
            // A grouped product shows only its group layout, and no refresh button, since it has
            // no selectable options to reset.
            if (arrayList.get(position).getConfig().getType().equalsIgnoreCase("grouped")) {
                if (modelProductDetails.getConfig().getGroupProducts().size() > 0) {
                    setupGroupOptionLayout(optionMainContainer, modelProductDetails.getConfig().getGroupProducts(), modelProductDetails.getAssociatedProducts());
                    refreshIv.setVisibility(View.GONE);
                    cardView.setVisibility(View.VISIBLE);
                    layoutOptionHeader.setVisibility(View.VISIBLE);
                } else {
                    cardView.setVisibility(View.GONE);
                    layoutOptionHeader.setVisibility(View.GONE);
                }
            } else {
                if (modelProductDetails.getConfig().getAttributes().size() > 0) {
                    final ArrayList<ModelConfig.Attribute> modelAttributes = modelProductDetails.getConfig().getAttributes();
                    for (int a = 0; a < modelAttributes.size(); a++) {
                        View optionContainerView = inflater.inflate(R.layout.new_option_container_layout, optionMainContainer, false);
                        final TextView optionLabelTv = optionContainerView.findViewById(R.id.option_label_tv);
                        final TextView optionSelectedTv = optionContainerView.findViewById(R.id.option_selected_option_tv);
                        LinearLayout optionContainer = optionContainerView.findViewById(R.id.option_container_scroll);
                        HorizontalScrollView horizontalScrollView = optionContainerView.findViewById(R.id.option_horizontal_scroll);
                        horizontalScrollView.setVisibility(View.VISIBLE);
                        optionContainer.setOrientation(LinearLayout.HORIZONTAL);
                        // The row is tagged with the attribute id and each choice with its option
                        // id. The click handlers compare these tags as strings to find the chosen
                        // option.
                        optionContainer.setTag(modelAttributes.get(a).getId());
                        final String optionTitle = modelProductDetails.getConfig().getAttributes().get(a).getLabel();
                        optionLabelTv.setText(optionTitle);
                        String code = modelAttributes.get(a).getCode();
                        // Color and manufacturer attributes are shown as swatches. A value
                        // starting with "#" is parsed as a colour tint, and anything else is
                        // loaded as an image.
                        if (code.equalsIgnoreCase("color") || code.equalsIgnoreCase("manufacturer")) {
                            for (int i1 = 0; i1 < modelAttributes.get(a).getOptions().size(); i1++) {
                                View optionColorLayout = inflater.inflate(R.layout.option_color_layout, optionContainer, false);
                                ImageView colorImageView =  optionColorLayout.findViewById(R.id.option_iv);
                                optionColorLayout.setTag(modelAttributes.get(a).getOptions().get(i1).getId());
                                if (modelAttributes.get(a).getOptions().get(i1).getOptionImage().startsWith("#")) {
                                    colorImageView.setColorFilter(Color.parseColor(modelAttributes.get(a).getOptions().get(i1).getOptionImage()));
                                } else {
                                    setupImage(colorImageView, modelAttributes.get(a).getOptions().get(i1).getOptionImage());
                                }
                                optionColorLayout.setOnClickListener(view -> {
                                    ViewGroup parent = (ViewGroup) view.getParent();
                                    for (ModelConfig.Attribute attribute : modelProductDetails.getConfig().getAttributes()) {
                                        if (String.valueOf(attribute.getId()).equals(String.valueOf(parent.getTag()))) {
                                            for (ModelConfig.Option option : attribute.getOptions()) {
                                                if (String.valueOf(option.getId()).equals(String.valueOf(view.getTag()))) {
                                                    attribute.setSelectedOptionId(String.valueOf(option.getId()));
                                                    optionSelectedTv.setText(option.getLabel());
                                                }
                                            }
                                        }
                                    }
                                    optionLabelTv.setText(optionTitle);
                                    // Only swatch clicks redraw the image pager. Size-style
                                    // choices just update the label and the selection.
                                    setupImageViewPager(mView, position);
                                });
                                optionContainer.addView(optionColorLayout);
                            }
                        } else {
                            for (int b = 0; b < modelAttributes.get(a).getOptions().size(); b++) {
                                View optionLnearLayout = inflater.inflate(R.layout.option_size_layout, optionContainer, false);
                                optionLnearLayout.setTag(modelAttributes.get(a).getOptions().get(b).getId());
                                TextView optionsChildTv =  optionLnearLayout.findViewById(R.id.option_tv);
                                optionsChildTv.setText(modelAttributes.get(a).getOptions().get(b).getLabel());
                                ThemeUtils.setViewPagerDeSelector(optionsChildTv);
                                optionLnearLayout.setOnClickListener(view -> {
                                    ViewGroup parent = (ViewGroup) view.getParent();
                                    for (ModelConfig.Attribute attribute : modelProductDetails.getConfig().getAttributes()) {
                                        if (String.valueOf(attribute.getId()).equals(String.valueOf(parent.getTag()))) {
                                            for (ModelConfig.Option option : attribute.getOptions()) {
                                                if (String.valueOf(option.getId()).equals(String.valueOf(view.getTag()))) {
                                                    attribute.setSelectedOptionId(String.valueOf(option.getId()));
                                                    optionSelectedTv.setText(option.getLabel());
                                                }
                                            }
                                        }
                                    }
                                    optionLabelTv.setText(optionTitle);
                                });
                                optionContainer.addView(optionLnearLayout);
                            }
                        }
                        optionMainContainer.addView(optionContainerView);
                    }
                }
                for (int c = 0; c < modelProductDetails.getConfig().getCustomOptions().size(); c++) {
                    final ArrayList<ModelConfig.CustomOption> customOptions = modelProductDetails.getConfig().getCustomOptions();
                    final String type = customOptions.get(c).getType();
                    final ModelCustomOptionsSelection optionsSelection = new ModelCustomOptionsSelection();
                    optionsSelection.setOrder(customOptions.get(c).getOrder());
                    optionsSelection.setType(type);
                    // Every type except "file" gets a standard container with the horizontal
                    // scroll hidden. File options get their own row below.
                    if (!type.equals("file")) {
                        View optionContainerView = inflater.inflate(R.layout.new_option_container_layout, optionMainContainer, false);
                        TextView optionLabelTv =  optionContainerView.findViewById(R.id.option_label_tv);
                        LinearLayout optionContainer =  optionContainerView.findViewById(R.id.option_container);
                        HorizontalScrollView horizontalScrollView = optionContainerView.findViewById(R.id.option_horizontal_scroll);
                        horizontalScrollView.setVisibility(View.GONE);
                        optionContainer.setOrientation(LinearLayout.HORIZONTAL);
                        optionLabelTv.setText(customOptions.get(c).getTitle());
                        if (!type.isEmpty() && (type.equalsIgnoreCase("drop_down") || type.equalsIgnoreCase("radio"))) {
                            View optionRadioLayout = inflater.inflate(R.layout.option_radio_layout, optionContainer, false);
                            RadioGroup radioGroup =  optionRadioLayout.findViewById(R.id.option_rg);
                            final ModelCustomFinalData customFinalData = new ModelCustomFinalData();
                            customFinalData.setOptionId(customOptions.get(c).getOptionId());
                            customFinalData.setViewType(customOptions.get(c).getType());
                            // The final data id is the custom option's index, stored as a string.
                            customFinalData.setId(String.valueOf(c));
                            final int finalC = c;
                            for (int k = 0; k < customOptions.get(c).getConfigOptions().size(); k++) {
                                final ModelConfig.ConfigOption configOption = customOptions.get(finalC).getConfigOptions().get(k);
                                // Only config options whose option id equals their custom option's
                                // id become buttons. Any others are silently skipped.
                                if (customOptions.get(finalC).getOptionId().equals(configOption.getOptionId())) {
                                    radioGroup.setTag(customOptions.get(finalC));
                                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT);
                                    AppCompatRadioButton radioButton = new AppCompatRadioButton(mActivity);
                                    ThemeUtils.manageRBTheme(radioButton);
                                    // The radio id is parsed from the option type id, so that
                                    // value must be an integer string. A non-numeric value throws
                                    // NumberFormatException here and stops the whole build.
                                    radioButton.setId(Integer.parseInt(configOption.getOptionTypeId()));
                                    radioButton.setHighlightColor(Color.parseColor(mPreference.getThemeColor()));
                                    radioButton.setTag(configOption);
                                    // The price is shown beside the title unless it is empty or
                                    // exactly the currency code followed by "0.00". Any other zero
                                    // formatting still shows a price.
                                    if (!configOption.getPrice().isEmpty() && !configOption.getPrice().equals(mPreference.getCurrencyCode() + "0.00")) {
                                        radioButton.setText(configOption.getTitle() + " (" + configOption.getPrice() + ") ");
                                    } else {
                                        radioButton.setText(configOption.getTitle());
                                    }
                                    radioButton.setLayoutParams(layoutParams);
                                    radioButton.setOnCheckedChangeListener((compoundButton, checked) -> {
                                        if (checked) {
                                            final ArrayList<ModelConfig.CustomOption> customOptionArrayList = modelProductDetails.getConfig().getCustomOptions();
                                            for (int i = 0; i < customOptionArrayList.size(); i++) {
                                                // The radio button's parent is the RadioGroup, whose
                                                // tag was set to the custom option when its buttons
                                                // were built. Matching is by option id, not by
                                                // position.
                                                ViewGroup parent = (ViewGroup) compoundButton.getParent();
                                                ModelConfig.CustomOption customOption = (ModelConfig.CustomOption) parent.getTag();
                                                if (customOptionArrayList.get(i).getOptionId().equals(customOption.getOptionId())) {
                                                    ModelConfig.ConfigOption configOptionA = (ModelConfig.ConfigOption) compoundButton.getTag();
                                                    // For radio options, the final data is the chosen
                                                    // config option's type id. The custom option's
                                                    // selected id is only updated when that id is found
                                                    // among its own config options.
                                                    customFinalData.setData(configOptionA.getOptionTypeId());
                                                    Utils.showLog("Rb option : " + configOptionA.getTitle());
                                                    for (int a = 0; a < customOptionsSelections.size(); a++) {
                                                        if (customOptionsSelections.get(a).getOrder().equals(customOption.getOrder())) {
                                                            if (!customOptionsSelections.get(a).getSelectedPrices().isEmpty())
                                                                customOptionsSelections.get(a).getSelectedPrices().clear();
                                                            ModelPrices modelPrices = new ModelPrices();
                                                            // Only the default price is added to the total, not
                                                            // the displayed price string. The entry's price list
                                                            // is replaced with a single new list, so one radio
                                                            // choice contributes exactly one price.
                                                            modelPrices.setPrice(Double.valueOf(configOptionA.getDefaultPrice()));
                                                            ArrayList<ModelPrices> modelPricesArrayList = new ArrayList<>();
                                                            modelPricesArrayList.add(modelPrices);
                                                            customOptionsSelections.get(a).setSelectedPrices(modelPricesArrayList);
                                                        }
                                                    }
                                                    ArrayList<ModelConfig.ConfigOption> configOptionList = customOptionArrayList.get(i).getConfigOptions();
                                                    for (int j = 0; j < configOptionList.size(); j++) {
                                                        if (configOptionList.get(j).getOptionTypeId().equals(configOptionA.getOptionTypeId())) {
                                                            customOptionArrayList.get(i).setSelectedOptionId(configOptionA.getOptionTypeId());
                                                        }
                                                    }
                                                }
                                            }
                                            TextView tvFinalPrice = mView.findViewById(R.id.activity_product_detail_tv_final_price);
                                            // getSelectionPrice must be a plain number string.
                                            // Double.parseDouble throws on an empty or formatted
                                            // value, which would abort this listener.
                                            double price = Double.parseDouble(modelProductDetails.getProduct().getSelectionPrice());
                                            double totalOptionPrice = 0;
                                            for (int j = 0; j < customOptionsSelections.size(); j++) {
                                                for (int i1 = 0; i1 < customOptionsSelections.get(j).getSelectedPrices().size(); i1++) {
                                                    double optionPrice = customOptionsSelections.get(j).getSelectedPrices().get(i1).getPrice();
                                                    totalOptionPrice = totalOptionPrice + optionPrice;
                                                }
                                            }
                                            // The shown total is the selection price plus every
                                            // price held across all selection entries. Each entry
                                            // holds at most one price, so re-selecting within one
                                            // option replaces its contribution instead of adding
                                            // to it. For example, 100.00 plus 15.50 plus 4.50
                                            // shows "120.00".
                                            double totalPrice = price + totalOptionPrice;
                                            // "%.2f" formats with the default locale, so the
                                            // output may already contain a non-dot separator. The
                                            // replace below only swaps '.', so it has nothing to
                                            // change in that case. The result goes through the
                                            // product pattern, where the pattern is expected to
                                            // hold one %s.
                                            String finalPrice = String.format("%.2f", totalPrice);
                                            // A product decimal symbol of "," turns "120.00" into
                                            // "120,00" before it is put into the price pattern.
                                            if (!modelProductDetails.getProduct().getModelPriceFormat().getDecimalSymbol().equals("."))
                                                finalPrice = finalPrice.replace(".", modelProductDetails.getProduct().getModelPriceFormat().getDecimalSymbol());
                                            tvFinalPrice.setText(String.format(modelProductDetails.getProduct().getModelPriceFormat().getPattern(), finalPrice));
                                        }
                                    });
                                    radioGroup.addView(radioButton);
                                }
                            }
                            // The radio block and its final data are registered only if at least
                            // one button was made. An option whose config options all fail the id
                            // match produces no row and no submitted data.
                            if (radioGroup.getChildCount() > 0) {
                                modelCustomFinalDataList.add(customFinalData);
                                optionContainer.addView(optionRadioLayout);
                            }
                        } else if (!type.isEmpty() && type.equalsIgnoreCase("checkbox") || type.equalsIgnoreCase("multiple")) {
                            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                            final View checkboxView = inflater.inflate(R.layout.option_checkbox_layout, optionContainer, false);
                            final ModelCustomFinalData customFinalData = new ModelCustomFinalData();
                            final ArrayList<String> checkBoxList = new ArrayList<>();
                            customFinalData.setOptionId(customOptions.get(c).getOptionId());
                            customFinalData.setViewType(customOptions.get(c).getType());
                            customFinalData.setId(String.valueOf(c));
                            final int finalC1 = c;
                            for (int k = 0; k < customOptions.get(c).getConfigOptions().size(); k++) {
                                final ModelConfig.ConfigOption configOption = customOptions.get(finalC1).getConfigOptions().get(k);
                                if (customOptions.get(finalC1).getOptionId().equals(configOption.getOptionId())) {
                                    checkboxView.setTag(customOptions.get(finalC1));
                                    AppCompatCheckBox checkBox = new AppCompatCheckBox(mActivity);
                                    ThemeUtils.manageCheckboxTheme(checkBox);
                                    checkBox.setHighlightColor(Color.parseColor(mPreference.getThemeColor()));
                                    checkBox.setTag(configOption);
                                    if (!configOption.getPrice().isEmpty() && !configOption.getPrice().equals(mPreference.getCurrencyCode() + "0.00")) {
                                        checkBox.setText(configOption.getTitle() + " (" + configOption.getPrice() + ") ");
                                    } else {
                                        checkBox.setText(configOption.getTitle());
                                    }
                                    checkBox.setLayoutParams(layoutParams);
                                    checkBox.setOnCheckedChangeListener((compoundButton, b) -> {
                                        final ArrayList<ModelConfig.CustomOption> customOptionArrayList = modelProductDetails.getConfig().getCustomOptions();
                                        for (int l = 0; l < customOptionArrayList.size(); l++) {
                                            // The checkbox's parent is the inflated checkbox
                                            // layout, which must be a LinearLayout tagged with its
                                            // custom option. Every child is cast to
                                            // AppCompatCheckBox, so nothing else may be added to
                                            // it.
                                            LinearLayout mainContainer = (LinearLayout) compoundButton.getParent();
                                            ModelConfig.CustomOption customOption = (ModelConfig.CustomOption) mainContainer.getTag();
                                            if (customOptionArrayList.get(l).getOptionId().equals(customOption.getOptionId())) {
                                                // The checked id list is rebuilt from scratch on
                                                // every toggle, by scanning all boxes rather than
                                                // applying the single change.
                                                checkBoxList.clear();
                                                for (int y = 0; y < mainContainer.getChildCount(); y++) {
                                                    AppCompatCheckBox checkBoxA = (AppCompatCheckBox) mainContainer.getChildAt(y);
                                                    ModelConfig.ConfigOption config = (ModelConfig.ConfigOption) checkBoxA.getTag();
                                                    if (checkBoxA.isChecked()) {
                                                        // The selection price is replaced by each checked
                                                        // box in turn, so only the last checked box's
                                                        // default price counts toward the total, not the sum
                                                        // of all checked boxes.
                                                        for (int a = 0; a < customOptionsSelections.size(); a++) {
                                                            if (customOptionsSelections.get(a).getOrder().equals(customOption.getOrder())) {
                                                                if (!customOptionsSelections.get(a).getSelectedPrices().isEmpty())
                                                                    customOptionsSelections.get(a).getSelectedPrices().clear();
                                                                ModelPrices modelPrices = new ModelPrices();
                                                                modelPrices.setPrice(Double.valueOf(config.getDefaultPrice()));
                                                                ArrayList<ModelPrices> modelPricesArrayList = new ArrayList<>();
                                                                modelPricesArrayList.add(modelPrices);
                                                                customOptionsSelections.get(a).setSelectedPrices(modelPricesArrayList);
                                                            }
                                                        }
                                                        checkBoxList.add(config.getOptionTypeId());
                                                    }
                                                }
                                                // The list's toString is stored, for example "[12,
                                                // 15]", or "[]" when nothing is checked. The same
                                                // string becomes the option's selected id.
                                                customFinalData.setData(checkBoxList.toString());
                                                customOptionArrayList.get(l).setSelectedOptionId(checkBoxList.toString());
                                            }
                                        }
                                        TextView tvFinalPrice = mView.findViewById(R.id.activity_product_detail_tv_final_price);
                                        double price = Double.parseDouble(modelProductDetails.getProduct().getSelectionPrice());
                                        double totalOptionPrice = 0;
                                        for (int j = 0; j < customOptionsSelections.size(); j++) {
                                            for (int i1 = 0; i1 < customOptionsSelections.get(j).getSelectedPrices().size(); i1++) {
                                                double optionPrice = customOptionsSelections.get(j).getSelectedPrices().get(i1).getPrice();
                                                totalOptionPrice = totalOptionPrice + optionPrice;
                                            }
                                        }
                                        double totalPrice = price + totalOptionPrice;
                                        String finalPrice = String.format("%.2f", totalPrice);
                                        if (!modelProductDetails.getProduct().getModelPriceFormat().getDecimalSymbol().equals("."))
                                            finalPrice = finalPrice.replace(".", modelProductDetails.getProduct().getModelPriceFormat().getDecimalSymbol());
                                        tvFinalPrice.setText(String.format(modelProductDetails.getProduct().getModelPriceFormat().getPattern(), finalPrice));
                                    });
                                    ((LinearLayout) checkboxView).addView(checkBox);
                                }
                            }
                            if (((LinearLayout) checkboxView).getChildCount() > 0) {
                                // This seeds the final data with "[]" so an untouched checkbox
                                // option still submits a value.
                                customFinalData.setData(checkBoxList.toString());
                                modelCustomFinalDataList.add(customFinalData);
                                optionContainer.addView(checkboxView);
                            }
                        } else if (!type.isEmpty() && type.equalsIgnoreCase("field")) {
                            for (int k = 0; k < customOptions.get(c).getConfigOptions().size(); k++) {
                                final ModelConfig.ConfigOption configOption = customOptions.get(c).getConfigOptions().get(k);
                                final ModelCustomFinalData customFinalData = new ModelCustomFinalData();
                                customFinalData.setOptionId(configOption.getOptionId());
                                customFinalData.setViewType(configOption.getType());
                                customFinalData.setId(String.valueOf(c));
                                if (!configOption.getPrice().isEmpty() && !configOption.getPrice().equals(mPreference.getCurrencyCode() + "0.00")) {
                                    optionLabelTv.setText(customOptions.get(c).getTitle() + " (" + configOption.getPrice() + ") ");
                                }
                                View fieldLayout = inflater.inflate(R.layout.option_field_layout, optionContainer, false);
                                final EditText optionEt = fieldLayout.findViewById(R.id.option_et);
                                final TextView tvMaxChar = fieldLayout.findViewById(R.id.tvMaxChar);
                                tvMaxChar.setText("Maximum " + configOption.getMaxCharacters() + " Characters");
                                optionEt.setTag(configOption);
                                optionEt.setHint(configOption.getTitle());
                                optionEt.setTextSize(13);
                                optionEt.setSingleLine(true);
                                // The length filter stops input at the maximum, so the text can
                                // reach the maximum but never exceed it. The toast below therefore
                                // fires once the field is full, and on each edit while it stays
                                // full.
                                optionEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(configOption.getMaxCharacters())});
                                optionEt.addTextChangedListener(new TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                    }

                                    @Override
                                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                    }

                                    @Override
                                    public void afterTextChanged(Editable editable) {
                                        // The final data tracks the raw text on every change,
                                        // including the empty string after clearing.
                                        customFinalData.setData(editable.toString());
                                        for (int i = 0; i < modelProductDetails.getConfig().getCustomOptions().size(); i++) {
                                            ModelConfig.CustomOption customOptionFinal = modelProductDetails.getConfig().getCustomOptions().get(i);
                                            ModelConfig.ConfigOption configOption1 = (ModelConfig.ConfigOption) optionEt.getTag();
                                            if (customOptionFinal.getOptionId().equalsIgnoreCase(configOption1.getOptionId())) {
                                                // Empty text removes this option's price from the
                                                // total. Any non-empty text adds the option's
                                                // default price once, whatever its length.
                                                if (!editable.toString().isEmpty()) {
                                                    if (editable.toString().length() >= configOption1.getMaxCharacters()) {
                                                        showToast("You can add max " + configOption1.getMaxCharacters() + " characters.");
                                                    }
                                                    for (int a = 0; a < customOptionsSelections.size(); a++) {
                                                        if (customOptionsSelections.get(a).getOrder().equals(customOptionFinal.getOrder())) {
                                                            if (!customOptionsSelections.get(a).getSelectedPrices().isEmpty())
                                                                customOptionsSelections.get(a).getSelectedPrices().clear();
                                                            ModelPrices modelPrices = new ModelPrices();
                                                            modelPrices.setPrice(Double.valueOf(configOption1.getDefaultPrice()));
                                                            ArrayList<ModelPrices> modelPricesArrayList = new ArrayList<>();
                                                            modelPricesArrayList.add(modelPrices);
                                                            customOptionsSelections.get(a).setSelectedPrices(modelPricesArrayList);
                                                        }
                                                    }
                                                    showLog("Field tag : " + editable);
                                                    customOptionFinal.setSelectedOptionId(editable.toString());
                                                } else {
                                                    for (int a = 0; a < customOptionsSelections.size(); a++) {
                                                        if (customOptionsSelections.get(a).getOrder().equals(customOptionFinal.getOrder())) {
                                                            if (!customOptionsSelections.get(a).getSelectedPrices().isEmpty())
                                                                customOptionsSelections.get(a).getSelectedPrices().clear();

                                                        }
                                                    }
                                                }
                                            }
                                            // The total is recomputed once per custom option
                                            // inside the loop, not once per edit. The last pass
                                            // leaves the same text, so the displayed price is
                                            // unaffected.
                                            TextView tvFinalPrice = mView.findViewById(R.id.activity_product_detail_tv_final_price);
                                            double price = Double.parseDouble(modelProductDetails.getProduct().getSelectionPrice());
                                            double totalOptionPrice = 0;
                                            for (int j = 0; j < customOptionsSelections.size(); j++) {
                                                for (int i1 = 0; i1 < customOptionsSelections.get(j).getSelectedPrices().size(); i1++) {
                                                    double optionPrice = customOptionsSelections.get(j).getSelectedPrices().get(i1).getPrice();
                                                    totalOptionPrice = totalOptionPrice + optionPrice;
                                                }
                                            }
                                            double totalPrice = price + totalOptionPrice;
                                            String finalPrice = String.format("%.2f", totalPrice);
                                            if (!modelProductDetails.getProduct().getModelPriceFormat().getDecimalSymbol().equals(".")) {
                                                finalPrice = finalPrice.replace(".", modelProductDetails.getProduct().getModelPriceFormat().getDecimalSymbol());
                                            }
                                            tvFinalPrice.setText(String.format(modelProductDetails.getProduct().getModelPriceFormat().getPattern(), finalPrice));
                                        }
                                    }
                                });
                                modelCustomFinalDataList.add(customFinalData);
                                optionContainer.addView(fieldLayout);
                            }
                        } else if (!type.isEmpty() && type.equalsIgnoreCase("area")) {
                            for (int k = 0; k < customOptions.get(c).getConfigOptions().size(); k++) {
                                final ModelConfig.ConfigOption configOption = customOptions.get(c).getConfigOptions().get(k);
                                final ModelCustomFinalData customFinalData = new ModelCustomFinalData();
                                customFinalData.setOptionId(configOption.getOptionId());
                                customFinalData.setViewType(configOption.getType());
                                customFinalData.setId(String.valueOf(c));
                                if (!configOption.getPrice().isEmpty() && !configOption.getPrice().equals(mPreference.getCurrencyCode() + "0.00")) {
                                    optionLabelTv.setText(customOptions.get(c).getTitle() + " (" + configOption.getPrice() + ") ");
                                }
                                View areaOptionView = inflater.inflate(R.layout.option_field_layout, optionContainer, false);
                                final EditText optionEt = areaOptionView.findViewById(R.id.option_et);
                                final TextView tvMaxChar = areaOptionView.findViewById(R.id.tvMaxChar);
                                tvMaxChar.setText("Maximum " + configOption.getMaxCharacters() + " Characters");
                                optionEt.setTag(configOption);
                                optionEt.setHint(configOption.getTitle());
                                // An area option uses the same layout as a field but shows three
                                // lines, with text anchored to the top. It is not forced to a
                                // single line.
                                optionEt.setLines(3);
                                optionEt.setTextSize(13);
                                optionEt.setGravity(Gravity.TOP);
                                optionEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(configOption.getMaxCharacters())});
                                optionEt.addTextChangedListener(new TextWatcher() {

                                    @Override
                                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                    }

                                    @Override
                                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                                    }

                                    @Override
                                    public void afterTextChanged(Editable editable) {
                                        customFinalData.setData(editable.toString());
                                        for (int i = 0; i < modelProductDetails.getConfig().getCustomOptions().size(); i++) {
                                            ModelConfig.CustomOption customOptionFinal = modelProductDetails.getConfig().getCustomOptions().get(i);
                                            ModelConfig.ConfigOption configOption1 = (ModelConfig.ConfigOption) optionEt.getTag();
                                            if (customOptionFinal.getOptionId().equalsIgnoreCase(configOption1.getOptionId())) {
                                                if (!editable.toString().isEmpty()) {
                                                    if (editable.toString().length() >= configOption1.getMaxCharacters()) {
                                                        showToast("You can add max " + configOption1.getMaxCharacters() + " characters.");
                                                    }
                                                    for (int a = 0; a < customOptionsSelections.size(); a++) {
                                                        if (customOptionsSelections.get(a).getOrder().equals(customOptionFinal.getOrder())) {
                                                            if (!customOptionsSelections.get(a).getSelectedPrices().isEmpty())
                                                                customOptionsSelections.get(a).getSelectedPrices().clear();
                                                            ModelPrices modelPrices = new ModelPrices();
                                                            modelPrices.setPrice(Double.valueOf(configOption1.getDefaultPrice()));
                                                            ArrayList<ModelPrices> modelPricesArrayList = new ArrayList<>();
                                                            modelPricesArrayList.add(modelPrices);
                                                            customOptionsSelections.get(a).setSelectedPrices(modelPricesArrayList);
                                                        }
                                                    }
                                                    showLog("Field tag : " + editable);
                                                    customOptionFinal.setSelectedOptionId(editable.toString());
                                                } else {
                                                    for (int a = 0; a < customOptionsSelections.size(); a++) {
                                                        if (customOptionsSelections.get(a).getOrder().equals(customOptionFinal.getOrder())) {
                                                            if (!customOptionsSelections.get(a).getSelectedPrices().isEmpty())
                                                                customOptionsSelections.get(a).getSelectedPrices().clear();

                                                        }
                                                    }
                                                }
                                            }
                                            TextView tvFinalPrice = mView.findViewById(R.id.activity_product_detail_tv_final_price);
                                            double price = Double.parseDouble(modelProductDetails.getProduct().getSelectionPrice());
                                            double totalOptionPrice = 0;
                                            for (int j = 0; j < customOptionsSelections.size(); j++) {
                                                for (int i1 = 0; i1 < customOptionsSelections.get(j).getSelectedPrices().size(); i1++) {
                                                    double optionPrice = customOptionsSelections.get(j).getSelectedPrices().get(i1).getPrice();
                                                    totalOptionPrice = totalOptionPrice + optionPrice;
                                                }
                                            }
                                            double totalPrice = price + totalOptionPrice;
                                            String finalPrice = String.format("%.2f", totalPrice);
                                            if (!modelProductDetails.getProduct().getModelPriceFormat().getDecimalSymbol().equals(".")) {
                                                finalPrice = finalPrice.replace(".", modelProductDetails.getProduct().getModelPriceFormat().getDecimalSymbol());
                                            }
                                            tvFinalPrice.setText(String.format(modelProductDetails.getProduct().getModelPriceFormat().getPattern(), finalPrice));
                                        }
                                    }
                                });

                                modelCustomFinalDataList.add(customFinalData);
                                optionContainer.addView(areaOptionView);
                            }
                        } else if (!type.isEmpty() && type.equalsIgnoreCase("date")) {
                            for (int k = 0; k < customOptions.get(c).getConfigOptions().size(); k++) {
                                final ModelConfig.ConfigOption configOption = customOptions.get(c).getConfigOptions().get(k);
                                final ModelCustomFinalData customFinalData = new ModelCustomFinalData();
                                customFinalData.setOptionId(configOption.getOptionId());
                                customFinalData.setViewType(configOption.getType());
                                customFinalData.setId(String.valueOf(c));
                                if (!configOption.getPrice().isEmpty() && !configOption.getPrice().equals(mPreference.getCurrencyCode() + "0.00")) {
                                    optionLabelTv.setText(customOptions.get(c).getTitle() + " (" + configOption.getPrice() + ") ");
                                } else {
                                    optionLabelTv.setText(customOptions.get(c).getTitle());
                                }
                                View dateLayout = inflater.inflate(R.layout.option_date_layout, optionContainer, false);
                                final TextView tvDatePicker =  dateLayout.findViewById(R.id.option_date_tv);
                                final ImageView ivSelectOption =  dateLayout.findViewById(R.id.option_change_date_iv);
                                final ImageView optionClear = dateLayout.findViewById(R.id.optionClear);
                                ThemeUtils.setSecondaryImageViewTint(optionClear);
                                ThemeUtils.setSecondaryImageViewTint(ivSelectOption);
                                tvDatePicker.setText(mActivity.getResources().getString(R.string.please_select_date));
                                tvDatePicker.setTag(configOption);
                                // Clearing resets the label, hides the clear button, empties the
                                // final data, drops this option's price and blanks the selected
                                // id. The total is then recomputed without it.
                                optionClear.setOnClickListener(v -> {
                                    tvDatePicker.setText(mActivity.getResources().getString(R.string.please_select_date));
                                    optionClear.setVisibility(View.GONE);
                                    customFinalData.setData("");
                                    for (int l = 0; l < modelProductDetails.getConfig().getCustomOptions().size(); l++) {
                                        ModelConfig.CustomOption custom = modelProductDetails.getConfig().getCustomOptions().get(l);
                                        ModelConfig.ConfigOption configOption1 = (ModelConfig.ConfigOption) tvDatePicker.getTag();
                                        if (custom.getOptionId().equals(configOption1.getOptionId())) {
                                            for (int a = 0; a < customOptionsSelections.size(); a++) {
                                                if (customOptionsSelections.get(a).getOrder().equals(custom.getOrder())) {
                                                    if (!customOptionsSelections.get(a).getSelectedPrices().isEmpty())
                                                        customOptionsSelections.get(a).getSelectedPrices().clear();
                                                }
                                            }
                                            custom.setSelectedOptionId("");
                                        }
                                        TextView tvFinalPrice = mView.findViewById(R.id.activity_product_detail_tv_final_price);
                                        double price = Double.parseDouble(modelProductDetails.getProduct().getSelectionPrice());
                                        double totalOptionPrice = 0;
                                        for (int j = 0; j < customOptionsSelections.size(); j++) {
                                            for (int i1 = 0; i1 < customOptionsSelections.get(j).getSelectedPrices().size(); i1++) {
                                                double optionPrice = customOptionsSelections.get(j).getSelectedPrices().get(i1).getPrice();
                                                totalOptionPrice = totalOptionPrice + optionPrice;
                                            }
                                        }
                                        double totalPrice = price + totalOptionPrice;
                                        String finalPrice = String.format("%.2f", totalPrice);
                                        if (!modelProductDetails.getProduct().getModelPriceFormat().getDecimalSymbol().equals(".")) {
                                            finalPrice = finalPrice.replace(".", modelProductDetails.getProduct().getModelPriceFormat().getDecimalSymbol());
                                        }
                                        tvFinalPrice.setText(String.format(modelProductDetails.getProduct().getModelPriceFormat().getPattern(), finalPrice));
                                    }
                                });
                                ivSelectOption.setOnClickListener(v -> {
                                    final Calendar calendarNow = Calendar.getInstance();
                                    int year = calendarNow.get(Calendar.YEAR);
                                    int month = calendarNow.get(Calendar.MONTH);
                                    int day = calendarNow.get(Calendar.DAY_OF_MONTH);
                                    final DatePickerDialog datePickerDialog = new DatePickerDialog(mActivity,
                                            new DatePickerDialog.OnDateSetListener() {
                                                @Override
                                                public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                                      int dayOfMonth) {
                                                    optionClear.setVisibility(View.VISIBLE);
                                                    tvDatePicker.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                                                    // The submitted date keeps the picker's zero-based
                                                    // month plus one, so 5 March is sent as month "3",
                                                    // day "5".
                                                    JSONObject jsonObject = new JSONObject();
                                                    try {
                                                        jsonObject.put("month", String.valueOf((monthOfYear + 1)));
                                                        jsonObject.put("day", String.valueOf(dayOfMonth));
                                                        jsonObject.put("year", String.valueOf(year));
                                                        customFinalData.setData(jsonObject.toString());
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                    final Calendar calendar = Calendar.getInstance();
                                                    calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                                    calendar.set(Calendar.YEAR, year);
                                                    calendar.set(Calendar.MONTH, monthOfYear + 1);
                                                    // createDateJson receives the option type together
                                                    // with the calendar. The result becomes the option's
                                                    // selected id, separate from the final data JSON
                                                    // above.
                                                    String dateJson = createDateJson(type, calendar);
                                                    // The text was just set to a date, so this
                                                    // comparison with the date-and-time prompt does not
                                                    // match here, and the clear button stays visible.
                                                    if (tvDatePicker.getText().toString().equalsIgnoreCase(mActivity.getResources().getString(R.string.please_select_date_and_time)))
                                                        optionClear.setVisibility(View.GONE);
                                                    else
                                                        optionClear.setVisibility(View.VISIBLE);
                                                    for (int l = 0; l < modelProductDetails.getConfig().getCustomOptions().size(); l++) {
                                                        ModelConfig.CustomOption custom = modelProductDetails.getConfig().getCustomOptions().get(l);
                                                        ModelConfig.ConfigOption configOption1 = (ModelConfig.ConfigOption) tvDatePicker.getTag();
                                                        if (custom.getOptionId().equals(configOption1.getOptionId())) {
                                                            for (int a = 0; a < customOptionsSelections.size(); a++) {
                                                                if (customOptionsSelections.get(a).getOrder().equals(custom.getOrder())) {
                                                                    if (!customOptionsSelections.get(a).getSelectedPrices().isEmpty())
                                                                        customOptionsSelections.get(a).getSelectedPrices().clear();
                                                                    ModelPrices modelPrices = new ModelPrices();
                                                                    modelPrices.setPrice(Double.valueOf(configOption1.getDefaultPrice()));
                                                                    ArrayList<ModelPrices> modelPricesArrayList = new ArrayList<>();
                                                                    modelPricesArrayList.add(modelPrices);
                                                                    customOptionsSelections.get(a).setSelectedPrices(modelPricesArrayList);
                                                                }
                                                            }
                                                            custom.setSelectedOptionId(dateJson);
                                                        }
                                                        TextView tvFinalPrice = mView.findViewById(R.id.activity_product_detail_tv_final_price);
                                                        double price = Double.parseDouble(modelProductDetails.getProduct().getSelectionPrice());
                                                        double totalOptionPrice = 0;
                                                        for (int j = 0; j < customOptionsSelections.size(); j++) {
                                                            for (int i1 = 0; i1 < customOptionsSelections.get(j).getSelectedPrices().size(); i1++) {
                                                                double optionPrice = customOptionsSelections.get(j).getSelectedPrices().get(i1).getPrice();
                                                                totalOptionPrice = totalOptionPrice + optionPrice;
                                                            }
                                                        }
                                                        double totalPrice = price + totalOptionPrice;
                                                        String finalPrice = String.format("%.2f", totalPrice);
                                                        if (!modelProductDetails.getProduct().getModelPriceFormat().getDecimalSymbol().equals("."))
                                                            finalPrice = finalPrice.replace(".", modelProductDetails.getProduct().getModelPriceFormat().getDecimalSymbol());
                                                        tvFinalPrice.setText(String.format(modelProductDetails.getProduct().getModelPriceFormat().getPattern(), finalPrice));
                                                    }
                                                }
                                            }, year, month, day);

                                    datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, mActivity.getString(R.string.text_cancel), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (which == DialogInterface.BUTTON_NEGATIVE) {
                                                dialog.dismiss();
                                            }
                                        }
                                    });
                                    // The picker range is limited to the current year, from 1
                                    // January to 31 December, using zero-based months 0 and 11.
                                    datePickerDialog.getDatePicker().setMinDate(DateUtils.getMinAndMaxDate(year, 0, 1));
                                    datePickerDialog.getDatePicker().setMaxDate(DateUtils.getMinAndMaxDate(year, 11, 31));
                                    datePickerDialog.show();
                                });
                                modelCustomFinalDataList.add(customFinalData);
                                optionContainer.addView(dateLayout);
                            }
                        } else if (!type.isEmpty() && type.equalsIgnoreCase("date_time")) {
                            for (int k = 0; k < customOptions.get(c).getConfigOptions().size(); k++) {
                                // One JSON object is shared by the date and time dialogs of this
                                // row. The date step writes month, day and year, and the time step
                                // adds hour, minute and day_part before storing all of it.
                                final JSONObject jsonObject = new JSONObject();
                                final ModelConfig.ConfigOption configOption = customOptions.get(c).getConfigOptions().get(k);
                                final ModelCustomFinalData customFinalData = new ModelCustomFinalData();
                                customFinalData.setOptionId(configOption.getOptionId());
                                customFinalData.setViewType(configOption.getType());
                                customFinalData.setId(String.valueOf(c));
                                if (!configOption.getPrice().isEmpty() && !configOption.getPrice().equals(mPreference.getCurrencyCode() + "0.00")) {
                                    optionLabelTv.setText(customOptions.get(c).getTitle() + " (" + configOption.getPrice() + ") ");
                                }
                                View dateLayout = inflater.inflate(R.layout.option_date_layout, optionContainer, false);
                                final TextView tvDatePicker =  dateLayout.findViewById(R.id.option_date_tv);
                                final ImageView ivSelectOption =  dateLayout.findViewById(R.id.option_change_date_iv);
                                final ImageView optionClear = dateLayout.findViewById(R.id.optionClear);
                                ThemeUtils.setSecondaryImageViewTint(optionClear);
                                ThemeUtils.setSecondaryImageViewTint(ivSelectOption);
                                tvDatePicker.setText(mActivity.getResources().getString(R.string.please_select_date_and_time));
                                tvDatePicker.setTag(configOption);
                                optionClear.setOnClickListener(v -> {
                                    tvDatePicker.setText(mActivity.getResources().getString(R.string.please_select_date_and_time));
                                    optionClear.setVisibility(View.GONE);
                                    customFinalData.setData("");
                                    for (int l = 0; l < modelProductDetails.getConfig().getCustomOptions().size(); l++) {
                                        ModelConfig.CustomOption custom = modelProductDetails.getConfig().getCustomOptions().get(l);
                                        ModelConfig.ConfigOption configOption1 = (ModelConfig.ConfigOption) tvDatePicker.getTag();
                                        if (custom.getOptionId().equals(configOption1.getOptionId())) {
                                            for (int a = 0; a < customOptionsSelections.size(); a++) {
                                                if (customOptionsSelections.get(a).getOrder().equals(custom.getOrder())) {
                                                    if (!customOptionsSelections.get(a).getSelectedPrices().isEmpty())
                                                        customOptionsSelections.get(a).getSelectedPrices().clear();
                                                }
                                            }
                                            custom.setSelectedOptionId("");
                                        }
                                        TextView tvFinalPrice = mView.findViewById(R.id.activity_product_detail_tv_final_price);
                                        double price = Double.parseDouble(modelProductDetails.getProduct().getSelectionPrice());
                                        double totalOptionPrice = 0;
                                        for (int j = 0; j < customOptionsSelections.size(); j++) {
                                            for (int i1 = 0; i1 < customOptionsSelections.get(j).getSelectedPrices().size(); i1++) {
                                                double optionPrice = customOptionsSelections.get(j).getSelectedPrices().get(i1).getPrice();
                                                totalOptionPrice = totalOptionPrice + optionPrice;
                                            }
                                        }
                                        double totalPrice = price + totalOptionPrice;
                                        String finalPrice = String.format("%.2f", totalPrice);
                                        if (!modelProductDetails.getProduct().getModelPriceFormat().getDecimalSymbol().equals(".")) {
                                            finalPrice = finalPrice.replace(".", modelProductDetails.getProduct().getModelPriceFormat().getDecimalSymbol());
                                        }
                                        tvFinalPrice.setText(String.format(modelProductDetails.getProduct().getModelPriceFormat().getPattern(), finalPrice));
                                    }
                                });
                                ivSelectOption.setOnClickListener(v -> {
                                    // The label is blanked first so the date dialog can write the
                                    // date, and the time dialog can then append the time to it.
                                    tvDatePicker.setText("");
                                    final Calendar calendarNow = Calendar.getInstance();
                                    int year = calendarNow.get(Calendar.YEAR);
                                    int month = calendarNow.get(Calendar.MONTH);
                                    int day = calendarNow.get(Calendar.DAY_OF_MONTH);
                                    int hour = calendarNow.get(Calendar.HOUR_OF_DAY);
                                    int minute = calendarNow.get(Calendar.MINUTE);
                                    TimePickerDialog timePickerDialog = new TimePickerDialog(mActivity,
                                            new TimePickerDialog.OnTimeSetListener() {
                                                @Override
                                                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                                    optionClear.setVisibility(View.VISIBLE);
                                                    // the date picked first is kept as the tag of the clicked view
                                                    Calendar calendar = (Calendar) v.getTag();
                                                    calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                                                    calendar.set(Calendar.MINUTE, minute);
                                                    String am_pm = "";
                                                    if (calendar.get(Calendar.AM_PM) == Calendar.AM) {
                                                        am_pm = "AM";
                                                    } else if (calendar.get(Calendar.AM_PM) == Calendar.PM) {
                                                        am_pm = "PM";
                                                    }
                                                    String strHrsToShow;
                                                    // Hour 0 of the 12-hour clock is shown as "12", and
                                                    // hours 1 to 9 get a leading zero. For example,
                                                    // 00:05 becomes "12:05 AM" and 13:07 becomes "01:07
                                                    // PM".
                                                    if (calendar.get(Calendar.HOUR) == 0) {
                                                        strHrsToShow = "12";
                                                    } else {
                                                        if (calendar.get(Calendar.HOUR) < 10) {
                                                            strHrsToShow = "0" + calendar.get(Calendar.HOUR);
                                                        } else {
                                                            strHrsToShow = calendar.get(Calendar.HOUR) + "";
                                                        }
                                                    }
                                                    String strMinrsToShow;
                                                    if (calendar.get(Calendar.MINUTE) < 10) {
                                                        strMinrsToShow = "0" + calendar.get(Calendar.MINUTE);
                                                    } else {
                                                        strMinrsToShow = calendar.get(Calendar.MINUTE) + "";
                                                    }
                                                    String date = tvDatePicker.getText().toString();
                                                    // The time is appended only if the label does not
                                                    // already contain the AM/PM marker, so picking twice
                                                    // does not add a second time.
                                                    if (!tvDatePicker.getText().toString().contains(am_pm))
                                                        tvDatePicker.setText(date + " " + strHrsToShow + ":" + strMinrsToShow + " " + am_pm);
                                                    if (tvDatePicker.getText().toString().equalsIgnoreCase(mActivity.getResources().getString(R.string.please_select_date_and_time)))
                                                        optionClear.setVisibility(View.GONE);
                                                    else
                                                        optionClear.setVisibility(View.VISIBLE);
                                                    try {
                                                        jsonObject.put("hour", strHrsToShow);
                                                        jsonObject.put("minute", strMinrsToShow);
                                                        // day_part is sent in lower case, "am" or "pm".
                                                        jsonObject.put("day_part", am_pm.toLowerCase());
                                                        customFinalData.setData(jsonObject.toString());
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                    String dateJson = createDateJson(type, calendar);

                                                    for (int l = 0; l < modelProductDetails.getConfig().getCustomOptions().size(); l++) {
                                                        ModelConfig.ConfigOption config = (ModelConfig.ConfigOption) tvDatePicker.getTag();
                                                        ModelConfig.CustomOption custom = modelProductDetails.getConfig().getCustomOptions().get(l);
                                                        if (custom.getOptionId().equals(config.getOptionId())) {
                                                            for (int a = 0; a < customOptionsSelections.size(); a++) {
                                                                if (customOptionsSelections.get(a).getOrder().equals(custom.getOrder())) {
                                                                    if (!customOptionsSelections.get(a).getSelectedPrices().isEmpty())
                                                                        customOptionsSelections.get(a).getSelectedPrices().clear();
                                                                    ModelPrices modelPrices = new ModelPrices();
                                                                    modelPrices.setPrice(Double.valueOf(config.getDefaultPrice()));
                                                                    ArrayList<ModelPrices> modelPricesArrayList = new ArrayList<>();
                                                                    modelPricesArrayList.add(modelPrices);
                                                                    customOptionsSelections.get(a).setSelectedPrices(modelPricesArrayList);
                                                                }
                                                            }
                                                            custom.setSelectedOptionId(dateJson);
                                                        }
                                                        TextView tvFinalPrice = mView.findViewById(R.id.activity_product_detail_tv_final_price);
                                                        double price = Double.parseDouble(modelProductDetails.getProduct().getSelectionPrice());
                                                        double totalOptionPrice = 0;
                                                        for (int j = 0; j < customOptionsSelections.size(); j++) {
                                                            for (int i1 = 0; i1 < customOptionsSelections.get(j).getSelectedPrices().size(); i1++) {
                                                                double optionPrice = customOptionsSelections.get(j).getSelectedPrices().get(i1).getPrice();
                                                                totalOptionPrice = totalOptionPrice + optionPrice;
                                                            }
                                                        }
                                                        double totalPrice = price + totalOptionPrice;
                                                        String finalPrice = String.format("%.2f", totalPrice);
                                                        if (!modelProductDetails.getProduct().getModelPriceFormat().getDecimalSymbol().equals("."))
                                                            finalPrice = finalPrice.replace(".", modelProductDetails.getProduct().getModelPriceFormat().getDecimalSymbol());
                                                        tvFinalPrice.setText(String.format(modelProductDetails.getProduct().getModelPriceFormat().getPattern(), finalPrice));
                                                    }
                                                }
                                            }, hour, minute, false);
                                    timePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, mActivity.getString(R.string.text_cancel), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (which == DialogInterface.BUTTON_NEGATIVE) {
                                                dialog.dismiss();
                                            }
                                        }
                                    });
                                    DatePickerDialog datePickerDialog = new DatePickerDialog(mActivity,
                                            new DatePickerDialog.OnDateSetListener() {
                                                @Override
                                                public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                                      int dayOfMonth) {
                                                    tvDatePicker.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                                                    try {
                                                        jsonObject.put("month", String.valueOf((monthOfYear + 1)));
                                                        jsonObject.put("day", String.valueOf(dayOfMonth));
                                                        jsonObject.put("year", String.valueOf(year));
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                    optionClear.setVisibility(View.VISIBLE);
                                                    final Calendar calendar = Calendar.getInstance();
                                                    calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                                    calendar.set(Calendar.YEAR, year);
                                                    calendar.set(Calendar.MONTH, monthOfYear);
                                                    // The picked date is stored on the clicked icon so
                                                    // the time dialog can read it back and put hour and
                                                    // minute on that same calendar.
                                                    v.setTag(calendar);
                                                    // The time dialog opens only after a date is set.
                                                    // Cancelling the date dialog restores the prompt,
                                                    // and no time is asked for.
                                                    timePickerDialog.show();
                                                }
                                            }, year, month, day);
                                    datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, mActivity.getString(R.string.text_cancel), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (which == DialogInterface.BUTTON_NEGATIVE) {
                                                dialog.dismiss();
                                                tvDatePicker.setText(mActivity.getResources().getString(R.string.please_select_date_and_time));
                                            }
                                        }
                                    });
                                    datePickerDialog.getDatePicker().setMinDate(DateUtils.getMinAndMaxDate(year, 0, 1));
                                    datePickerDialog.getDatePicker().setMaxDate(DateUtils.getMinAndMaxDate(year, 11, 31));
                                    datePickerDialog.show();
                                });
                                modelCustomFinalDataList.add(customFinalData);
                                optionContainer.addView(dateLayout);
                            }
                        } else if (!type.isEmpty() && type.equalsIgnoreCase("time")) {
                            for (int k = 0; k < customOptions.get(c).getConfigOptions().size(); k++) {
                                final ModelConfig.ConfigOption configOption = customOptions.get(c).getConfigOptions().get(k);
                                final ModelCustomFinalData customFinalData = new ModelCustomFinalData();
                                customFinalData.setOptionId(configOption.getOptionId());
                                customFinalData.setViewType(configOption.getType());
                                customFinalData.setId(String.valueOf(c));
                                if (!configOption.getPrice().isEmpty() && !configOption.getPrice().equals(mPreference.getCurrencyCode() + "0.00")) {
                                    optionLabelTv.setText(customOptions.get(c).getTitle() + " (" + configOption.getPrice() + ") ");
                                } else {
                                    optionLabelTv.setText(customOptions.get(c).getTitle());
                                }
                                View dateLayout = inflater.inflate(R.layout.option_date_layout, optionContainer, false);
                                final TextView tvDatePicker =  dateLayout.findViewById(R.id.option_date_tv);
                                final ImageView ivSelectOption =  dateLayout.findViewById(R.id.option_change_date_iv);
                                final ImageView optionClear = dateLayout.findViewById(R.id.optionClear);
                                ThemeUtils.setSecondaryImageViewTint(optionClear);
                                ThemeUtils.setSecondaryImageViewTint(ivSelectOption);
                                tvDatePicker.setText(mActivity.getResources().getString(R.string.please_select_time));
                                tvDatePicker.setTag(configOption);
                                optionClear.setOnClickListener(v -> {
                                    tvDatePicker.setText(mActivity.getResources().getString(R.string.please_select_time));
                                    optionClear.setVisibility(View.GONE);
                                    customFinalData.setData("");
                                    for (int l = 0; l < modelProductDetails.getConfig().getCustomOptions().size(); l++) {
                                        ModelConfig.CustomOption custom = modelProductDetails.getConfig().getCustomOptions().get(l);
                                        ModelConfig.ConfigOption configOption1 = (ModelConfig.ConfigOption) tvDatePicker.getTag();
                                        if (custom.getOptionId().equals(configOption1.getOptionId())) {
                                            for (int a = 0; a < customOptionsSelections.size(); a++) {
                                                if (customOptionsSelections.get(a).getOrder().equals(custom.getOrder())) {
                                                    if (!customOptionsSelections.get(a).getSelectedPrices().isEmpty())
                                                        customOptionsSelections.get(a).getSelectedPrices().clear();
                                                }
                                            }
                                            custom.setSelectedOptionId("");
                                        }
                                        TextView tvFinalPrice = mView.findViewById(R.id.activity_product_detail_tv_final_price);
                                        double price = Double.parseDouble(modelProductDetails.getProduct().getSelectionPrice());
                                        double totalOptionPrice = 0;
                                        for (int j = 0; j < customOptionsSelections.size(); j++) {
                                            for (int i1 = 0; i1 < customOptionsSelections.get(j).getSelectedPrices().size(); i1++) {
                                                double optionPrice = customOptionsSelections.get(j).getSelectedPrices().get(i1).getPrice();
                                                totalOptionPrice = totalOptionPrice + optionPrice;
                                            }
                                        }
                                        double totalPrice = price + totalOptionPrice;
                                        String finalPrice = String.format("%.2f", totalPrice);
                                        if (!modelProductDetails.getProduct().getModelPriceFormat().getDecimalSymbol().equals(".")) {
                                            finalPrice = finalPrice.replace(".", modelProductDetails.getProduct().getModelPriceFormat().getDecimalSymbol());
                                        }
                                        tvFinalPrice.setText(String.format(modelProductDetails.getProduct().getModelPriceFormat().getPattern(), finalPrice));
                                    }
                                });

                                ivSelectOption.setOnClickListener(v -> {
                                    final Calendar calendarNow = Calendar.getInstance();
                                    int hour = calendarNow.get(Calendar.HOUR_OF_DAY);
                                    int minute = calendarNow.get(Calendar.MINUTE);
                                    TimePickerDialog timePickerDialog = new TimePickerDialog(mActivity,
                                            new TimePickerDialog.OnTimeSetListener() {
                                                @Override
                                                public void onTimeSet(TimePicker view, int hourOfDay,
                                                                      int minute) {
                                                    optionClear.setVisibility(View.VISIBLE);
                                                    // A time-only option uses today's date with the
                                                    // picked hour and minute. Only the time part is
                                                    // meaningful.
                                                    Calendar calendar = Calendar.getInstance();
                                                    calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                                                    calendar.set(Calendar.MINUTE, minute);
                                                    String am_pm = "";
                                                    if (calendar.get(Calendar.AM_PM) == Calendar.AM) {
                                                        am_pm = "AM";
                                                    } else if (calendar.get(Calendar.AM_PM) == Calendar.PM) {
                                                        am_pm = "PM";
                                                    }
                                                    JSONObject jsonObject = new JSONObject();
                                                    String strHrsToShow;
                                                    if (calendar.get(Calendar.HOUR) == 0) {
                                                        strHrsToShow = "12";
                                                    } else {
                                                        if (calendar.get(Calendar.HOUR) < 10) {
                                                            strHrsToShow = "0" + calendar.get(Calendar.HOUR);
                                                        } else {
                                                            strHrsToShow = calendar.get(Calendar.HOUR) + "";
                                                        }
                                                    }
                                                    String strMinrsToShow;
                                                    if (calendar.get(Calendar.MINUTE) < 10) {
                                                        strMinrsToShow = "0" + calendar.get(Calendar.MINUTE);
                                                    } else {
                                                        strMinrsToShow = calendar.get(Calendar.MINUTE) + "";
                                                    }
                                                    tvDatePicker.setText(strHrsToShow + ":" + strMinrsToShow + " " + am_pm);
                                                    if (tvDatePicker.getText().toString().equalsIgnoreCase(mActivity.getResources().getString(R.string.please_select_date_and_time)))
                                                        optionClear.setVisibility(View.GONE);
                                                    else
                                                        optionClear.setVisibility(View.VISIBLE);
                                                    String dateJson = createDateJson(type, calendar);
                                                    try {
                                                        jsonObject.put("hour", strHrsToShow);
                                                        jsonObject.put("minute", strMinrsToShow);
                                                        jsonObject.put("day_part", am_pm.toLowerCase());
                                                        customFinalData.setData(jsonObject.toString());
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                    for (int l = 0; l < modelProductDetails.getConfig().getCustomOptions().size(); l++) {
                                                        ModelConfig.CustomOption custom = modelProductDetails.getConfig().getCustomOptions().get(l);
                                                        ModelConfig.ConfigOption configOption1 = (ModelConfig.ConfigOption) tvDatePicker.getTag();
                                                        if (custom.getOptionId().equals(configOption1.getOptionId())) {
                                                            for (int a = 0; a < customOptionsSelections.size(); a++) {
                                                                if (customOptionsSelections.get(a).getOrder().equals(custom.getOrder())) {
                                                                    if (!customOptionsSelections.get(a).getSelectedPrices().isEmpty())
                                                                        customOptionsSelections.get(a).getSelectedPrices().clear();
                                                                    ModelPrices modelPrices = new ModelPrices();
                                                                    modelPrices.setPrice(Double.valueOf(configOption1.getDefaultPrice()));
                                                                    ArrayList<ModelPrices> modelPricesArrayList = new ArrayList<>();
                                                                    modelPricesArrayList.add(modelPrices);
                                                                    customOptionsSelections.get(a).setSelectedPrices(modelPricesArrayList);
                                                                }
                                                            }
                                                            custom.setSelectedOptionId(dateJson);
                                                        }

                                                        TextView tvFinalPrice = mView.findViewById(R.id.activity_product_detail_tv_final_price);
                                                        double price = Double.parseDouble(modelProductDetails.getProduct().getSelectionPrice());
                                                        double totalOptionPrice = 0;
                                                        for (int j = 0; j < customOptionsSelections.size(); j++) {
                                                            for (int i1 = 0; i1 < customOptionsSelections.get(j).getSelectedPrices().size(); i1++) {
                                                                double optionPrice = customOptionsSelections.get(j).getSelectedPrices().get(i1).getPrice();
                                                                totalOptionPrice = totalOptionPrice + optionPrice;
                                                            }
                                                        }
                                                        double totalPrice = price + totalOptionPrice;
                                                        String finalPrice = String.format("%.2f", totalPrice);
                                                        if (!modelProductDetails.getProduct().getModelPriceFormat().getDecimalSymbol().equals("."))
                                                            finalPrice = finalPrice.replace(".", modelProductDetails.getProduct().getModelPriceFormat().getDecimalSymbol());
                                                        tvFinalPrice.setText(String.format(modelProductDetails.getProduct().getModelPriceFormat().getPattern(), finalPrice));
                                                    }
                                                }
                                            }, hour, minute, false);
                                    timePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, mActivity.getString(R.string.text_cancel), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (which == DialogInterface.BUTTON_NEGATIVE) {
                                                dialog.dismiss();
                                            }
                                        }
                                    });
                                    timePickerDialog.show();
                                });
                                modelCustomFinalDataList.add(customFinalData);
                                optionContainer.addView(dateLayout);
                            }
                        }
                        // A custom option row is added only if it gained children.
                        if (((LinearLayout)optionContainerView).getChildCount() > 0) {
                            optionMainContainer.addView(optionContainerView);
                        }
                    } else {
                        if (type.equals("file")) {
                            View fileRowView = inflater.inflate(R.layout.choose_file_layout, optionMainContainer, false);
                            ((LinearLayout)fileRowView.findViewById(R.id.mainLayout)).setOrientation(LinearLayout.VERTICAL);
                            TextView tvChooseTitle = fileRowView.findViewById(R.id.tvChooseFileTitle);
                            TextView tvImageFileName = fileRowView.findViewById(R.id.tvImageFileName);
                            LinearLayout btnChooseFile = fileRowView.findViewById(R.id.btnChooseFile);
                            TextView tvFileSupport = fileRowView.findViewById(R.id.tvFileSupports);
                            TextView tvFileSize = fileRowView.findViewById(R.id.tvFileSize);
                            ThemeUtils.setSecondaryLayoutDrawable(btnChooseFile);
                            // A file option reads its settings only from the first config option,
                            // so it needs at least one. With none, get(0) throws.
                            String supportedFiles = customOptions.get(c).getConfigOptions().get(0).getSupportedFileTypes();
                            String stFS = "<b>" + supportedFiles + "</b>";
                            ModelFilesData modelFilesData = new ModelFilesData();
                            // The size hint is hidden only when both maximum width and height are
                            // 0. The limits are recorded only when a hint is shown.
                            if (customOptions.get(c).getConfigOptions().get(0).getMaxHeight() == 0 && customOptions.get(c).getConfigOptions().get(0).getMaxWidth() == 0) {
                                tvFileSize.setVisibility(View.GONE);
                            } else {
                                String stFN = "<b>" + customOptions.get(c).getConfigOptions().get(0).getMaxWidth() + "px X " + customOptions.get(c).getConfigOptions().get(0).getMaxHeight() + "px</b>";
                                tvFileSize.setVisibility(View.VISIBLE);
                                tvFileSize.setText(Html.fromHtml(getString(R.string.max_allowed_size) + " " + stFN));
                                modelFilesData.setMaxFileHeight(customOptions.get(c).getConfigOptions().get(0).getMaxHeight());
                                modelFilesData.setMaxFileWidth(customOptions.get(c).getConfigOptions().get(0).getMaxWidth());
                            }
                            if (supportedFiles.isEmpty()) {
                                tvFileSupport.setVisibility(View.GONE);
                            } else {
                                tvFileSupport.setVisibility(View.VISIBLE);
                                tvFileSupport.setText(Html.fromHtml(getString(R.string.only) + " " + stFS + " " + getString(R.string.supported)));
                            }
                            // Unlike the other types, the file title always shows the price in
                            // brackets, even when it is empty or zero.
                            tvChooseTitle.setText(customOptions.get(c).getTitle() + " (" + customOptions.get(c).getConfigOptions().get(0).getPrice() + ") ");
                            modelFilesData.setLabelChooseImageName(tvImageFileName);
                            modelFilesData.setLabelChooseImageTitle(tvChooseTitle);
                            modelFilesData.setIndex(c);
                            modelFilesData.setOptionId(customOptions.get(c).getOptionId());
                            modelFilesData.setViewType(customOptions.get(c).getType());
                            modelFilesData.setSupportedFiles(supportedFiles);
                            // Each file option is recorded with its index, its views and its
                            // limits, so a chosen file can be matched back to this row.
                            modelFilesDataList.add(modelFilesData);
                            final int finalC2 = c;
                            btnChooseFile.setOnClickListener(view -> {
                                // c is copied into a final local so the click handler receives
                                // this option's index and not the loop variable.
                                askForStoragePermission(customOptions, supportedFiles, finalC2);
                            });
                            if (((LinearLayout)fileRowView).getChildCount() > 0) {
                                optionMainContainer.addView(fileRowView);
                            }
                        }
                    }
                    // One selection entry is added per custom option, file options included. The
                    // price listeners find an entry by matching its order, so each option's order
                    // must be unique. If two options share an order, selecting one sets the price
                    // on both.
                    customOptionsSelections.add(optionsSelection);
                    // This stores a reference to the shared list, not a copy, so later edits to
                    // the selections show up in the product model. Refresh clears this same list
                    // through getSelectionArrayList.
                    arrayList.get(position).setSelectionArrayList(customOptionsSelections);
                }
                // Download links are added only for the "downloadable" type, after the custom
                // options.
                if (arrayList.get(position).getConfig().getType().equalsIgnoreCase("downloadable")) {
                    if (modelProductDetails.getConfig().getModelLinks().getModelLinkOptions().size() > 0) {
                        View linkLayout = inflater.inflate(R.layout.new_option_container_layout, optionMainContainer, false);
                        TextView tvLabel =  linkLayout.findViewById(R.id.option_label_tv);
                        LinearLayout optionLinearLayout =  linkLayout.findViewById(R.id.option_container);
                        HorizontalScrollView horizontalScrollView = linkLayout.findViewById(R.id.option_horizontal_scroll);
                        horizontalScrollView.setVisibility(View.GONE);
                        optionLinearLayout.setOrientation(LinearLayout.VERTICAL);
                        final ModelConfig.ModelLinks modelLinks = modelProductDetails.getConfig().getModelLinks();
                        if (modelLinks.getTitle().isEmpty())
                            tvLabel.setText(mActivity.getResources().getString(R.string.links));
                        else
                            tvLabel.setText(modelLinks.getTitle());

                        for (int b = 0; b < modelLinks.getModelLinkOptions().size(); b++) {
                            final ModelConfig.ModelLinkOptions modelLinkOptions = modelLinks.getModelLinkOptions().get(b);
                            View linkOptionView = inflater.inflate(R.layout.option_link_layout, optionLinearLayout, false);
                            CheckBox cbLink = linkOptionView.findViewById(R.id.option_link_checkbox);
                            ThemeUtils.manageCheckboxTheme(cbLink);
                            TextView tvLink = linkOptionView.findViewById(R.id.option_link_textview);
                            TextView tvSample = linkOptionView.findViewById(R.id.option_link_sample_textview);
                            ThemeUtils.setSecondaryTextColor(tvSample);
                            // A purchasable link is chosen with a checkbox. Otherwise it is shown
                            // as text, and its id is added to the selected ids at once, so every
                            // non-purchasable link counts as selected.
                            if (modelLinks.isPurchasable()) {
                                cbLink.setVisibility(View.VISIBLE);
                                tvLink.setVisibility(View.GONE);
                                cbLink.setTag(modelLinkOptions.getId());
                                if (!modelLinkOptions.getPrice().isEmpty()) {
                                    cbLink.setText(modelLinkOptions.getTitle() + " (" + modelLinkOptions.getPrice() + ") ");
                                } else {
                                    cbLink.setText(modelLinkOptions.getTitle());
                                }
                                cbLink.setOnCheckedChangeListener((compoundButton, b1) -> {
                                    for (int a = 0; a < modelProductDetails.getConfig().getModelLinks().getModelLinkOptions().size(); a++) {
                                        ModelConfig.ModelLinks linksM = modelProductDetails.getConfig().getModelLinks();
                                        String eachLinkSelectedId = compoundButton.getTag().toString();
                                        // The selected ids are kept as a comma-joined string, and
                                        // every branch breaks after one change, so the outer loop
                                        // runs at most one useful pass.
                                        if (b1) {
                                            if (linksM.getSelectedLinkIds().isEmpty()) {
                                                linksM.setSelectedLinkIds(eachLinkSelectedId);
                                            } else {
                                                linksM.setSelectedLinkIds(linksM.getSelectedLinkIds() + "," + eachLinkSelectedId);
                                            }
                                            break;
                                        } else {
                                            // Removal tries the ",id" form first, then "id,", then
                                            // a bare "id". For example, removing 5 from "3,5,7"
                                            // gives "3,7", and removing 3 gives "5,7". The
                                            // contains checks are plain substring matches, so "5"
                                            // also matches within "15".
                                            if (linksM.getSelectedLinkIds().contains("," + eachLinkSelectedId)) { // for remove middle
                                                String finalIds = linksM.getSelectedLinkIds().replace("," + eachLinkSelectedId, "");
                                                linksM.setSelectedLinkIds(finalIds);
                                                break;
                                            } else if (linksM.getSelectedLinkIds().contains(eachLinkSelectedId + ",")) { // for remove first
                                                String finalIds = linksM.getSelectedLinkIds().replace(eachLinkSelectedId + ",", "");
                                                linksM.setSelectedLinkIds(finalIds);
                                                break;
                                            } else if (linksM.getSelectedLinkIds().contains(eachLinkSelectedId)) { // for remove last
                                                String finalIds = linksM.getSelectedLinkIds().replace(eachLinkSelectedId, "");
                                                linksM.setSelectedLinkIds(finalIds);
                                                break;
                                            }
                                        }
                                    }
                                });
                            } else {
                                cbLink.setVisibility(View.GONE);
                                tvLink.setVisibility(View.VISIBLE);
                                tvLink.setText(modelLinkOptions.getTitle());
                                if (modelLinks.getSelectedLinkIds().isEmpty()) {
                                    modelLinks.setSelectedLinkIds(modelLinkOptions.getId());
                                } else {
                                    modelLinks.setSelectedLinkIds(modelLinks.getSelectedLinkIds() + "," + modelLinkOptions.getId());
                                }
                            }
                            // A sample link opens the sample screen with its URL and the product
                            // name. Without a sample, the link is hidden.
                            if (!modelLinkOptions.getSample().isEmpty()) {
                                tvSample.setVisibility(View.VISIBLE);
                                tvSample.setOnClickListener(view -> {
                                    Intent sampleIntent = new Intent(mActivity, SampleProductActivity.class);
                                    sampleIntent.putExtra("productURL", modelLinkOptions.getSample());
                                    sampleIntent.putExtra("productName", modelProductDetails.getProduct().getName());
                                    mActivity.startActivity(sampleIntent);
                                });
                            } else {
                                tvSample.setVisibility(View.GONE);
                            }
                            optionLinearLayout.addView(linkOptionView);
                        }
                        if (((LinearLayout)linkLayout).getChildCount() > 0) {
                            optionMainContainer.addView(linkLayout);
                        }
                    }
                }
                // The card is hidden only when there are no attributes, no custom options and no
                // links at all. A grouped product is handled in its own branch above.
                if (modelProductDetails.getConfig().getAttributes().size() == 0 && modelProductDetails.getConfig().getCustomOptions().size() == 0 && modelProductDetails.getConfig().getModelLinks().getModelLinkOptions().size() == 0) {
                    cardView.setVisibility(View.GONE);
                    layoutOptionHeader.setVisibility(View.GONE);
                } else {
                    layoutOptionHeader.setVisibility(View.VISIBLE);
                    cardView.setVisibility(View.VISIBLE);
                    refreshIv.setVisibility(View.VISIBLE);
                }
            }
            if (optionMainContainer.getChildCount() > 0) {
                try {
                    // The last row added to the options card has its last child hidden, which is
                    // taken to be the row's trailing divider so the card does not end with one.
                    // This assumes that child is a ViewGroup. Any other view makes the cast throw,
                    // and the catch below then skips wiring the refresh button.
                    ViewGroup v = (ViewGroup) optionMainContainer.getChildAt(optionMainContainer.getChildCount() - 1);
                    if (v.getChildCount() > 0)
                        v.getChildAt(v.getChildCount() - 1).setVisibility(View.GONE);
                    final int finalA = position;
                    // Refresh clears every selection and rebuilds the whole card. The two lists
                    // are replaced with new objects rather than cleared, so rows from the previous
                    // build are not carried over. The selection price goes back to the default
                    // price when the discount string is exactly "0", and to the default special
                    // price otherwise.
                    refreshIv.setOnClickListener(v1 -> {
                        modelCustomFinalDataList = new ArrayList<>();
                        modelFilesDataList = new ArrayList<>();
                        for (int i = 0; i < modelProductDetails.getConfig().getAttributes().size(); i++)
                            modelProductDetails.getConfig().getAttributes().get(i).setSelectedOptionId("");
                        for (int j = 0; j < modelProductDetails.getConfig().getCustomOptions().size(); j++)
                            modelProductDetails.getConfig().getCustomOptions().get(j).setSelectedOptionId("");
                        if (!modelProductDetails.getSelectionArrayList().isEmpty())
                            modelProductDetails.getSelectionArrayList().clear();
                        modelProductDetails.getProduct().setSelectionPrice(modelProductDetails.getProduct().getDiscount().equals("0") ? modelProductDetails.getProduct().getDefaultPrice() :
                                modelProductDetails.getProduct().getDefaultSpecialPrice());
                        // The price views are refreshed only after the rebuild, so they read the
                        // reset selection price. The image pager is redrawn last so it shows the
                        // cleared attribute selection.
                        setupOptionSelection(mView, finalA, modelProductDetails);
                        ModelProducts product = arrayList.get(finalA).getProduct();
                        LinearLayout qtyLayout =  mView.findViewById(R.id.product_detail_qty_layout);
                        TextView priceTv = qtyLayout.findViewById(R.id.activity_product_detail_tv_price);
                        TextView finalPriceTv = qtyLayout.findViewById(R.id.activity_product_detail_tv_final_price);
                        TextView tvPriceOff = qtyLayout.findViewById(R.id.details_tv_price_off);
                        LinearLayout specialPriceLayout =  mView.findViewById(R.id.product_detail_special_price_layout);
                        setupPriceWithDiscount(product, priceTv, finalPriceTv, tvPriceOff, specialPriceLayout);
                        setupImageViewPager(mView, finalA);
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
