package com.callazo.solucioneselectronica.ui.productdetail;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.databinding.ActivityProductDetailsBinding;
import com.callazo.solucioneselectronica.pojo.ModelConfig;
import com.callazo.solucioneselectronica.pojo.ModelCustomOptionsSelection;
import com.callazo.solucioneselectronica.pojo.ModelFilesData;
import com.callazo.solucioneselectronica.pojo.ModelOptionPrice;
import com.callazo.solucioneselectronica.pojo.ModelPrices;
import com.callazo.solucioneselectronica.pojo.ModelProductDetails;
import com.callazo.solucioneselectronica.pojo.ModelProducts;
import com.callazo.solucioneselectronica.ui.base.BaseActivity;
import com.callazo.solucioneselectronica.ui.productdesign.ProductDesignActivity;
import com.callazo.solucioneselectronica.utility.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;
import rebus.permissionutils.PermissionEnum;
import rebus.permissionutils.PermissionUtils;

public class ProductDetailActivity extends BaseActivity<ProductDetailContract.ProductDetailPresenter>
        implements ProductDetailContract.ProductDetailView {

    public ActivityProductDetailsBinding binding;

    public ArrayList<ModelProductDetails> arrayList;
    public int position = 0;
    public boolean autoAddToWishList = false;
    public String productId = "";

    public String byiUrl;
    public String postData = "";
    public String formKey = "";

    private AppCompatActivity mActivity;

    private List<ModelFilesData> modelFilesDataList;

    private String ddsCharges, ddsComment, ddsTimeSlot;
    private Date ddsDate;
    private boolean ddsCallMe;

    String setDDSDateSelected = "", setDDSDateSlotSelectedDateOrTime = "";
    String selectedDDSTimeSlotDate = "", timeSlotPos = "", timeHeaderPos = "";

    ArrayList<ModelCustomOptionsSelection> customOptionsSelections = new ArrayList<>();
    ModelProductDetails modelDetails = new ModelProductDetails();


    private int selectedFileIndex = 0;
    private ModelConfig.CustomOption fileTemp;
    private boolean isDateTimeSelected = false;

    ArrayList<ModelProducts> products = null;

    private void manageSelection(View view, final String optionId) {

        // Scans the option price list of the current product for the entry whose product id
        // matches the chosen option. Only that entry updates the price views; other entries are
        // skipped.
        for (int index = 0; index < arrayList.get(this.position).getConfig().getOptionPriceAl().size(); index++) {
            if (!arrayList.get(position).getConfig().getOptionPriceAl().get(index).getProductId().equals(optionId)) {
                continue;
            }

            LinearLayout specialPriceLayout = view.findViewById(R.id.product_detail_special_price_layout);
            TextView tvPrice = view.findViewById(R.id.activity_product_detail_tv_price);
            TextView tvFinalPrice = view.findViewById(R.id.activity_product_detail_tv_final_price);
            TextView tvPriceOff = view.findViewById(R.id.details_tv_price_off);
            String outputPattern = arrayList.get(position).getProduct().getModelPriceFormat().getPattern();
            String txtSpecialPrice = arrayList.get(this.position).getConfig().getOptionPriceAl()
                    .get(index).getDefaultSpecialPrice();
            String txtDefaultPrice = arrayList.get(this.position).getConfig().getOptionPriceAl()
                    .get(index).getDefaultProductPrice();
            int saveDiscount = arrayList.get(this.position).getConfig().getOptionPriceAl()
                    .get(index).getSaveDiscount();

            // A non-zero discount means the special price applies. In that case the struck-through
            // default price, the percent-off label and the special price layout are all shown;
            // otherwise they are hidden.
            if (saveDiscount != 0) {

                // The selection price is stored before the total is computed, so that later
                // file-option recalculation starts from the price of this variant.
                arrayList.get(position).getProduct().setSelectionPrice(txtSpecialPrice);
                String txtPriceOff = saveDiscount + "% " + mActivity.getString(R.string.per_off_string);
                tvPriceOff.setText(txtPriceOff);

                // The final price is the variant price plus every price held in the product's
                // selection list. For example, a special price of "20" with selections 3.0 and 1.5
                // gives 24.5, shown as "24.50".
                double mPrice = Double.parseDouble(txtSpecialPrice);

                for (int i = 0; i < arrayList.get(this.position).getSelectionArrayList().size(); i++) {
                    for (int j = 0; j < arrayList.get(this.position).getSelectionArrayList().get(i).getSelectedPrices().size(); j++) {
                        double tPrice = arrayList.get(this.position).getSelectionArrayList().get(i).getSelectedPrices().get(j).getPrice();
                        mPrice = mPrice + tPrice;
                    }
                }

                String mFinalPrice = String.format("%.02f", mPrice);

                // String.format uses the default locale, and only a "." is replaced with the
                // configured symbol. The default price text is converted too, because it is shown
                // beside the final price.
                if(!arrayList.get(position).getProduct().getModelPriceFormat().getDecimalSymbol().equals(".")){
                    mFinalPrice = mFinalPrice.replace(".", arrayList
                            .get(position).getProduct()
                            .getModelPriceFormat().getDecimalSymbol());

                    txtDefaultPrice = txtDefaultPrice.replace(".", arrayList
                            .get(position).getProduct()
                            .getModelPriceFormat().getDecimalSymbol());
                }

                // An empty pattern leaves the number unformatted in this branch.
                if(!outputPattern.isEmpty()){
                    mFinalPrice = String.format(outputPattern, mFinalPrice);
                }

                tvFinalPrice.setText(mFinalPrice);

                if(!outputPattern.isEmpty()){
                    txtDefaultPrice = String.format(outputPattern, txtDefaultPrice);
                }

                tvPrice.setText(txtDefaultPrice);
                tvPrice.setVisibility(View.VISIBLE);
                tvPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);

                tvPriceOff.setVisibility(View.VISIBLE);
                specialPriceLayout.setVisibility(View.VISIBLE);

            } else {

                arrayList.get(position).getProduct().setSelectionPrice(txtDefaultPrice);

                tvPrice.setVisibility(View.GONE);
                tvPriceOff.setVisibility(View.GONE);
                specialPriceLayout.setVisibility(View.GONE);

                double mPrice = Double.parseDouble(txtDefaultPrice);

                for (int i = 0; i < arrayList.get(this.position).getSelectionArrayList().size(); i++) {
                    for (int j = 0; j < arrayList.get(this.position).getSelectionArrayList().get(i).getSelectedPrices().size(); j++) {
                        double tPrice = arrayList.get(this.position).getSelectionArrayList().get(i).getSelectedPrices().get(j).getPrice();
                        mPrice = mPrice + tPrice;
                    }
                }

                String mFinalPrice = String.format("%.2f", mPrice);
                if(!arrayList.get(position).getProduct().getModelPriceFormat().getDecimalSymbol().equals(".")){
                    mFinalPrice = mFinalPrice.replace(".", arrayList
                            .get(position).getProduct()
                            .getModelPriceFormat().getDecimalSymbol());
                }

                // Unlike the discount branch, the pattern is applied here even when it is empty.
                mFinalPrice = String.format(outputPattern, mFinalPrice);
                tvFinalPrice.setText(mFinalPrice);
            }
        }

    }

    /**
     * For the option the user tapped, this finds its attribute and the products that option
     * belongs to. Options of every other attribute that share one of those products are kept
     * visible, and the rest are hidden.
     */
    private void getSelectedPosition(final ArrayList<ModelConfig.Attribute> options, final String configOption, final View view) {
        for (int i = 0; i < options.size(); i++) {
            final ModelConfig.Attribute rOption = options.get(i);
            final ArrayList<ModelConfig.Option> option = rOption.getOptions();
            for (int j = 0; j < option.size(); j++) {
                final ModelConfig.Option mOption = option.get(j);
                if (mOption.getId().equals(configOption)) {
                    final String[] product = mOption.getProducts();
                    // The attribute of the tapped option is passed on so that its own row is left
                    // unchanged.
                    final ArrayList<ModelConfig.Option> availableOptionList = getAvailableOptions(options, rOption.getId(), product);
                    updateOptionSelectionUI(availableOptionList, rOption.getId(), view);
                    break;
                }
            }
        }

        showLog("####Id : " + configOption);

    }

    /**
     * Builds the JSON value for a date, time or date_time custom option. Month is stored 1-based,
     * e.g. Calendar.MONTH 0 becomes 1. Hour is the 12-hour Calendar.HOUR value, and the AM or PM
     * label is taken from Calendar.AM_PM as an index of 0 or 1. An unknown type or a JSONException
     * yields "".
     */
    private String createDateJson(final String type, final Calendar calendar) {
        try {
            String amPM[] = {"AM", "PM"};
            switch (type) {
                case "date":
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("day", calendar.get(Calendar.DATE));
                    jsonObject.put("year", calendar.get(Calendar.YEAR));
                    jsonObject.put("month", calendar.get(Calendar.MONTH) + 1);
                    return jsonObject.toString();
                case "time":
                    JSONObject jsonObject1 = new JSONObject();
                    jsonObject1.put("hour", calendar.get(Calendar.HOUR));
                    jsonObject1.put("minute", calendar.get(Calendar.MINUTE));
                    jsonObject1.put("day_part", amPM[calendar.get(Calendar.AM_PM)]);
                    return jsonObject1.toString();
                case "date_time":
                    JSONObject jsonObject2 = new JSONObject();
                    jsonObject2.put("day", calendar.get(Calendar.DATE));
                    jsonObject2.put("month", calendar.get(Calendar.MONTH) + 1);
                    jsonObject2.put("year", calendar.get(Calendar.YEAR));
                    jsonObject2.put("hour", calendar.get(Calendar.HOUR));
                    jsonObject2.put("minute", calendar.get(Calendar.MINUTE));
                    jsonObject2.put("day_part", amPM[calendar.get(Calendar.AM_PM)]);
                    return jsonObject2.toString();
                default:
                    return "";
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Collects options from attributes other than attributeId that share at least one product id
     * with productOptionId. The inner break stops after the first match for each option and
     * product. An option that matches several products is added once per product, so the list may
     * contain duplicates.
     */
    private ArrayList<ModelConfig.Option> getAvailableOptions(final ArrayList<ModelConfig.Attribute> options,
                                                              final String attributeId, final String[] productOptionId) {
        final ArrayList<ModelConfig.Option> availableOptions = new ArrayList<>();
        for (final String product : productOptionId) {
            for (final ModelConfig.Attribute opt : options) {
                if (!opt.getId().equals(attributeId)) {
                    for (final ModelConfig.Option option : opt.getOptions()) {

                        final String[] products = option.getProducts();
                        for (final String str : products) {
                            if (product.equals(str)) {
                                availableOptions.add(option);
                                showLog("Id : " + option.getId() + " Name : " + option.getLabel());
                                break;
                            }
                        }
                    }
                }
            }
        }
        return availableOptions;
    }

    private void updateOptionSelectionUI(final ArrayList<ModelConfig.Option> availableOptionList, final String
            attributeId, final View view) {
        try {
            // Expects the tapped view's parent to be the LinearLayout holding one row per
            // attribute. Any cast or lookup failure is caught below, and the UI is left partly
            // updated.
            final LinearLayout llOptionRoot = (LinearLayout) view.getParent();
            if (llOptionRoot.getChildCount() <= 0) {
                return;
            }
            for (int i = 0; i < llOptionRoot.getChildCount(); i++) {

                LinearLayout llOptionContainer = null;
                final HorizontalScrollView horizontalScrollView = llOptionRoot.getChildAt(i)
                        .findViewById(R.id.option_horizontal_scroll);
                // Each row keeps its options in one of two containers; the visible scroll view
                // decides which one is read. The container's tag holds the attribute id.
                if (horizontalScrollView.getVisibility() == View.VISIBLE) {
                    llOptionContainer = llOptionRoot.getChildAt(i)
                            .findViewById(R.id.option_container_scroll);
                } else {
                    llOptionContainer = llOptionRoot.getChildAt(i)
                            .findViewById(R.id.option_container);
                }

                final String llAttributeId = (String) llOptionContainer.getTag();
                if (llAttributeId != null && !llAttributeId.equals(attributeId)) {
                    for (int j = 0; j < llOptionContainer.getChildCount(); j++) {
                        final View childView = llOptionContainer.getChildAt(j);
                        // A child stays visible once its tag matches any available option. If no
                        // option matches, the last comparison hides it. With an empty list, a
                        // child is not changed at all.
                        for (final ModelConfig.Option availableOption : availableOptionList) {
                            if (availableOption.getId().equals(childView.getTag().toString())) {
                                childView.setVisibility(View.VISIBLE);
                                break;
                            } else {
                                childView.setVisibility(View.GONE);
                            }
                        }
                        showLog("Option Item : " + childView.getTag());
                    }
                }

                showLog("Option Container : " + llAttributeId);
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean shouldRegisterForActivityResult() {
        return true;
    }

    @Override
    public void myOnActivityResult(int requestCode, int resultCode, Intent data) {
        super.myOnActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Result of the file picker for a custom file option. The picked file is checked
            // against the entry whose index equals selectedFileIndex, then its name is shown and
            // its price is added to the total.
            case 98:

                // -1 is Activity.RESULT_OK.
                if (data != null && resultCode == -1) {
                    Uri uri = data.getData();
                    String filePath = null;
                    // Both branches resolve the path through FileUtils.getPath1; only the
                    // non-downloads branch falls back to the raw Uri path when that returns null.
                    if (FileUtils.isDownloadsDocument(uri)) {
                        filePath = FileUtils.getPath1(mActivity, uri);

                    } else {

                        filePath = FileUtils.getPath1(mActivity, uri);
                        if (filePath == null) {
                            filePath = uri.getPath();
                        }

                    }

                    if (filePath != null) {
                        final File file = new File(filePath);

                        for (int i = 0; i < modelFilesDataList.size(); i++) {

                            // Entries without a label view are skipped, so only file options that
                            // were rendered with a name label can receive a file.
                            if (modelFilesDataList.get(i).getLabelChooseImageName() != null) {

                                if (modelFilesDataList.get(i).getIndex() == selectedFileIndex) {

                                    // An unsupported extension stops processing with a toast,
                                    // leaving the earlier file and price untouched.
                                    if (!FileUtils.isFileSupported(file.getPath(), modelFilesDataList.get(i)
                                            .getSupportedFiles())) {
                                        showToast("Only " + modelFilesDataList.get(i)
                                                .getSupportedFiles() + " supported");
                                        return;
                                    }

                                    if (FileUtils.isImageFile(filePath) && modelFilesDataList.get(i).getMaxFileWidth() != 0
                                            && modelFilesDataList.get(i).getMaxFileWidth() != 0) {
                                        Bitmap bitmap = null;
                                        try {
                                            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }

                                        if (bitmap != null) {
                                            // Either dimension over its limit rejects the image,
                                            // e.g. a 1200x800 bitmap against a 1000x1000 limit
                                            // fails on width. If the bitmap cannot be decoded the
                                            // size check is skipped and the file is accepted.
                                            if (bitmap.getWidth() > modelFilesDataList.get(i).getMaxFileWidth() || bitmap.getHeight() > modelFilesDataList.get(i).getMaxFileHeight()) {
                                                showToast(
                                                        "Maximum allowed size is " + modelFilesDataList.get(i).getMaxFileWidth() + "px X " + modelFilesDataList.get(i).getMaxFileHeight() + "px"
                                                );
                                                return;
                                            }
                                        }

                                    }

                                    modelFilesDataList.get(i).getLabelChooseImageName()
                                            .setText(file.getName());
                                    modelFilesDataList.get(i).setFile(file);


                                    // fileTemp is the custom option tied to the file chooser;
                                    // without it the file is stored but the price is not
                                    // recalculated.
                                    if (fileTemp != null) {

                                        for (int j = 0; j < customOptionsSelections.size(); j++) {

                                            // Selections are matched by order value, and any
                                            // previous prices are replaced by a single price: the
                                            // default price of the option's first config option.
                                            // Picking a new file therefore never stacks the file
                                            // charge twice.
                                            if (customOptionsSelections.get(j).getOrder().equals(fileTemp.getOrder())) {

                                                if (!customOptionsSelections.get(j).getSelectedPrices().isEmpty()) {
                                                    customOptionsSelections.get(j).getSelectedPrices().clear();
                                                }

                                                ModelPrices modelPrices = new ModelPrices();
                                                modelPrices.setPrice(Double.valueOf(fileTemp.getConfigOptions().get(0).getDefaultPrice()));

                                                ArrayList<ModelPrices> currentArrayList = new ArrayList<>();
                                                currentArrayList.add(modelPrices);

                                                customOptionsSelections.get(j).setSelectedPrices(currentArrayList);
                                            }
                                        }

                                        // The total starts from the product's selection price and
                                        // adds every selected custom option price. For example, a
                                        // base of "10.00" plus option prices 2.5 and 1.25 gives
                                        // 13.75, formatted as "13.75".
                                        double mPrice = Double.parseDouble(modelDetails.getProduct().getSelectionPrice());

                                        for (int j = 0; j < customOptionsSelections.size(); j++) {
                                            for (int k = 0; k < customOptionsSelections.get(j).getSelectedPrices().size(); k++) {

                                                double tPrice = customOptionsSelections.get(j).getSelectedPrices().get(k).getPrice();
                                                mPrice = mPrice + tPrice;

                                            }
                                        }

                                        String mFinalPrice = String.format("%.2f", mPrice);

                                        // The decimal point is swapped for the configured symbol
                                        // before the pattern is applied, so with "," the value
                                        // becomes "13,75". The pattern is then used as a format
                                        // string with that text as its single argument.
                                        if(!modelDetails.getProduct().getModelPriceFormat().getDecimalSymbol().equals(".")){
                                            mFinalPrice = mFinalPrice.replace(".", modelDetails
                                                    .getProduct()
                                                    .getModelPriceFormat().getDecimalSymbol());
                                        }

                                        mFinalPrice = String.format(modelDetails
                                                        .getProduct()
                                                        .getModelPriceFormat().getPattern(),
                                                mFinalPrice);

                                        TextView tvFinalPrice = binding.detailsContainer.findViewById(R.id.activity_product_detail_tv_final_price);
                                        tvFinalPrice.setText(mFinalPrice);
                                    }

                                }
                            }
                        }
                    }
                }
                break;

            // Falls through into the 101 case when storage permission is still not granted, so a
            // returned BYI url is handled the same way; when it is granted nothing more happens
            // here.
            case 896:
                if (PermissionUtils.isGranted(mActivity, PermissionEnum.WRITE_EXTERNAL_STORAGE)) {
                    break;
                }
                // Without storage permission, handle it like 101

            case 101:
                if (resultCode == RESULT_OK && data != null) {
                    if (data.hasExtra("BYI Url")) {
                        Intent intent = new Intent(mActivity, ProductDesignActivity.class);
                        intent.putExtra("byi_url", data.getStringExtra("BYI Url"));
                        myStartActivityForResult(intent, 911);
                    }
                }
                break;

            // A design finished with OK triggers the shopping-cart button, which continues the
            // add-to-cart flow.
            case 911:
                if (resultCode == RESULT_OK) {
                    binding.btnShoppingCart.performClick();
                }
                break;

            // Once camera and storage permissions are granted, the check is repeated with the
            // stored BYI url, post data and form key.
            case 456:
                if (PermissionUtils.isGranted(mActivity, PermissionEnum.CAMERA,
                        PermissionEnum.WRITE_EXTERNAL_STORAGE)) {
                    checkCameraStoragePermission(byiUrl, postData, formKey);
                }
                break;

            // Stores the delivery date and time slot returned by the scheduling screen. ddsDate is
            // parsed from the "selectedDate" string with the deprecated Date(String) constructor,
            // which throws if that string cannot be parsed.
            case 56:
                if (resultCode == RESULT_OK && data != null && data.getExtras() != null) {
                    isDateTimeSelected = data.getExtras().getBoolean("selected");

                    TextView tvDateTime = binding.detailsContainer.findViewById(R.id.tvDateTimeSelection);
                    tvDateTime.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_delivery_time, 0, 0, 0);
                    tvDateTime.setText(data.getExtras().getString("selectedDate"));

                    ddsCallMe = data.getExtras().getBoolean("callMe");
                    ddsCharges = data.getExtras().getString("charges");
                    ddsComment = data.getExtras().getString("comment");
                    ddsTimeSlot = data.getExtras().getString("timeslot");
                    ddsDate = new Date(data.getExtras().getString("selectedDate"));

                    // Calendar mode replaces the label with a formatted date; slot mode shows the
                    // returned slot text instead.
                    if (data.getExtras().getBoolean("isCalenderView")) {
                        tvDateTime.setText(mActivity.getResources().getString(R.string.delivery_scheduled_on)
                                + " " + getFormateDate(ddsDate));

                        setDDSDateSelected = data.getExtras().getString("setDDSDateSelected");
                        setDDSDateSlotSelectedDateOrTime = data.getExtras().getString("setDDSDateSlotSelectedDateOrTime");
                    } else {
                        selectedDDSTimeSlotDate = data.getExtras().getString("selectedDDSTimeSlotDate");
                        timeSlotPos = data.getExtras().getString("timeSlotPos");
                        timeHeaderPos = data.getExtras().getString("timeHeaderPos");

                        tvDateTime.setText(selectedDDSTimeSlotDate);
                    }

                }
                break;

            // On return with a product id, that product is marked for adding to the wish list and
            // selected. If the id is not in arrayList, position falls back to 0.
            case 99:
                if (resultCode == -1 && data != null && data.hasExtra("productId")) {
                    autoAddToWishList = true;
                    productId = data.getStringExtra("productId");
                    position = 0;

                    for (int i = 0; i < arrayList.size(); i++) {
                        if (arrayList.get(i).getProduct().getId().equals(productId)) {
                            position = i;
                            break;
                        }
                    }
                }
                break;

            default:
                break;
        }
    }
}
