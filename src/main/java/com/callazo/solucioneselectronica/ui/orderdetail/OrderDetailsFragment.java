/*
 * Shows one order's details. On init, setOrderDetails asks the presenter to read the entity id
 * from the arguments and then to fetch the order with entityId. setEntityId and setupOrderDetails
 * are the view callbacks that store that id and fill the screen. setupOrderDetails fills the
 * header, addresses, totals, delivery info, a four-step status timeline (setOrderStatus) and one
 * row per product (createProductList). Tapping a download link picks a message from the order and
 * link status; an http link goes through checkPermission and is downloaded from the shared link
 * field, after which the order is fetched again.
 */
package com.callazo.solucioneselectronica.ui.orderdetail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.github.vipulasri.timelineview.TimelineView;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.databinding.FragmentMyOrderDetailsBinding;
import com.callazo.solucioneselectronica.listeners.OnDialogClickListener;
import com.callazo.solucioneselectronica.listeners.OnDownloadComplete;
import com.callazo.solucioneselectronica.pojo.ModelAddress;
import com.callazo.solucioneselectronica.pojo.ModelOrderDetail;
import com.callazo.solucioneselectronica.ui.base.BaseFragment;
import com.callazo.solucioneselectronica.ui.home.HomeActivity;
import com.callazo.solucioneselectronica.ui.shoppingcart.ShoppingCartActivity;
import com.callazo.solucioneselectronica.ui.writereview.WriteReviewFragment;
import com.callazo.solucioneselectronica.utility.ActivityUtils;
import com.callazo.solucioneselectronica.utility.DateUtils;
import com.callazo.solucioneselectronica.utility.DialogUtils;
import com.callazo.solucioneselectronica.utility.FragmentUtils;
import com.callazo.solucioneselectronica.utility.Functions;
import com.callazo.solucioneselectronica.utility.ThemeUtils;
import com.callazo.solucioneselectronica.utility.Utils;
import com.callazo.solucioneselectronica.volley.VolleyResponseParser;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rebus.permissionutils.AskAgainCallback;
import rebus.permissionutils.PermissionEnum;
import rebus.permissionutils.PermissionManager;

/**
 * View side of the order-detail contract. The presenter is only attached in init, so getPresenter
 * must not be used before init runs. Every view it touches comes from the binding created in
 * getResourceView.
 */
public class OrderDetailsFragment extends BaseFragment<OrderDetailContract.OrderDetailPresenter>
        implements OrderDetailContract.OrderDetailView {

    public static boolean isOrderCanceled = false;
    FragmentMyOrderDetailsBinding binding;
    private AppCompatActivity mActivity;
    private String entityId;
    /**
     * Download URL of the link row tapped last. checkPermission's callback and onActivityResult
     * read it later, so a second tap before the download starts replaces the URL that gets
     * downloaded.
     */
    private String link;
    /**
     * Starts as an empty model in init and is replaced in setupOrderDetails before setOrderStatus
     * runs, because the timeline reads getOriginalStatus from this field rather than from a
     * parameter.
     */
    private ModelOrderDetail modelOrderDetail;
    /**
     * Resource ids of the four timeline steps, in display order. setOrderStatus builds exactly one
     * step per entry and matches each step by id in its switch: status_5 is the step tied to
     * pending states, status_2 to processing, status_3 to shipped and status_4 to delivered or
     * complete.
     */
    private int[] status = {R.string.status_5, R.string.status_2, R.string.status_3,
            R.string.status_4};

    @Override
    protected View getResourceView() {
        // The binding is kept in a field because every other method reads its views; it is created
        // here, before init runs.
        binding = FragmentMyOrderDetailsBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void init(Bundle savedInstanceState, View rootView) {
        // The order matters here. The presenter must be set before setOrderDetails calls
        // getPresenter, and mActivity must be set before anything that shows dialogs or inflates
        // rows.
        setPresenter(new OrderDetailsPresenter());
        mActivity = ((AppCompatActivity) getActivity());
        modelOrderDetail = new ModelOrderDetail();
        // Fixed labels are set in code, most with a trailing colon added to the string resource;
        // the order id and shipping labels get no colon.
        setUpOrderDetailLabels();
        setOrderDetails(getArguments());
        setDrawableColor();

        initListeners();
    }

    private void setUpOrderDetailLabels() {
        binding.tvOrderIdLabel.setText(getString(R.string.order_id_text));
        binding.tvOrderStatusLabel.setText(getString(R.string.order_status_text) + ":");
        binding.tvOrderDateLabel.setText(getString(R.string.order_date_text) + ":");
        binding.tvTotalQtyLabel.setText(getString(R.string.total_qty_text) + ":");
        binding.tvPaymentModeLabel.setText(getString(R.string.payment_mode_text) + ":");
        binding.tvShippingLabel.setText(getString(R.string.shipping_method_text));
    }

    private void setDrawableColor() {

        // Applies the theme text colours to the headers and the secondary colour to the grand
        // total so they follow the app's colour preference.
        ThemeUtils.setTextColor(binding.tvOrderDetail);
        ThemeUtils.setTextColor(binding.tvOrderIdHeader);
        ThemeUtils.setTextColor(binding.tv2);
        ThemeUtils.setTextColor(binding.tv1);
        ThemeUtils.setTextColor(binding.tv3);
        ThemeUtils.setTextColor(binding.tv4);
        ThemeUtils.setSecondaryTextColor(binding.tvGrandTotal);

        ThemeUtils.setImageDrawableColor(binding.ivBack, 0);

        // Each of the eight address and contact icons is tinted with the secondary colour from
        // preferences. SRC_ATOP keeps the icon's shape and replaces its colour. Color.parseColor
        // throws IllegalArgumentException if the stored colour string cannot be parsed.
        binding.imageUserName.setColorFilter(Color.parseColor(getPreference().getSecondaryColor()), PorterDuff.Mode.SRC_ATOP);
        binding.imageEmail.setColorFilter(Color.parseColor(getPreference().getSecondaryColor()), PorterDuff.Mode.SRC_ATOP);
        binding.imageBillingUsername.setColorFilter(Color.parseColor(getPreference().getSecondaryColor()), PorterDuff.Mode.SRC_ATOP);
        binding.imageBillingAddress.setColorFilter(Color.parseColor(getPreference().getSecondaryColor()), PorterDuff.Mode.SRC_ATOP);
        binding.imageBillingContact.setColorFilter(Color.parseColor(getPreference().getSecondaryColor()), PorterDuff.Mode.SRC_ATOP);
        binding.imageShippingAddressName.setColorFilter(Color.parseColor(getPreference().getSecondaryColor()), PorterDuff.Mode.SRC_ATOP);
        binding.imageShippingStreet.setColorFilter(Color.parseColor(getPreference().getSecondaryColor()), PorterDuff.Mode.SRC_ATOP);
        binding.imageShippingMobile.setColorFilter(Color.parseColor(getPreference().getSecondaryColor()), PorterDuff.Mode.SRC_ATOP);

    }


    /**
     * getOrderDetails reads entityId on the very next line, so the id taken from the bundle must
     * already be stored through setEntityId by the time getEntityId returns.
     */
    public void setOrderDetails(Bundle data) {
        getPresenter().getEntityId(data);
        getPresenter().getOrderDetails(entityId);
    }


    void initListeners() {
        // The back icon uses the activity's back handling rather than popping this fragment
        // directly.
        binding.ivBack.setOnClickListener(view -> mActivity.onBackPressed());
        // The reorder button asks for confirmation first. Only the positive answer shows a
        // progress dialog and sends the reorder request with the current entityId.
        binding.reOrderLayout.setOnClickListener(view ->
                DialogUtils.showTwoCallBackAlertDialog(mActivity, getString(R.string.dialog_reorder_label),
                        getString(R.string.re_order_dialog_msg), Color.parseColor(getPreference().getSecondaryColor()),
                        new OnDialogClickListener() {
                            @Override
                            public void onPositiveClick() {
                                DialogUtils.showProgressDialog(mActivity, mActivity.getString(R.string.processing));
                                getPresenter().reOrderCall(entityId);
                            }

                            // Declining does nothing here; any closing of the dialog is left to
                            // DialogUtils.
                            @Override
                            public void onNegativeClick() {

                            }
                        }));


        // The cancel button follows the same confirm, progress and presenter sequence as reorder,
        // but calls cancelOrderCall. The dialog title is the cancel_order string with "!"
        // appended.
        binding.cancelOrderLayout.setOnClickListener(view ->

                DialogUtils.showTwoCallBackAlertDialog(mActivity, getString(R.string.cancel_order) + "!",
                        getString(R.string.cancel_order_alert_msg), Color.parseColor(getPreference().getSecondaryColor()),
                        new OnDialogClickListener() {
                            @Override
                            public void onPositiveClick() {
                                DialogUtils.showProgressDialog(mActivity, mActivity.getString(R.string.processing));
                                getPresenter().cancelOrderCall(entityId);
                            }

                            @Override
                            public void onNegativeClick() {

                            }
                        }));
    }


    @Override
    public void setupOrderDetails(final ModelOrderDetail modelOrderDetail) {
        this.modelOrderDetail = modelOrderDetail;
        setOrderStatus(binding.rowMyOrderStatusContainer, modelOrderDetail.getStatus());
        // Button layout table: cancel only leaves the cancel button, laid out horizontally;
        // reorder only leaves reorder, laid out horizontally; neither hides the whole container on
        // the next lines; both keep both buttons with their layout orientation.
        if (!modelOrderDetail.isCancel()) {
            binding.cancelOrderLayout.setVisibility(View.GONE);
            binding.reOrderLayout.setOrientation(LinearLayout.HORIZONTAL);
        }
        if (!modelOrderDetail.isReorder()) {
            binding.cancelOrderLayout.setOrientation(LinearLayout.HORIZONTAL);
            binding.reOrderLayout.setVisibility(View.GONE);
        }
        binding.cancelReorderLayout.setVisibility(modelOrderDetail.isCancel() || modelOrderDetail.isReorder() ? View.VISIBLE : View.GONE);

        // The divider between the two buttons shows only when both are visible. With one button or
        // none it is hidden.
        if (binding.cancelOrderLayout.getVisibility() == View.VISIBLE && binding.reOrderLayout.getVisibility() == View.VISIBLE) {
            binding.viewButtons.setVisibility(View.VISIBLE);
        } else {
            binding.viewButtons.setVisibility(View.GONE);
        }
        // Both id views get a leading space and a hash. For example, increment id 100000123
        // becomes " #100000123".
        String orderId = " " + "#" + modelOrderDetail.getIncrementId();
        binding.tvOrderId.setText(orderId);
        binding.tvOrderIdHeader.setText(orderId);
        // The date view and the time view are both cut from the same order date string by
        // DateUtils.
        binding.tvOrderDateData.setText(DateUtils.getOnlyDateFromString(modelOrderDetail.getOrderDate()));
        binding.tvOrderTimeData.setText(DateUtils.getOnlyTimeFromString(modelOrderDetail.getOrderDate()));
        binding.tvName.setText(modelOrderDetail.getCustomerName());
        binding.tvEmail.setText(modelOrderDetail.getCustomerEmail());
        String bShipInfo;
        // The label resources are stripped of every asterisk and get ": " appended, so each
        // address line reads as a label followed by its value.
        String betweenStreets = mActivity.getString(R.string.between_streets).replace("*", "") + ": ";
        String municipality = mActivity.getString(R.string.municipality).replace("*", "") + ": ";

        // When billing and shipping are the same, one block is shown under the combined header and
        // the shipping container stays hidden.
        if (modelOrderDetail.isBillingShippingSame()) {
            binding.tvBillingHeader.setText(getString(R.string.billing_shipping_details));
            binding.shippingAddressContainer.setVisibility(View.GONE);
        } else {
            binding.tvBillingHeader.setText(getString(R.string.billing_details_text));
            binding.shippingAddressContainer.setVisibility(View.VISIBLE);
        }

        ModelAddress billingAddress = modelOrderDetail.getBillingAddress();
        binding.tvBillingName.setText(billingAddress.getFirstName());
        binding.tvBillingStreet.setText(billingAddress.getStreet());

        // Visibility comes from whether the value is empty, but the text is set either way. A
        // hidden view still holds the bare label.
        binding.betweenStreetBillingTv.setVisibility(billingAddress.getBetweenStreets().isEmpty() ? View.GONE : View.VISIBLE);
        binding.municipalityBillingTv.setVisibility(billingAddress.getMunicipality().isEmpty() ? View.GONE : View.VISIBLE);
        binding.betweenStreetBillingTv.setText(String.format("%s%s", betweenStreets, billingAddress.getBetweenStreets()));
        binding.municipalityBillingTv.setText(String.format("%s%s", municipality, billingAddress.getMunicipality()));

        // City and postal code are joined, skipping any part the street already contains. Street
        // "12 Main St", city "Springfield" and postal "12345" give "Springfield, 12345". If the
        // street is "12 Main St, Springfield", the result is just "12345". String.contains returns
        // true for an empty argument, so an empty city or postal code is also skipped.
        bShipInfo = billingAddress.getStreet().contains(billingAddress.getCity()) ? "" : billingAddress.getCity();
        if (bShipInfo.isEmpty()) {
            bShipInfo = "";
        }

        bShipInfo = billingAddress.getStreet().contains(billingAddress.getPostalCode()) ? bShipInfo + "" :
                bShipInfo.isEmpty() ? billingAddress.getPostalCode() :
                        bShipInfo + ", " + billingAddress.getPostalCode();

        // Region and country are joined with the same skip-if-in-street rule as city and postal
        // code. A region already in the street leaves only the country, and both present give
        // "region, country".
        String bRegion = billingAddress.getStreet().contains(billingAddress.getRegion()) ? "" : billingAddress.getRegion();
        if (bRegion.isEmpty()) {
            bRegion = "";
        }

        bRegion = billingAddress.getStreet().contains(billingAddress.getCountry()) ? bRegion + "" :
                bRegion.isEmpty() ? billingAddress.getCountry() : bRegion + ", " + billingAddress.getCountry();

        // Each combined line is hidden when nothing is left after the street-based skipping.
        binding.tvBillingCityPostalCode.setText(bShipInfo);
        binding.tvBillingCityPostalCode.setVisibility(bShipInfo.isEmpty() ? View.GONE : View.VISIBLE);
        binding.tvBillingCountryState.setText(bRegion);
        binding.tvBillingCountryState.setVisibility(bRegion.isEmpty() ? View.GONE : View.VISIBLE);
        binding.tvBillingTelephone.setText(billingAddress.getTelephone());

        // The shipping block is filled only when it differs from billing. Its variables are reused
        // from the billing part, so the same joining rules apply.
        if (!modelOrderDetail.isBillingShippingSame()) {

            ModelAddress shippingAddress = modelOrderDetail.getShippingAddress();

            // A shipping address with an empty first name hides the container that was just made
            // visible, so no blank shipping card is shown.
            if (shippingAddress.getFirstName().isEmpty()) {
                binding.shippingAddressContainer.setVisibility(View.GONE);
            } else {
                binding.tvShippingName.setText(shippingAddress.getFirstName());
                binding.tvShippingStreet.setText(shippingAddress.getStreet());

                binding.betweenStreetShippingTv.setVisibility(shippingAddress.getBetweenStreets().isEmpty() ? View.GONE : View.VISIBLE);
                binding.municipalityShippingTv.setVisibility(shippingAddress.getMunicipality().isEmpty() ? View.GONE : View.VISIBLE);
                binding.betweenStreetShippingTv.setText(String.format("%s%s", betweenStreets, shippingAddress.getBetweenStreets()));
                binding.municipalityShippingTv.setText(String.format("%s%s", municipality, shippingAddress.getMunicipality()));


                // This repeats the billing joining logic on the shipping address. An edit to one
                // block needs the same edit in the other to keep them consistent.
                bShipInfo = shippingAddress.getStreet().contains(shippingAddress.getCity()) ? "" : shippingAddress.getCity();
                if (bShipInfo.isEmpty()) {
                    bShipInfo = "";
                }

                bShipInfo = shippingAddress.getStreet().contains(shippingAddress.getPostalCode()) ? bShipInfo + "" :
                        bShipInfo.isEmpty() ? shippingAddress.getPostalCode() :
                                bShipInfo + ", " + shippingAddress.getPostalCode();

                bRegion = shippingAddress.getStreet().contains(shippingAddress.getRegion()) ? "" : shippingAddress.getRegion();
                if (bRegion.isEmpty()) {
                    bRegion = "";
                }

                bRegion = shippingAddress.getStreet().contains(shippingAddress.getCountry()) ? bRegion + "" :
                        bRegion.isEmpty() ? shippingAddress.getCountry() : bRegion + ", " + shippingAddress.getCountry();

                binding.tvShippingCityPostalCode.setText(bShipInfo);
                binding.tvShippingCityPostalCode.setVisibility(bShipInfo.isEmpty() ? View.GONE : View.VISIBLE);
                binding.tvShippingCountryState.setText(bRegion);
                binding.tvShippingCountryState.setVisibility(bRegion.isEmpty() ? View.GONE : View.VISIBLE);
                binding.tvShippingTelephone.setText(shippingAddress.getTelephone());
            }
        }


        // The status text capitalises each word's initial, while the date and quantity are shown
        // as they arrive from the model.
        binding.tvOrderStatus.setText(Utils.capitalizeEveryInitial(modelOrderDetail.getStatus()));
        binding.tvOrderDate.setText(modelOrderDetail.getOrderDate());
        binding.tvOrderQty.setText(modelOrderDetail.getTotalQty());

        binding.tvPaymentMethod.setText(modelOrderDetail.getPaymentMethod());
        // When no shipping method is given, tvShippingMethod keeps whatever text it already had;
        // it is not cleared.
        if (modelOrderDetail.getShippingMethod().isEmpty()) {
            Log.d("", "");
        } else {
            binding.tvShippingMethod.setText(modelOrderDetail.getShippingMethod());
        }
        binding.tvSubTotal.setText(modelOrderDetail.getSubTotal());
        binding.tvDiscount.setText(modelOrderDetail.getDiscount());
        binding.tvShippingCharge.setText(modelOrderDetail.getShippingCharge());
        binding.tvBaseTax.setText(modelOrderDetail.getBaseTax());
        binding.tvGrandTotal.setText(modelOrderDetail.getGrandTotal());

        // The delivery-date section appears only when the preference enables it and the model has
        // at least one entry. Both containers are emptied first, so a second call, for example
        // after a download triggers a refresh, does not duplicate rows.
        if (getPreference().isDDSEnabled() && modelOrderDetail.getDdsInfoList().size() > 0) {
            binding.deliveryDateInfoView.setVisibility(View.VISIBLE);
            binding.deliveryChargesLayout.setVisibility(View.VISIBLE);
            binding.deliveryDateInfoView.removeAllViews();
            binding.deliveryChargesLayout.removeAllViews();
            LayoutInflater inflater = mActivity.getLayoutInflater();
            for (int a = 0; a < modelOrderDetail.getDdsInfoList().size(); a++) {
                // Entries are sorted by label. A label whose lower-cased text contains "charges",
                // such as "Delivery Charges", goes to the charges layout unchanged. Any other
                // label, such as "Delivery Date", goes to the info layout shown as "Delivery
                // Date:".
                if (modelOrderDetail.getDdsInfoList().get(a).getLabel().toLowerCase().contains("charges")) {
                    // Rows are inflated with attachToRoot false so the parent's layout params
                    // apply. Each row is then added once with addView.
                    View childBtn = inflater.inflate(R.layout.row_dds_charges, binding.deliveryChargesLayout, false);
                    TextView labelTv = childBtn.findViewById(R.id.tvDeliveryChargesLabel);
                    TextView vlueTv = childBtn.findViewById(R.id.tvDeliveryChargesValue);
                    labelTv.setText(modelOrderDetail.getDdsInfoList().get(a).getLabel());
                    vlueTv.setText(modelOrderDetail.getDdsInfoList().get(a).getValue());
                    binding.deliveryChargesLayout.addView(childBtn);
                } else {
                    View childBtn = inflater.inflate(R.layout.row_dds_info, binding.deliveryDateInfoView, false);
                    TextView labelTv = childBtn.findViewById(R.id.tvDeliveryInfoLabel);
                    TextView vlueTv = childBtn.findViewById(R.id.tvDeliveryInfoValue);
                    labelTv.setText(modelOrderDetail.getDdsInfoList().get(a).getLabel() + ":");
                    vlueTv.setText(modelOrderDetail.getDdsInfoList().get(a).getValue());
                    binding.deliveryDateInfoView.addView(childBtn);
                }
            }

        } else {
            binding.deliveryDateInfoView.setVisibility(View.GONE);
            binding.deliveryChargesLayout.setVisibility(View.GONE);

        }
        // The raw status goes to the product list, which uses it to decide whether the review
        // button shows and what each download link does when tapped.
        String status = modelOrderDetail.getStatus();
        createProductList(binding.productLayout, modelOrderDetail.getProducts(), status);

        // The detail layout is revealed only after every section has been filled.
        binding.orderDetailLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void startShoppingCartFragment(String msg) {
        Intent intent = new Intent(mActivity, ShoppingCartActivity.class);
        if (!msg.isEmpty())
            intent.putExtra("alert_msg", msg);
        mActivity.startActivity(intent);
        ActivityUtils.activitySlideInRightAnimation(mActivity);
    }

    @Override
    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    /**
     * Builds one row per product, in list order, under the given container.
     */
    private void createProductList(LinearLayout layout,
                                   ArrayList<ModelOrderDetail.Product> productList, String status) {

        // A null container returns at once. An empty product list simply leaves the container
        // cleared.
        if (layout == null)
            return;
        // The container is cleared before building, so a refresh rebuilds the rows instead of
        // appending to them.
        layout.removeAllViews();
        LayoutInflater inflater = mActivity.getLayoutInflater();
        for (int i = 0; i < productList.size(); i++) {
            final ModelOrderDetail.Product product = productList.get(i);
            View productView = inflater.inflate(R.layout.row_view_order_detail_product_list,
                    layout, false);
            // The product is stored as the row's tag; the review click listener reads it back from
            // the tag rather than from the loop variable.
            productView.setTag(product);
            ThemeUtils.setSecondaryLayoutDrawable(productView.findViewById(R.id.order_detail_btn_write_review));
            ThemeUtils.setSecondaryTextColor((TextView) productView.findViewById(R.id.tvReviewLabel));
            ThemeUtils.setSecondaryTextColor((TextView) productView.findViewById(R.id.row_order_details_product_list_tv_product_total_price));

            ((TextView) productView.findViewById(R.id.row_order_details_product_list_tv_product_name))
                    .setText(product.getName());
            ((TextView) productView.findViewById(R.id.row_order_details_product_list_tv_product_total_price))
                    .setText(product.getRowTotal());
            ((TextView) productView.findViewById(R.id.row_order_details_product_list_tv_product_qty))
                    .setText(" " + product.getQty());

            LinearLayout tmp_layout = productView.findViewById(R.id.order_detail_links_container);
            HorizontalScrollView optionScroll = productView.findViewById(R.id.order_detail_product_option_scroll_layout);
            // The option strip and the links container both start hidden. The option strip is
            // shown again only when an attribute with a value is found.
            optionScroll.setVisibility(View.GONE);
            tmp_layout.setVisibility(View.GONE);
            String attributeInfo = product.getAttributeInfo();
            // attributeInfo is a JSON array. An entry with a non-null "value" adds a label/value
            // pair, an entry with "links" instead is handed to setUpLinks, and an entry with
            // neither is ignored. A JSONException jumps to the catch, which also skips building
            // the option layout for that product.
            if (!attributeInfo.isEmpty()) {
                ArrayList<String> labelNameList = new ArrayList<>();
                ArrayList<String> optionNameList = new ArrayList<>();

                try {
                    JSONArray jsonArray = new JSONArray(attributeInfo);
                    for (int k = 0; k < jsonArray.length(); k++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(k);
                        if (!jsonObject.isNull("value")) {
                            optionScroll.setVisibility(View.VISIBLE);
                            labelNameList.add(jsonObject.getString("label"));
                            optionNameList.add(jsonObject.getString("value"));
                        } else if (!jsonObject.isNull("links")) {

                            setUpLinks(tmp_layout, jsonObject.getString("links"), status);

                        }
                    }

                    // The presenter builds the option text only when at least one value was
                    // collected; the two lists stay index-aligned because each is added to in the
                    // same step.
                    if (!optionNameList.isEmpty()) {
                        TextView tvoption = productView.findViewById(R.id.product_attributes_container);
                        getPresenter()
                                .createDynamicOptionLayout(tvoption, labelNameList, optionNameList);
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Runs for every product. Because setUpLinksForDownload makes the container visible
            // before parsing, the links container ends up visible here even when downloadInfo has
            // no links.
            setUpLinksForDownload(tmp_layout, product.getDownloadInfo(), status);

            ImageView img_product_image = productView.findViewById(R.id.row_order_details_product_list_img_product_image);
            // The product image loads through Glide with the shared request options, showing a
            // thumbnail at one tenth of the size first.
            Glide.with(mActivity).setDefaultRequestOptions(Utils.getRequestOptions()).load(product.getImage()).thumbnail(0.1f).into(img_product_image);

            layout.addView(productView);

            // The review button shows only when the status equals "complete" exactly; the
            // comparison is case-sensitive, so "Complete" hides it.
            if (!status.isEmpty() && status.equals("complete")) {
                productView.findViewById(R.id.order_detail_btn_write_review).setVisibility(View.VISIBLE);
            } else {
                productView.findViewById(R.id.order_detail_btn_write_review).setVisibility(View.GONE);
            }
            // The listener is attached even when the button is hidden. It opens the review screen
            // with the tagged product's id and name in the bundle, replacing the current fragment.
            productView.findViewById(R.id.order_detail_btn_write_review).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ModelOrderDetail.Product menuItem = (ModelOrderDetail.Product) productView.getTag();
                    Fragment fragment = new WriteReviewFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("productId", menuItem.getId());
                    bundle.putString("product_name", menuItem.getName());
                    fragment.setArguments(bundle);
                    FragmentUtils.replaceFragment(mActivity, fragment, "Write Review");
                }
            });

        }
    }

    /**
     * Adds one row per link object in a JSON array, reading title, no_of_down, downloadable_link
     * and status from each. Rows added before a JSONException stay in the container.
     */
    private void setUpLinksForDownload(LinearLayout layout, String links, final String orderStatus) {
        try {
            layout.setVisibility(View.VISIBLE);
            // The container is emptied only when it already has more than two children. With two
            // or fewer, such as rows just added by setUpLinks for the same product, the new rows
            // are appended after them.
            if (layout.getChildCount() > 2) {
                layout.removeAllViews();
            }
            JSONArray linkData = new JSONArray(links);
            for (int l = 0; l < linkData.length(); l++) {

                final JSONObject jsonObject = linkData.getJSONObject(l);
                @SuppressLint("InflateParams") View linkView = LayoutInflater.from(mActivity).inflate(R.layout.order_detail_link_item_layout, layout, false);

                TextView linkName = linkView.findViewById(R.id.order_detail_title_of_link);
                TextView maxDownload = linkView.findViewById(R.id.order_detail_no_of_down_of_link);
                ImageView downloadLinkIv = linkView.findViewById(R.id.order_detail_download_link_iv);
                final LinearLayout downLoadLinkLL = linkView.findViewById(R.id.order_detail_link_and_max_down_layout);
                // Here the download icon gets the secondary tint, while setUpLinks colours the
                // same icon with the primary drawable colour.
                ThemeUtils.setSecondaryImageViewTint(downloadLinkIv);

                linkName.setText(VolleyResponseParser.getJsonString(jsonObject, "title"));
                maxDownload.setText(VolleyResponseParser.getJsonString(jsonObject, "no_of_down"));

                final String downloadableLink = VolleyResponseParser.getJsonString(jsonObject, "downloadable_link");

                String status = VolleyResponseParser.getJsonString(jsonObject, "status");
                // The link and its status travel as view tags. The click handler reads them back
                // from the clicked layout and the icon inside it.
                downLoadLinkLL.setTag(downloadableLink);
                downloadLinkIv.setTag(status);

                downLoadLinkLL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (view.getTag() != null) {
                            String status;
                            // The icon is looked up among the clicked layout's descendants; a
                            // missing status tag counts as an empty status and falls to "not
                            // available".
                            if (view.findViewById(R.id.order_detail_download_link_iv).getTag() != null) {
                                status = view.findViewById(R.id.order_detail_download_link_iv).getTag().toString();
                            } else {
                                status = "";
                            }
                            // The field is set before the permission flow, because the download
                            // started after permission is granted reads it from there.
                            link = String.valueOf(view.getTag());
                            String msg;
                            // Message table: order "complete" with link status "available" yields
                            // the link itself, or "not available" if the link is empty; "expired"
                            // yields the max-download message; any other link status yields "not
                            // available". A "canceled" order and every other order status get
                            // their own fixed messages. The order status match is case-sensitive;
                            // the link status match is not.
                            switch (orderStatus) {
                                case "complete":
                                    if (status.equalsIgnoreCase("available")) {
                                        if (link.isEmpty())
                                            msg = getString(R.string.link_is_not_available);
                                        else
                                            msg = link;
                                    } else if (status.equalsIgnoreCase("expired")) {
                                        msg = getString(R.string.reached_max_download_limit);
                                    } else {
                                        msg = getString(R.string.link_is_not_available);
                                    }
                                    break;
                                case "canceled":
                                    msg = getString(R.string.order_is_canceled);
                                    break;
                                default:
                                    msg = getString(R.string.order_is_not_completed);
                                    break;
                            }
                            // A message containing "http" is treated as a real link and starts the
                            // permission-then-download flow. Any other message is shown in an
                            // information dialog tinted with the secondary colour.
                            if (msg.contains("http")) {
                                checkPermission();
                            } else {
                                DialogUtils.showSimpleDialog(mActivity, getString(R.string.sorry), msg, Color.parseColor(getPreference().getSecondaryColor()));
                            }
                        }

                    }
                });
                layout.addView(linkView);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Same as setUpLinksForDownload, but the input is a JSON object whose values are JSON strings,
     * each one a link object. An object with no keys adds no rows.
     */
    private void setUpLinks(LinearLayout layout, String links, final String orderStatus) {
        try {
            layout.setVisibility(View.VISIBLE);
            if (layout.getChildCount() > 2) {
                layout.removeAllViews();
            }
            // Each value in this object is itself a JSON string, so it is parsed a second time
            // into the link object on the following lines.
            JSONObject jsonObject = new JSONObject(links);
            // The loop runs once per key, so an object with no keys adds no rows.
            for (int l = 0; l < jsonObject.length(); l++) {

                // names() returns the keys as a JSON array; indexing it by the loop counter visits
                // every key once, in the order that array holds them.
                String json_string = jsonObject.getString(jsonObject.names().get(l).toString());
                JSONObject linkObject = new JSONObject(json_string);

                @SuppressLint("InflateParams") View linkView = LayoutInflater.from(mActivity).inflate(R.layout.order_detail_link_item_layout, layout, false);
                TextView linkName = linkView.findViewById(R.id.order_detail_title_of_link);
                TextView maxDownload = linkView.findViewById(R.id.order_detail_no_of_down_of_link);
                ImageView downloadLinkIv = linkView.findViewById(R.id.order_detail_download_link_iv);
                final LinearLayout downLoadLinkLL = linkView.findViewById(R.id.order_detail_link_and_max_down_layout);
                // This is the one visual difference from setUpLinksForDownload: the icon uses the
                // primary drawable colour and the title gets the theme text colour.
                ThemeUtils.setImageDrawableColor(downloadLinkIv, 0);
                ThemeUtils.setTextColor(linkName);

                linkName.setText(VolleyResponseParser.getJsonString(linkObject, "title"));
                maxDownload.setText(VolleyResponseParser.getJsonString(linkObject, "no_of_down"));

                final String downloadableLink = VolleyResponseParser.getJsonString(linkObject, "downloadable_link");

                String status = VolleyResponseParser.getJsonString(linkObject, "status");
                downLoadLinkLL.setTag(downloadableLink);
                downloadLinkIv.setTag(status);

                // Same click decision table as in setUpLinksForDownload, and it also writes the
                // shared link field before the permission flow. A change to one handler needs the
                // same change in the other.
                downLoadLinkLL.setOnClickListener(view -> {
                    if (view.getTag() != null) {
                        String status1;
                        if (view.findViewById(R.id.order_detail_download_link_iv).getTag() != null) {
                            status1 = view.findViewById(R.id.order_detail_download_link_iv).getTag().toString();
                        } else {
                            status1 = "";
                        }
                        link = String.valueOf(view.getTag());
                        String msg;
                        switch (orderStatus) {
                            case "complete":
                                if (status1.equalsIgnoreCase("available")) {
                                    if (link.isEmpty())
                                        msg = getString(R.string.link_is_not_available);
                                    else
                                        msg = link;
                                } else if (status1.equalsIgnoreCase("expired")) {
                                    msg = getString(R.string.reached_max_download_limit);
                                } else {
                                    msg = getString(R.string.link_is_not_available);
                                }
                                break;
                            case "canceled":
                                msg = getString(R.string.order_is_canceled);
                                break;
                            default:
                                msg = getString(R.string.order_is_not_completed);
                                break;
                        }
                        if (msg.contains("http")) {
                            checkPermission();
                        } else {
                            DialogUtils.showSimpleDialog(mActivity, getString(R.string.sorry), msg, Color.parseColor(getPreference().getSecondaryColor()));
                        }
                    }

                });
                layout.addView(linkView);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        Functions.setCurrentFragmentName(this, R.string.fragment_my_order_details);
        ((HomeActivity) mActivity).binding.bottomNavigationView.getMenu().setGroupCheckable(0, false, true);
        ((HomeActivity) mActivity).binding.bottomNavigationView.setVisibility(View.GONE);
        ((HomeActivity) mActivity).binding.bottomNavigationShadow.setVisibility(View.GONE);
        ((HomeActivity) mActivity).binding.toolbar.setVisibility(View.GONE);
        ((HomeActivity) mActivity).binding.topBarShadow.setVisibility(View.GONE);
    }

    /**
     * Asks for storage write permission, showing the custom ask-again dialog when needed. If
     * permission is granted, the URL in link is downloaded, and when that finishes the order is
     * fetched again so the rows refresh. If permission is denied forever, a snackbar points to
     * settings with request code 456. A plain denial does nothing.
     */
    private void checkPermission() {
        PermissionManager.Builder().permission(PermissionEnum.WRITE_EXTERNAL_STORAGE)
                .askAgain(true).askAgainCallback(new AskAgainCallback() {
                    @Override
                    public void showRequestPermission(UserResponse response) {
                        DialogUtils.showAskAgainPermissionDialog(mActivity,
                                getString(R.string.storage_per_required), getString(R.string.app_name) + getString(R.string.storage_per_message),
                                Color.parseColor(getPreference().getSecondaryColor()), response);
                    }
                }).callback((permissionsGranted, permissionsDenied, permissionsDeniedForever, permissionsAsked) -> {
            if (permissionsGranted.size() > 0) {
                Utils.startFileDownloading(mActivity, link, new OnDownloadComplete() {
                    @Override
                    public void onCompleted() {
                        getPresenter().getOrderDetails(entityId);
                    }
                });
            } else if (permissionsDeniedForever.size() > 0) {
                // Request code 456 must match the case in onActivityResult, which retries the
                // download after the user comes back from settings.
                Utils.showSettingSneakBar(mActivity, binding.rootLayout, 456);
            }
        }).ask(mActivity);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results are forwarded to PermissionManager so the callback registered in checkPermission
        // can run.
        PermissionManager.handleResult(mActivity, requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only code 456 is handled, and resultCode is ignored. Permission is rechecked through the
        // presenter, and if it is now held the same stored link is downloaded, then the details
        // are refreshed.
        switch (requestCode) {
            case 456:
                if (getPresenter().hasStoragePermission()) {
                    Utils.startFileDownloading(mActivity, link, new OnDownloadComplete() {
                        @Override
                        public void onCompleted() {
                            getPresenter().getOrderDetails(entityId);
                        }
                    });
                }
        }
    }

    /**
     * Rebuilds the status strip from the raw status. A status containing "canceled", or equal to
     * "paypal_reversed", shows the single cancelled view with its default text. "closed" shows
     * that view with the capitalised status. Every other status draws the four-step timeline.
     */
    private void setOrderStatus(LinearLayout timeLineContainer, String status1) {
        timeLineContainer.removeAllViews();
        int progressColor;
        View view = null;
        LayoutInflater inflater = null;
        inflater = (LayoutInflater)
                mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        progressColor = ContextCompat.getColor(mActivity, R.color.green);
        Drawable processingMarker = ContextCompat.getDrawable(mActivity, R.drawable.order_processing);
        Drawable incompleteMarker = ContextCompat.getDrawable(mActivity, R.drawable.checkout_indicator_circle_incomplete);
        String tempStatusHolder;
        if (status1.contains("canceled") || status1.equalsIgnoreCase("paypal_reversed")) {
            view = Objects.requireNonNull(inflater).inflate(R.layout.order_status_canceld, timeLineContainer, false);
            timeLineContainer.addView(view);
        } else if (status1.equalsIgnoreCase("closed")) {
            view = Objects.requireNonNull(inflater).inflate(R.layout.order_status_canceld, timeLineContainer, false);
            ((TextView) view.findViewById(R.id.tv_order_status)).setText(Functions.capitalizeInitial(status1));
            timeLineContainer.addView(view);
        } else {
            // One step per entry in status, with each step's layout params weighted 1 so the four
            // steps share the width equally.
            for (int a = 0; a < 4; a++) {
                view = Objects.requireNonNull(inflater).inflate(R.layout.order_timeline_layout, timeLineContainer, false);
                view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
                TimelineView timeMarker = view.findViewById(R.id.time_marker);
                TextView detailTv = view.findViewById(R.id.timeline_detail_tv);
                boolean isPending, isDelivered;
                // Each step shows its resource label, unless the current status belongs to that
                // step; then the model's original status text is shown instead, for example at
                // step status_2 when the status is "processing".
                tempStatusHolder = getString(status[a]);
                // isPending matches by substring, so "pending_payment" or "new" count, while
                // isDelivered needs an exact, case-insensitive "delivered", "complete" or
                // "completed".
                isPending = status1.contains("pending") || status1.equalsIgnoreCase("payment_review")
                        || status1.equalsIgnoreCase("holded") || status1.contains("new");
                isDelivered = status1.equalsIgnoreCase("delivered") || status1.equalsIgnoreCase("complete") ||
                        status1.equalsIgnoreCase("completed");
                switch (status[a]) {
                    case R.string.status_2:
                        if (status1.equalsIgnoreCase("processing"))
                            tempStatusHolder = modelOrderDetail.getOriginalStatus();
                        break;
                    case R.string.status_3:
                        if (status1.equalsIgnoreCase("shipped"))
                            tempStatusHolder = modelOrderDetail.getOriginalStatus();
                        break;
                    case R.string.status_4:
                        if (isDelivered) {
                            tempStatusHolder = modelOrderDetail.getOriginalStatus();
                        }
                        break;
                    case R.string.status_5:
                        if (isPending)
                            tempStatusHolder = modelOrderDetail.getOriginalStatus();
                        break;
                }

                detailTv.setText(Utils.capitalizeInitial(tempStatusHolder));
                // Defaults applied before the state branches: the first step gets the completed
                // marker and a green line, and the last step a light gray line. The branches below
                // can override these, for example the pending branch replaces the first step's
                // marker.
                if (status[a] == R.string.status_5) {
                    if (getPreference().isRtl()) {
                        timeMarker.setEndLineColor(progressColor, 2);
                    } else {
                        timeMarker.setStartLineColor(progressColor, 1);
                    }
                    timeMarker.setMarker(ContextCompat.getDrawable(mActivity, R.drawable.ic_status_completed));
                }
                if (status[a] == R.string.status_4) {
                    if (getPreference().isRtl()) {
                        timeMarker.setStartLineColor(ContextCompat.getColor(mActivity, R.color.gray_light), 2);
                    } else {
                        timeMarker.setStartLineColor(ContextCompat.getColor(mActivity, R.color.gray_light), 2);
                    }
                }
                // Pending: the first step is highlighted with the processing marker and gray
                // lines, every later step gets the incomplete marker, and the two middle steps
                // also get gray lines on both sides.
                if (isPending) {
                    if (status[a] == R.string.status_5) {
                        setStatusTv(detailTv);
                        timeMarker.setMarker(processingMarker);
                        if (getPreference().isRtl()) {
                            timeMarker.setStartLineColor(ContextCompat.getColor(mActivity, R.color.gray_light), 0);
                            timeMarker.setEndLineColor(ContextCompat.getColor(mActivity, R.color.gray_light), 2);
                        } else {
                            timeMarker.setEndLineColor(ContextCompat.getColor(mActivity, R.color.gray_light), 0);
                            timeMarker.setStartLineColor(ContextCompat.getColor(mActivity, R.color.gray_light), 1);
                        }
                    } else {
                        timeMarker.setMarker(incompleteMarker);
                    }
                    if (status[a] == R.string.status_2 || status[a] == R.string.status_3) {
                        timeMarker.setEndLineColor(ContextCompat.getColor(mActivity, R.color.gray_light), 0);
                        timeMarker.setStartLineColor(ContextCompat.getColor(mActivity, R.color.gray_light), 0);
                    }
                } else if (status1.equalsIgnoreCase("processing")) {
                    timeMarker.setMarker(processingMarker);
                    if (status[a] == R.string.status_5) {
                        if (getPreference().isRtl()) {
                            timeMarker.setStartLineColor(progressColor, 2);
                        } else {
                            timeMarker.setEndLineColor(progressColor, 1);
                        }

                    }
                    if (status[a] == R.string.status_2) {
                        setStatusTv(detailTv);
                        if (getPreference().isRtl()) {
                            timeMarker.setEndLineColor(progressColor, 0);
                            timeMarker.setStartLineColor(ContextCompat.getColor(mActivity, R.color.gray_light), 0);
                        } else {
                            timeMarker.setStartLineColor(progressColor, 0);
                            timeMarker.setEndLineColor(ContextCompat.getColor(mActivity, R.color.gray_light), 0);
                        }
                    }
                    if (status[a] == R.string.status_3) {
                        timeMarker.setEndLineColor(ContextCompat.getColor(mActivity, R.color.gray_light), 0);
                        timeMarker.setStartLineColor(ContextCompat.getColor(mActivity, R.color.gray_light), 0);
                        timeMarker.setMarker(incompleteMarker);
                    }
                    if (status[a] == R.string.status_4) {
                        timeMarker.setMarker(incompleteMarker);
                    }
                } else if (status1.equalsIgnoreCase("shipped")) {
                    timeMarker.setMarker(processingMarker);
                    if (status[a] == R.string.status_5) {
                        if (getPreference().isRtl()) {
                            timeMarker.setStartLineColor(progressColor, 2);
                        } else {
                            timeMarker.setEndLineColor(progressColor, 1);
                        }

                    }
                    if (status[a] == R.string.status_2) {
                        timeMarker.setStartLineColor(progressColor, 0);
                        timeMarker.setEndLineColor(progressColor, 0);
                    }
                    if (status[a] == R.string.status_3) {
                        setStatusTv(detailTv);
                        if (getPreference().isRtl()) {
                            timeMarker.setStartLineColor(ContextCompat.getColor(mActivity, R.color.gray_light), 0);
                            timeMarker.setEndLineColor(progressColor, 0);
                        } else {
                            timeMarker.setEndLineColor(ContextCompat.getColor(mActivity, R.color.gray_light), 0);
                            timeMarker.setStartLineColor(progressColor, 0);
                        }
                    }
                    if (status[a] == R.string.status_4) {
                        timeMarker.setMarker(incompleteMarker);
                    }

                } else if (isDelivered) {
                    timeMarker.setMarker(processingMarker);
                    if (status[a] == R.string.status_5) {
                        if (getPreference().isRtl()) {
                            timeMarker.setStartLineColor(progressColor, 2);
                        } else {
                            timeMarker.setEndLineColor(progressColor, 1);
                        }

                    }
                    if (status[a] == R.string.status_2 || status[a] == R.string.status_3) {
                        timeMarker.setEndLineColor(progressColor, 0);
                        timeMarker.setStartLineColor(progressColor, 0);
                    }
                    if (status[a] == R.string.status_4) {
                        setStatusTv(detailTv);
                        if (getPreference().isRtl()) {
                            timeMarker.setEndLineColor(progressColor, 1);
                        } else {
                            timeMarker.setStartLineColor(progressColor, 2);
                        }
                    }
                }

                // Each step is added right after it is configured, so the strip reads left to
                // right in the order of the status array.
                timeLineContainer.addView(view);
            }
        }

    }

    /**
     * Marks the current step's label with the theme colour from preferences and bold type; the
     * stored colour string must be parseable by Color.parseColor.
     */
    private void setStatusTv(TextView textView) {
        textView.setTextColor(Color.parseColor(getPreference().getThemeColor()));
        textView.setTypeface(null, Typeface.BOLD);
    }

    @Override
    public void myOnActivityResult(int requestCode, int resultCode, Intent data) {
        super.myOnActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean shouldRegisterForActivityResult() {
        return false;
    }

}
