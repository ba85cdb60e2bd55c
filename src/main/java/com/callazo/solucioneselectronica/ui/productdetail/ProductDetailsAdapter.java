/*
 * Builds the swipeable pages of a product detail screen, one page for each ModelProductDetails in
 * the list it is given. It also drives the purchase buttons, progress bar and current page index
 * that belong to the hosting ProductDetailActivity. Each page is inflated in instantiateItem and
 * filled at once from the cached details by setupInitialData. It is filled again after a server
 * fetch replaces the product, associated products and config. setupOptionSelection turns the
 * config into option widgets whose listeners write chosen ids into the config objects and
 * surcharges into a per-page ModelCustomOptionsSelection list, then recompute the final price
 * text; manageAddToCartCall and getPostData later read those same selections.
 */
package com.callazo.solucioneselectronica.ui.productdetail;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.customviews.NumberButton;
import com.callazo.solucioneselectronica.listeners.OnUpdateQtyListener;
import com.callazo.solucioneselectronica.pojo.ModelCart;
import com.callazo.solucioneselectronica.pojo.ModelConfig;
import com.callazo.solucioneselectronica.pojo.ModelCustomOptionsSelection;
import com.callazo.solucioneselectronica.pojo.ModelOptionPrice;
import com.callazo.solucioneselectronica.pojo.ModelPrices;
import com.callazo.solucioneselectronica.pojo.ModelProductDetails;
import com.callazo.solucioneselectronica.pojo.ModelProducts;
import com.callazo.solucioneselectronica.pojo.ModelWishList;
import com.callazo.solucioneselectronica.pojo.ModelWishListItem;
import com.callazo.solucioneselectronica.ui.checkout.CheckoutActivity;
import com.callazo.solucioneselectronica.ui.fulldescription.FullDescriptionActivity;
import com.callazo.solucioneselectronica.ui.home.HomeActivity;
import com.callazo.solucioneselectronica.ui.login.LoginActivity;
import com.callazo.solucioneselectronica.ui.review.ReviewActivity;
import com.callazo.solucioneselectronica.ui.sampleproduct.SampleProductActivity;
import com.callazo.solucioneselectronica.utility.ActivityUtils;
import com.callazo.solucioneselectronica.utility.AnimUtils;
import com.callazo.solucioneselectronica.utility.Constants;
import com.callazo.solucioneselectronica.utility.DialogUtils;
import com.callazo.solucioneselectronica.utility.Functions;
import com.callazo.solucioneselectronica.utility.ThemeUtils;
import com.callazo.solucioneselectronica.utility.UserPreferences;
import com.callazo.solucioneselectronica.utility.Utils;
import com.callazo.solucioneselectronica.volley.CustomAlertDialog;
import com.callazo.solucioneselectronica.volley.VolleyCallback;
import com.callazo.solucioneselectronica.volley.VolleyErrorHelper;
import com.callazo.solucioneselectronica.volley.VolleyResponseParser;
import com.callazo.solucioneselectronica.volley.VolleyRestCall;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import rebus.permissionutils.PermissionEnum;
import rebus.permissionutils.PermissionUtils;

/**
 * Pages are identified by their index in arrayList, and each page view is also its own key object.
 * Most handlers reach back into the hosting screen by casting mActivity, so the adapter only works
 * when it is created by a ProductDetailActivity.
 */
public class ProductDetailsAdapter extends PagerAdapter {

    /**
     * Cast to ProductDetailActivity in the constructor and in many handlers, so passing any other
     * Activity type fails with a ClassCastException at the first cast.
     */
    private Activity mActivity;
    /**
     * Assigned in instantiateItem and reused by setupOptionSelection, so option rows can only be
     * built after at least one page has been instantiated.
     */
    private LayoutInflater inflater;
    /**
     * The same list object the caller passes in. Network replies and option handlers change its
     * elements in place, so the caller sees every change without any copy being made.
     */
    private ArrayList<ModelProductDetails> arrayList;
    /**
     * Product type values compared against the type strings sent by the server, mainly in
     * toggleButtonVisibility and setupOptionSelection. The configurable and grouped constants are
     * public so other classes can compare with them too.
     */
    public static final String PRODUCT_TYPE_CONFIGURABLE = "configurable";
    public static final String PRODUCT_TYPE_GROUPED = "grouped";
    /**
     * Marker passed as the first argument of manageAddToCartCall by the buy-now button, while the
     * add-to-cart button passes an empty string.
     */
    private static final String FROM_BUY_NOW = "from_buy_now";
    private static final String PRODUCT_TYPE_DOWNLOADABLE = "downloadable";
    private static final String PRODUCT_TYPE_VIRTUAL = "virtual";
    private static final String PRODUCT_TYPE_SIMPLE = "simple";
    private static final String PRODUCT_TYPE_BUNDLE = "bundle";

    private TextView tvShoppingCartItems;
    /**
     * Pixel height given to each page's image pager. Because it equals the usable screen width,
     * the image area comes out square.
     */
    private int screenSize;
    private UserPreferences mPreference;
    /**
     * One set of buttons shared by every page. Each instantiateItem call replaces their click
     * listeners and tags, and the data they act on is picked through getCurrentPosition, not from
     * the page that last set them.
     */
    private LinearLayout btnAddToCart,btnBuyNow, btnContainer;
    private TextView btnOutOfStock;
    /**
     * Static, so each new adapter overwrites the value for all instances. It holds the margin in
     * pixels and is used for the side padding of the associated product cards.
     */
    private static int mMargin;
    /**
     * Holds the view of the most recently instantiated page. Because ViewPager also builds
     * neighbouring pages ahead of time, this is not necessarily the page on screen.
     */
    public View parentView;
    /**
     * When non-null and non-empty, the detail request is made by this SKU with an empty product
     * id. Otherwise the page's product id is sent and the SKU stays empty.
     */
    private String searchedProductSku = null;


    /**
     * The hosting activity must already have its view binding set up, because the shared button
     * references are read from that binding here.
     */
    ProductDetailsAdapter(Activity mActivity,ArrayList<ModelProductDetails> arrayList, TextView tvShoppingCartItems) {
        this.mActivity = mActivity;
        this.arrayList = arrayList;
        this.tvShoppingCartItems = tvShoppingCartItems;

        mPreference = new UserPreferences(mActivity);
        // The purchase buttons are the detail screen's own, below the pager.
        btnAddToCart = ((ProductDetailActivity) mActivity).binding.btnAddToCart;
        btnBuyNow = ((ProductDetailActivity) mActivity).binding.btnBuyNow;
        btnContainer = ((ProductDetailActivity) mActivity).binding.btnContainer;
        btnOutOfStock = ((ProductDetailActivity) mActivity).binding.btnOutOfStock;
        // getDimension returns the dimension in pixels as a float; the cast truncates any
        // fraction.
        mMargin = (int) mActivity.getResources().getDimension(R.dimen.margin);
        // Example: a screen 1080 px wide with a 16 px margin gives 1080 - 2 * 16 = 1048 px, later
        // used as the height of each page's image pager.
        screenSize = Utils.getScreenWidth(mActivity) - (mMargin * 2);
    }

    /**
     * Returns true only when write external storage is already granted. Otherwise it starts the
     * app's permission request and returns false, so the caller stops and the user has to repeat
     * the action after granting.
     */
    private static boolean checkPermission(Activity mActivity) {
        if (!PermissionUtils.isGranted(mActivity, PermissionEnum.WRITE_EXTERNAL_STORAGE)) {
            com.callazo.solucioneselectronica.utility.PermissionUtils.checkWriteStoragePermission(mActivity);
            return false;
        }
        return true;
    }


    /**
     * Shares plain text with any app that accepts ACTION_SEND, placing the title in the subject
     * and title extras and the content as the message body. When the permission check returns
     * false nothing is sent.
     */
    public void  share(Activity mActivity, String imagePath, String title, String content) {
        if (!checkPermission(mActivity)) {
            return;
        }

        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, title);
        share.putExtra(Intent.EXTRA_TITLE, title);
        share.putExtra(Intent.EXTRA_TEXT, content);
        // createChooser shows the app picker every time, even when the user has chosen a default
        // app for sending text.
        mActivity.startActivity(Intent.createChooser(share, "Share Via"));

    }

    /**
     * One page per element of the shared list; changes to the list only show up after
     * notifyDataSetChanged.
     */
    @Override
    public int getCount() {
        return arrayList.size();
    }

    /**
     * Returns the live list rather than a copy, so changes made by the caller show up in the
     * pages.
     */
    public ArrayList<ModelProductDetails> getProductDetails(){
        return arrayList;
    }

    /**
     * instantiateItem returns the inflated page view itself as the key, so a reference comparison
     * is enough.
     */
    @Override
    public boolean isViewFromObject(View view, Object o) {
        return (view == o);
    }

    /**
     * Inflates a page, shows it from cached data, starts a detail fetch that refreshes it, and
     * wires the page's buttons and the shared purchase buttons. ViewPager calls this for the
     * visible page and its neighbours, so the shared fields set here end up pointing at whichever
     * page was built last.
     */
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mView = Objects.requireNonNull(inflater).inflate(R.layout.product_detail_view_pager_item, container, false);
        parentView = mView;
        // The position tag lets other code map a page view back to its index in the list.
        mView.setTag(position);

        final ModelProductDetails modelDetails = arrayList.get(position);
        // The shared button container's tag is overwritten by every page that is instantiated, so
        // it holds the index of the page built last, which may be a neighbour of the visible one.
        btnContainer.setTag(position);
        // The first fill uses whatever the list already holds, so the page has content while the
        // network request is still running.
        setupInitialData(mView,position, modelDetails);

        final ImageView btnShare = mView.findViewById(R.id.detail_btn_share);
        final ImageView btnWishList = mView.findViewById(R.id.detail_btn_wishlist);

        ThemeUtils.setImageDrawableColor(btnShare,0);
        String productId = "";
        String sku = "";
        // A searched SKU takes priority; the product id is sent only when there is no SKU. The
        // shared progress bar is then shown, and each reply hides it, so with several page fetches
        // running the first reply hides it for all.
        if(searchedProductSku!=null && !searchedProductSku.isEmpty()){
            sku = searchedProductSku;
        }else{
            productId = modelDetails.getProduct().getId();
        }
        ((ProductDetailActivity)mActivity).binding.progressBar.setVisibility(View.VISIBLE);
        // The callback runs later; until then the page keeps showing the cached data from the
        // first fill.
        new VolleyRestCall(mActivity).getProductDetail(productId, sku, new VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                VolleyResponseParser volleyParser = new VolleyResponseParser(mActivity);
                Object object = volleyParser.parseProductDetails(result);
                // Any other parse result, such as an error object or null, leaves the cached data
                // in place and only hides the progress bar.
                if(object instanceof ModelProductDetails){
                    ModelProductDetails details = (ModelProductDetails)object;
                    // Fields are copied into the existing list element instead of replacing it, so
                    // listeners and tags that captured modelDetails keep pointing at the refreshed
                    // data.
                    modelDetails.setProduct(details.getProduct());
                    modelDetails.setAssociatedProducts(details.getAssociatedProducts());
                    modelDetails.setConfig(details.getConfig());
                    // Tells the pager the data changed before the page is filled a second time.
                    notifyDataSetChanged();
                    // The add-to-cart button's tag gets the freshly parsed details; a later option
                    // click replaces it with the page's own details object.
                    btnAddToCart.setTag(details);
                    // The second fill rebuilds the page from the server data, including option
                    // widgets, prices and images, and the activity is then told to refresh its own
                    // adapter.
                    setupInitialData(mView,position, modelDetails);
                    ((ProductDetailActivity)mActivity).notifyAdapter();
                }
                ((ProductDetailActivity)mActivity).binding.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(VolleyError error) {
                ((ProductDetailActivity)mActivity).binding.progressBar.setVisibility(View.GONE);
                // The helper turns the Volley error into a message for the user; the page keeps
                // its cached content.
                VolleyErrorHelper.getMessage(mActivity, error);
            }
        });

        // The activity sets this flag to add a product to the wishlist automatically. Only the
        // page whose product id equals the activity's productId acts on it, and the flag is
        // cleared before the call so neighbouring pages and later instantiations do not repeat it.
        if(((ProductDetailActivity)mActivity).autoAddToWishList){
            if(((ProductDetailActivity)mActivity).productId.equals(arrayList.get(position).getProduct().getId())) {
                ((ProductDetailActivity) mActivity).autoAddToWishList = false;
                updateWishlist(btnWishList);
            }
        }

        final LinearLayout reviewContainer = mView.findViewById(R.id.activity_product_detail_container_products_review);
        // Opens the reviews screen with the product id and the container's tag as the average
        // rating. Any exception while building the intent is caught and logged, leaving the tap
        // without effect.
        reviewContainer.setOnClickListener(view -> {
            try {
                Intent intent = new Intent(mActivity, ReviewActivity.class);
                intent.putExtra("productId", arrayList.get(position).getProduct().getId());
                intent.putExtra("avg_rating", reviewContainer.getTag().toString());
                mActivity.startActivity(intent);
                ActivityUtils.activitySlideInRightAnimation(mActivity);

            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Logged-in users toggle the wishlist directly. Others get a snackbar whose action opens
        // login with request code 99 and the product id, so the activity can match the result to
        // this product.
        btnWishList.setOnClickListener(view -> {
            if(mPreference.isLoggedIn()){
                updateWishlist(btnWishList);
            }else{
                Snackbar snackbar = Snackbar.make(mView, mActivity.getString(R.string.not_loged_in), Snackbar.LENGTH_LONG);
                snackbar.setAction(Html.fromHtml("<font color='#FFFFFF'>" + mActivity.getString(R.string.login_text) + "</font>"), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        /* For Login*/

                        Intent intent = new Intent(mActivity, LoginActivity.class);
                        intent.putExtra("login_required",true);
                        intent.putExtra("productId",arrayList.get(position).getProduct().getId());
                        ((ProductDetailActivity)mActivity).myStartActivityForResult(intent, 99);
                        ActivityUtils.activitySlideInRightAnimation(mActivity);
                    }
                });
                snackbar.show();
            }
        });

        btnShare.setOnClickListener(view -> {
            // Sharing uses the page the pager currently shows, not the position this listener was
            // created for.
            int currentPos = getCurrentPosition();
            ModelProducts model = arrayList.get(currentPos).getProduct();
            if(!model.getImage().isEmpty()){
                share(mActivity, model.getImage(), model.getName(), model.getName()+"\n\n"+model.getProductUrl());
            }else{
                share(mActivity, model.getImage(), model.getName(), model.getName()+"\n\n"+model.getProductUrl());
            }
        });

        // Both purchase buttons run the same validation and serialization; only the first argument
        // differs.
        btnAddToCart.setOnClickListener(view -> manageAddToCartCall("",btnWishList));

        btnBuyNow.setOnClickListener(view -> manageAddToCartCall(FROM_BUY_NOW,btnWishList));

        // PagerAdapter requires the page view to be added to the container here; the returned view
        // is the key later checked by isViewFromObject and removed by destroyItem.
        container.addView(mView);

        return mView;
    }

    /**
     * Validates the current page's selections and serializes them, returning early with a toast at
     * the first missing required choice. The checks run in a fixed order: configurable attributes,
     * custom options, grouped product quantities, then downloadable links, so the user hears about
     * the first missing choice in that order. Each group becomes a JSON object string through
     * createJsonForOption.
     */
    private void manageAddToCartCall(String fromBuyNow, ImageView btnAddToWishList) {
        // Reads the page the pager is showing. The listener that calls this may have been set by a
        // neighbouring page, so the position passed to instantiateItem is not used here.
        ModelProductDetails details = arrayList.get(getCurrentPosition());
        ArrayList<ModelConfig.Attribute> attributesList = details.getConfig().getAttributes();
        String attributeOptions = "";
        String customOptions = "";
        String groupOptionJson = "";
        String linkOptionsJson = "";

        // Every configurable attribute must have a selected option. Each one becomes its own
        // one-entry map, merged later. Example: attribute "93" with option "52" becomes
        // {"93":"52"}.
        if(!attributesList.isEmpty()) {
            ArrayList<HashMap<String,String>> hashMaps = new ArrayList<>();

            for (ModelConfig.Attribute model : attributesList) {
                HashMap<String,String> hMap = new HashMap<>();
                String attributeId = model.getId();
                String attributeOptionId = model.getSelectedOptionId();
                // An empty selected id for any attribute stops the whole purchase with "please
                // select" followed by that attribute's label.
                if (!attributeOptionId.isEmpty()) {
                    showLog("Nora : " + attributeId + " : " + attributeOptionId);
                    hMap.put(attributeId, attributeOptionId);
                    hashMaps.add(hMap);
                } else {
                    showToastMsg(mActivity.getString(R.string.please_select) + " " + model.getLabel());
                    return;
                }
            }

            if (hashMaps.size() > 0) {
                attributeOptions = createJsonForOption(hashMaps);
            }

            showLog("Attribute Option json : " + attributeOptions);
        }

        ArrayList<ModelConfig.CustomOption> customOptionList = details.getConfig().getCustomOptions();
        if(!customOptionList.isEmpty()) {
            ArrayList<HashMap<String, String>> customHashMap = new ArrayList<>();

            for (ModelConfig.CustomOption model : customOptionList) {
                HashMap<String,String> hMap = new HashMap<>();
                String customOptionId = model.getOptionId();
                String selectedOption = model.getSelectedOptionId();
                // A required flag of "1" means the option is required; any other value makes it
                // optional.
                boolean isRequired = model.getIsRequired().equals("1");

                // A required option with nothing selected stops the purchase with a toast naming
                // the option's title.
                if (isRequired && selectedOption.isEmpty()) {
                    showToastMsg(mActivity.getString(R.string.please_select) + " " + model.getTitle());
                    return;
                }

                // Optional options left empty are dropped instead of being sent as empty values.
                if (!selectedOption.isEmpty()) {
                    showLog("Nora : " + customOptionId + " : " + selectedOption);
                    hMap.put(customOptionId,selectedOption);
                    customHashMap.add(hMap);
                }

            }

            if (customHashMap.size() > 0) {
                customOptions = createJsonForOption(customHashMap);
            }

            showLog("Custom Option json : " + customOptions);

        }

        ArrayList<ModelProducts> groupProductList = details.getConfig().getGroupProducts();

        // Every group member is added with its current quantity, and createJsonForOption then
        // drops entries whose value is "0". Example: member 11 with "2" and member 12 with "0"
        // give {"11":"2"}.
        if (!groupProductList.isEmpty()) {
            ArrayList<HashMap<String, String>> groupMap = new ArrayList<>();

            for (ModelProducts model : groupProductList) {
                HashMap<String,String> hMap = new HashMap<>();
                String associatedProductId = model.getId();
                String associatedProductQty = model.getQty();
                showLog("Nora : " + associatedProductId + " : " + associatedProductQty);

                hMap.put(associatedProductId,associatedProductQty);
                groupMap.add(hMap);
            }

            if(groupMap.size() > 0) {
                groupOptionJson = createJsonForOption(groupMap);
            }
            showLog("Group Option Json : " + groupOptionJson);
        }

        ModelConfig.ModelLinks modelLinks = details.getConfig().getModelLinks();
        // The selected link ids are a comma-separated string, turned into an object keyed by
        // index. Example: "5,7" gives {"0":"5","1":"7"}; an empty string splits into one empty
        // element, giving {"0":""}.
        if(modelLinks.getModelLinkOptions().size() > 0){
            String selectedLinks = modelLinks.getSelectedLinkIds();
            showLog("Nora : links : " + selectedLinks);
            String idArray[] = selectedLinks.split(",");
            JSONObject jsonObject = new JSONObject();
            try {
                for(int m = 0; m < idArray.length; m++) jsonObject.put(m+"",idArray[m]);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A purchasable link set needs at least one checked link. The message uses the set's
            // title, or the generic links label when the title is empty.
            if(modelLinks.isPurchasable() && selectedLinks.isEmpty()) {
                if(modelLinks.getTitle().isEmpty()) {
                    showToastMsg(mActivity.getString(R.string.please_select) + " " + mActivity.getString(R.string.links));
                }else{
                    showToastMsg(mActivity.getString(R.string.please_select) +" "+ modelLinks.getTitle());
                }
                return;
            }
            linkOptionsJson = jsonObject.toString();
            showLog("Links Json : " + linkOptionsJson);
        }
    }

    /**
     * Merges a list of one-entry maps into one JSON object string. Empty keys and values equal to
     * "0" are skipped, a repeated key keeps the last value, and a value that parses as a JSON
     * object, such as a date from createDateJson, is nested as an object. Any other value is
     * stored as a string. Returns "" when nothing is left or a put fails.
     */
    private String createJsonForOption(ArrayList<HashMap<String,String>> optionArray){
        JSONObject jsonData = new JSONObject();
        for (int i = 0; i < optionArray.size(); i++) {
            HashMap<String, String> attributeMap = optionArray.get(i);
            Iterator it = attributeMap.keySet().iterator();
            while (it.hasNext()) {
                try {
                    String key = (String) it.next();
                    String value = attributeMap.get(key);
                    if(!key.isEmpty()) {
                        // A "0" value, such as the quantity forced on an out-of-stock group
                        // member, is left out entirely.
                        if (value.equals("0")) {
                            continue;
                        }
                        try {
                            // nextValue reads only the first JSON token: "52" gives a number, so
                            // it is stored as the string "52"; '{"day":5}' gives a JSONObject and
                            // is nested; "3,4" yields 3, so comma lists also stay strings.
                            Object json = new JSONTokener(value).nextValue();
                            if (json instanceof JSONObject){
                                jsonData.put(key, new JSONObject(value));
                            }else {
                                jsonData.put(key,value);
                            }
                        } catch (JSONException e) {
                            // Values that are not valid JSON at all still go in as plain strings.
                            e.printStackTrace();
                            jsonData.put(key,value);
                        }
                    }
                } catch (JSONException e) {
                    // A failing put abandons the whole set and returns "", the same result as
                    // having no selections.
                    e.printStackTrace();
                    return "";
                }
            }
        }
        String json = jsonData.toString();
        // With no usable entries the caller gets "" rather than "{}", so it can test the result
        // with isEmpty.
        if (json.equals("{}")) {
            return "";
        }
        return json;
    }


    /**
     * Removes the page view that instantiateItem returned, which is the same object used as the
     * page key.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position,@NonNull  Object object) {
        container.removeView((View) object);
    }

    /**
     * Uses the shared progress dialog from DialogUtils; hideLoadingDialog closes whichever dialog
     * it is showing.
     */
    private void showLoadingDialog(final String msg){
        DialogUtils.showProgressDialog(mActivity, msg);
    }

    private void hideLoadingDialog(){
        DialogUtils.hideProgressDialog();
    }

    /**
     * Fetches the shopping cart and, when the reply parses as a ModelCart, opens checkout with
     * request code 102 so the activity receives its result. A false Boolean reply shows the
     * extension-disabled notice, and a null reply shows the generic error. The progress dialog is
     * hidden as soon as a reply has been parsed.
     */
    private void getShoppingCartForCheckout() {
        showLoadingDialog(mActivity.getString(R.string.processing));
        new VolleyRestCall(mActivity).getShoppingCart(new VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                VolleyResponseParser parser = new VolleyResponseParser(mActivity);
                Object object = parser.parseShoppingCart(result);
                hideLoadingDialog();
                if(object instanceof ModelCart) {
                    ModelCart cart = (ModelCart) object;
                    Intent intent = new Intent(mActivity, CheckoutActivity.class);
                    intent.putExtra("is_virtual_only", false);
                    intent.putExtra("cart", new ModelCart());
                    ((ProductDetailActivity)mActivity).myStartActivityForResult(intent, 102);
                    ActivityUtils.activitySlideInRightAnimation(mActivity);
                }else if(object instanceof Boolean){
                    // A true Boolean reply falls through both checks and does nothing.
                    if(!((boolean)object)){
                        Functions.showExtensionDisabled(mActivity);
                    }
                }else if(object == null){
                    VolleyErrorHelper.getMessage(mActivity, null);
                }
            }

            @Override
            public void onFailure(VolleyError error) {
                VolleyErrorHelper.getMessage(mActivity,error);
            }
        });
    }


    /**
     * Rebuilds the dots under the image pager, one for each image, with the first marked active to
     * match the pager's starting page. Each dot's click jumps to its image. Any exception is
     * logged and leaves the dots built so far.
     */
    private void createPageIndicator(String imgArray[], LinearLayout containerViewPagerImgIndicator,final ViewPager viewPagerProductImage) {
        try
        {
            containerViewPagerImgIndicator.removeAllViews();
            for (int i = 0; i < imgArray.length; i++) {
                View convertView = Objects.requireNonNull((LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_pager_indicator, null);
                ImageView imageViewIndicator = convertView.findViewById(R.id.view_page_indicator_id);
                containerViewPagerImgIndicator.addView(convertView);
                if (i == 0) {
                    ThemeUtils.setImageDrawableColor(imageViewIndicator,R.drawable.indicator_active_1);
                } else {
                    ThemeUtils.setImageDrawableColor(imageViewIndicator,R.drawable.indicator_inactive_1);
                }
                // Copy of the loop index for the inner class, which can only capture an
                // effectively final value.
                final int position = i;
                imageViewIndicator.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewPagerProductImage.setCurrentItem(position);
                    }
                });
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Fills a page from modelDetails: quantity controls, name and price, rating, descriptions, the
     * BYI button, images, options, wishlist icon and associated products. It runs twice per page,
     * before and after the detail fetch, so each step resets listeners and visibility instead of
     * assuming a fresh view.
     */
    private void setupInitialData(final View view, int position,final ModelProductDetails modelDetails) {
        View productContainer = view.findViewById(R.id.product_detail_main_container);
        // The main container stays hidden while the fill runs and is shown again at the end, even
        // after a caught exception.
        productContainer.setVisibility(View.GONE);
        ModelProducts product = modelDetails.getProduct();

        final TextView tvNoDetail = view.findViewById(R.id.no_detail_layout);
        // Removes any click listener left from an earlier fill of the same view.
        tvNoDetail.setOnClickListener(null);
        Spinner spinnerQty = view.findViewById(R.id.product_detail_qty_spinner);
        RelativeLayout btnQtyLayout = view.findViewById(R.id.product_detail_btn_qty);
        TextView tvQty = view.findViewById(R.id.product_detail_tv_qty);

        // The spinner's tag is how initSpinner and its listener find the product whose quantity
        // they change.
        spinnerQty.setTag(product);
        initSpinner(spinnerQty,tvQty);

        NumberButton btnNumber = view.findViewById(R.id.product_qty_btn_number);
        // Minimum of 1. getSelectedQty must hold an integer string, because parseInt runs outside
        // this method's try block and would throw out of setupInitialData.
        btnNumber.setMinBuy(1);
        btnNumber.setTag(product);
        btnNumber.updateEditTextValue(Integer.parseInt(product.getSelectedQty()));
        // Writes the new value into the product tagged on the button, which after the second fill
        // is the product from the server reply.
        btnNumber.setOnValueChangeListener(value -> {
            ModelProducts model = (ModelProducts) btnNumber.getTag();
            model.setSelectedQty(value);
        });

        CardView cvQty = view.findViewById(R.id.product_detail_qty_layout);
        // Grouped products set a quantity per member row in setupGroupOptionLayout, so the
        // page-level quantity card is hidden for them.
        if(product.getType().equals(PRODUCT_TYPE_GROUPED)) cvQty.setVisibility(View.GONE);
        else cvQty.setVisibility(View.VISIBLE);

        ((ProductDetailActivity)mActivity).hideNoProductFound();
        // An empty product id, meaning nothing has loaded yet, or a bundle product shows the
        // no-detail text instead of the detail layout.
        if (!product.getId().isEmpty() && !product.getType().equals(PRODUCT_TYPE_BUNDLE)) {
            view.findViewById(R.id.pager_detail_layout).setVisibility(View.VISIBLE);
            tvNoDetail.setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.pager_detail_layout).setVisibility(View.GONE);
            tvNoDetail.setVisibility(View.VISIBLE);
        }

        TextView tv_ProductName = view.findViewById(R.id.activity_product_detail_tv_product_name);
        TextView tv_Price = view.findViewById(R.id.activity_product_detail_tv_price);
        TextView tv_finalPrice = view.findViewById(R.id.activity_product_detail_tv_final_price);

        TextView tv_asLowAsPrice = view.findViewById(R.id.product_detail_as_low_as_text);

        TextView tv_toggleDetail = view.findViewById(R.id.activity_product_detail_toggle_detail_desc);
        WebView wvShortDesc = view.findViewById(R.id.webview_product_description);
        TextView tv_DetailLabel = view.findViewById(R.id.tvDetailLabel);
        TextView tv_SpecLabel = view.findViewById(R.id.tvSpecLabel);

        ThemeUtils.setTextColor(tv_finalPrice);

        TextView tvOfferPercent = view.findViewById(R.id.details_tv_price_off);
        LinearLayout specialPriceLayout = view.findViewById(R.id.product_detail_special_price_layout);

        LinearLayout submitRatingPanel = view.findViewById(R.id.rating_layout);
        ThemeUtils.setBackgroundColor(submitRatingPanel,0);

        RatingBar ratingBar = view.findViewById(R.id.activity_product_detail_product_avg_rating);
        // A RatingBar's progress drawable has three layers: 0 is the background (empty stars), 1
        // the secondary progress, 2 the progress. parseColor throws IllegalArgumentException if
        // the theme color is not a valid color string.
        LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();

        /*Filled stars*/
        stars.getDrawable(2).setColorFilter(Color.parseColor(mPreference.getThemeColor()), PorterDuff.Mode.SRC_ATOP);
        /*Half filled stars*/
        stars.getDrawable(1).setColorFilter(Color.parseColor(mPreference.getThemeColor()), PorterDuff.Mode.SRC_ATOP);
        /*Empty stars*/
        stars.getDrawable(0).setColorFilter(Color.LTGRAY, PorterDuff.Mode.SRC_ATOP);
        // Stays 0 when the rating is missing, "null", "0" or not a number.
        float avgRate = 0;

        final TextView tvRating = view.findViewById(R.id.details_rating);
        ThemeUtils.setTextColor(tvRating);

        // An empty, "0" or "null" review count shows as "(0)".
        if(!product.getReviewCount().isEmpty() && !product.getReviewCount().equals("0") && !product.getReviewCount().equals("null")) tvRating.setText("("+product.getReviewCount()+")");
        else tvRating.setText("(0)");

        // Only configurable products show the as-low-as label; the type is compared ignoring case
        // here, unlike the exact match used for grouped products above.
        if(product.getType().equalsIgnoreCase(PRODUCT_TYPE_CONFIGURABLE)){
            tv_asLowAsPrice.setVisibility(View.VISIBLE);
        }else{
            tv_asLowAsPrice.setVisibility(View.GONE);
        }

        ImageView btnBYI = view.findViewById(R.id.detail_btn_byi);
        ThemeUtils.setImageDrawableColor(btnBYI,0);
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift
        // between products.
        btnBYI.setVisibility(!product.getByiUrl().isEmpty() ? View.VISIBLE : View.INVISIBLE);
        btnBYI.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logged-in users go to the activity's camera and storage check with the BYI URL,
                // the selections from getPostData and the form key. Others get a login snackbar
                // with request code 101 that carries the URL.
                if(!product.getByiUrl().isEmpty()){
                    if(mPreference.isLoggedIn()){
                        ((ProductDetailActivity)mActivity).checkCameraStoragePermission(product.getByiUrl(),getPostData(modelDetails), modelDetails.getProduct().getFormKey());
                    }else{
                        Snackbar snackbar = Snackbar.make(view, mActivity.getString(R.string.not_loged_in), Snackbar.LENGTH_LONG);
                        snackbar.setAction(Html.fromHtml(mActivity.getString(R.string.login_text) + "</font>"), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                /* For Login*/
                                Intent intent = new Intent(mActivity, LoginActivity.class);
                                intent.putExtra("login_required",true);
                                intent.putExtra("BYI Url",arrayList.get(position).getProduct().getByiUrl());
                                ((ProductDetailActivity)mActivity).myStartActivityForResult(intent, 101);
                                ActivityUtils.activitySlideInRightAnimation(mActivity);
                            }
                        });
                        snackbar.show();
                    }

                }
            }
        });

        /*Assigning Data*/
        try {
            tv_ProductName.setText(product.getName());
            ThemeUtils.setTextColor(tv_ProductName);

            setupPriceWithDiscount(product,tv_Price,tv_finalPrice,tvOfferPercent, specialPriceLayout);
            // The average rating is treated as a value out of 100 and divided by 20 to give 0 to 5
            // stars. Example: "80" gives 4.0 and "73" gives 3.65. DecimalFormat keeps up to four
            // decimals before the text is parsed back.
            if(product.getAvgRating()!=null && !product.getAvgRating().isEmpty() && !product.getAvgRating().equals("null") && !product.getAvgRating().equals("0")) {

                try {
                    float value = Float.parseFloat(product.getAvgRating());
                    DecimalFormat twoDForm = new DecimalFormat("##.####");
                    avgRate = Float.parseFloat(twoDForm.format(value / 20.0));
                } catch (NumberFormatException nfe) {
                    nfe.printStackTrace();
                    avgRate = 0;
                }

            }
            ratingBar.setRating(avgRate);

            // When reviews exist, the count text set above is replaced by the average in
            // parentheses, such as "(4.0)", and the rating panel is shown.
            if(!product.getReviewCount().isEmpty() && !product.getReviewCount().equals("null") && !product.getReviewCount().equals("0")) {
                submitRatingPanel.setVisibility(View.VISIBLE);
                tvRating.setText("("+String.valueOf(avgRate)+")");
            }else{
                tvRating.setText("(0)");
            }

            // HTML wrapper aligned to the reading direction. The HTML is passed as a format
            // argument, so a percent sign inside it does not affect the formatting.
            String customStyle;
            if(mPreference.isRtl()){
                customStyle = "<html><body style=\"text-align:right\"> %s </body></Html>";
            }else{
                customStyle = "<html><body style=\"text-align:left\"> %s </body></Html>";
            }

            // The spec tab appears only when additional info exists; the detail label is centred
            // beside it, or start-aligned when it stands alone.
            if(product.getAdditionalInfo().isEmpty()) {
                tv_DetailLabel.setGravity(Gravity.START);
                tv_SpecLabel.setVisibility(View.GONE);
            }else{
                tv_DetailLabel.setGravity(Gravity.CENTER);
                tv_SpecLabel.setVisibility(View.VISIBLE);
            }

            final TextView tvShortDescription = view.findViewById(R.id.activity_product_detail_tv_short_description);
            tvShortDescription.setVisibility(View.VISIBLE);
            tvShortDescription.setClickable(true);
            tvShortDescription.setMovementMethod(LinkMovementMethod.getInstance());

            // The web view starts hidden with JavaScript enabled; only the spec tab shows it.
            wvShortDesc.setVisibility(View.GONE);
            wvShortDesc.getSettings().setJavaScriptEnabled(true);
            wvShortDesc.setOnClickListener(null);
            // Additional info is loaded first. If the product has a description, the later load
            // replaces it, and clicking the spec tab loads additional info again.
            wvShortDesc.loadDataWithBaseURL(null, String.format(customStyle,product.getAdditionalInfo()),"text/html", "utf-8",null);

            // The short description is preferred and the full description is the fallback; the
            // text view is hidden when both are empty.
            if(!product.getShortDesc().isEmpty()) {
                tvShortDescription.setText(Html.fromHtml(product.getShortDesc()));
            }else if(!product.getDesc().isEmpty()){
                tvShortDescription.setText(Html.fromHtml(product.getDesc()));
            }else{
                tvShortDescription.setVisibility(View.GONE);
            }

            ThemeUtils.setTextColor(tv_DetailLabel);
            // The detail tab shows the text view and read-more link, hides the web view, colours
            // itself with the theme colour and resets the spec tab to the primary text colour.
            tv_DetailLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    wvShortDesc.setVisibility(View.GONE);
                    tv_toggleDetail.setVisibility(View.VISIBLE);
                    tvShortDescription.setVisibility(View.VISIBLE);

                    tv_DetailLabel.setTextColor(Color.parseColor(mPreference.getThemeColor()));
                    tv_SpecLabel.setTextColor(mActivity.getResources().getColor(R.color.text_color_primary));

                    if(!product.getShortDesc().isEmpty()) {
                        tvShortDescription.setText(Html.fromHtml(product.getShortDesc()));
                    }else if(!product.getDesc().isEmpty()){
                        tvShortDescription.setText(Html.fromHtml(product.getDesc()));
                    }else{
                        tvShortDescription.setVisibility(View.GONE);
                    }
                }
            });

            // The spec tab does the reverse and reloads additional info, since the web view may
            // still hold the description.
            tv_SpecLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tv_toggleDetail.setVisibility(View.GONE);
                    wvShortDesc.setVisibility(View.VISIBLE);
                    tvShortDescription.setVisibility(View.GONE);

                    tv_SpecLabel.setTextColor(Color.parseColor(mPreference.getThemeColor()));
                    tv_DetailLabel.setTextColor(mActivity.getResources().getColor(R.color.text_color_primary));
                    wvShortDesc.loadDataWithBaseURL(null, String.format(customStyle,product.getAdditionalInfo()),"text/html", "utf-8",null);
                }
            });

            ThemeUtils.setTextColor(tv_toggleDetail);
            LinearLayout descContainer = view.findViewById(R.id.activity_product_detail_desc_container);

            descContainer.setOnClickListener(null);
            wvShortDesc.getSettings().setJavaScriptEnabled(true);
            wvShortDesc.setOnClickListener(null);

            // "N/A" counts as having no description, which hides the read-more link.
            if(!product.getDesc().isEmpty() && !product.getDesc().equals("N/A")) {
                tv_toggleDetail.setVisibility(View.VISIBLE);
                wvShortDesc.loadDataWithBaseURL(null, String.format(customStyle,product.getDesc()),"text/html", "utf-8",null);
            }else{
                tv_toggleDetail.setVisibility(View.GONE);
            }

            // Returning true keeps a tapped link inside the web view from loading anything.
            wvShortDesc.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    return true;
                }
            });

            // Read-more opens the full description screen with the product name and full
            // description.
            tv_toggleDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intentFullDesc = new Intent(mActivity, FullDescriptionActivity.class);
                    intentFullDesc.putExtra("name",product.getName());
                    intentFullDesc.putExtra("desc",product.getDesc());
                    mActivity.startActivity(intentFullDesc);
                }
            });

            // The container is shown first, then toggleButtonVisibility may hide it based on the
            // type and stock of the page currently on screen, not necessarily the page being
            // filled.
            btnContainer.setVisibility(View.VISIBLE);
            toggleButtonVisibility(arrayList.get(getCurrentPosition()));
            // Images and options are rebuilt before the wishlist icon and associated products,
            // using this page's position.
            setupImageViewPager(view,position);
            setupOptionSelection(view,position, modelDetails);

            final ImageView btnWishList = view.findViewById(R.id.detail_btn_wishlist);
            btnWishList.setVisibility(Utils.isWishListEnabled(mActivity)? View.VISIBLE:View.GONE);
            // A wishlisted product's icon carries its wishlist item id as the tag; otherwise the
            // tag is null.
            if(product.isWishListed()){
                btnWishList.setTag(product.getWishListItemId());
                ThemeUtils.setWishListDrawableColor(btnWishList,R.drawable.ic_icons_favorite);
            }else{
                btnWishList.setTag(null);
                ThemeUtils.setWishListDrawableColor(btnWishList,R.drawable.ic_icons_unfavorite);
            }
            setupAssociateProducts(view,modelDetails);
        }catch (Exception e){
            e.printStackTrace();
        }
        // Shown even after an exception, so a partly filled page is still visible rather than
        // blank.
        productContainer.setVisibility(View.VISIBLE);
        ThemeUtils.setScreenBackgroundColorForLinearLayout((LinearLayout)view.findViewById(R.id.pager_detail_layout));
    }

    /**
     * Serializes the attribute and custom option selections of the given details without any
     * required check, skipping empty ones. The result is a JSON array string whose elements are
     * the JSON object strings from createJsonForOption. Example: {"93":"52"} and {"7":"12"} become
     * ["{\"93\":\"52\"}","{\"7\":\"12\"}"]; with nothing selected the result is "[]".
     */
    private String getPostData(ModelProductDetails modelDetails) {
        ArrayList<ModelConfig.Attribute> attributesList = modelDetails.getConfig().getAttributes();
        ArrayList<String> jsonStringArray = new ArrayList<>();

        if (!attributesList.isEmpty()) {
            ArrayList<HashMap<String,String>> hashMaps = new ArrayList<>();

            for (ModelConfig.Attribute model : attributesList) {
                HashMap<String,String> hMap = new HashMap<>();
                String attributeId = model.getId();
                String attributeOptionId = model.getSelectedOptionId();
                if (!attributeOptionId.isEmpty()) {
                    showLog("Nora : " + attributeId + " : " + attributeOptionId);
                    hMap.put(attributeId, attributeOptionId);
                    hashMaps.add(hMap);
                }
            }
            if (hashMaps.size() > 0) {
                jsonStringArray.add(createJsonForOption(hashMaps));
            }
            showLog("Attribute Option json : " + createJsonForOption(hashMaps));
        }

        ArrayList<ModelConfig.CustomOption> customOptionList = modelDetails.getConfig().getCustomOptions();
        if(!customOptionList.isEmpty()) {
            ArrayList<HashMap<String, String>> customHashMap = new ArrayList<>();

            for (ModelConfig.CustomOption model : customOptionList) {
                HashMap<String,String> hMap = new HashMap<>();
                String customOptionId = model.getOptionId();
                String selectedOption = model.getSelectedOptionId();

                if (!selectedOption.isEmpty()) {
                    showLog("Nora : " + customOptionId + " : " + selectedOption);
                    hMap.put(customOptionId,selectedOption);
                    customHashMap.add(hMap);
                }

            }

            if (customHashMap.size() > 0) {
                jsonStringArray.add(createJsonForOption(customHashMap));
            }
            showLog("Custom Option json : " + createJsonForOption(customHashMap));

        }

        // Elements are added as strings, so each object's JSON appears escaped inside the array
        // instead of nested.
        JSONArray jsonArray = new JSONArray();
        if(!jsonStringArray.isEmpty()){
            if(jsonStringArray.size()>1){
                for(int p= 0; p<jsonStringArray.size();p++){
                    jsonArray.put(jsonStringArray.get(p));
                }
            }else{
                jsonArray.put(jsonStringArray.get(0));
            }
        }
        return jsonArray.toString();

    }

    /**
     * Fills the quantity spinner with 1 to 5, the product's current quantity when it is not among
     * them, and a final "more" entry that opens an input dialog. Example: quantity "8" gives
     * [1,2,3,4,5,8,more] with index 5 selected; quantity "0" adds nothing and the spinner stays on
     * its first entry.
     */
    private void initSpinner(final Spinner spinnerQty,final TextView tvQty) {
        final ModelProducts model = (ModelProducts) spinnerQty.getTag();
        final ArrayList<String> quantities = new ArrayList<>();
        String[] defaultQty = new String[]{"1", "2", "3", "4", "5"};
        Collections.addAll(quantities, defaultQty);
        // The product's selected quantity must be an integer string, or parseInt throws.
        int selectedQty = Integer.parseInt(model.getSelectedQty());
        if(selectedQty != 0) {
            boolean isAvailable = false;
            for (String qty : quantities) {
                if (qty.equals(model.getSelectedQty())) {
                    isAvailable = true;
                    break;
                }
            }
            if (!isAvailable) {
                quantities.add(model.getSelectedQty());
            }
        }
        // "more" is always the last entry; the dialog handler below relies on that when inserting
        // new values.
        quantities.add(mActivity.getString(R.string.more));

        ArrayAdapter<String> adapter = new ArrayAdapter<>(mActivity, android.R.layout.simple_spinner_item, quantities);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerQty.setAdapter(adapter);

        // Selects the entry matching the stored quantity; with no match the spinner keeps its
        // default first item.
        for (int i = 0; i < quantities.size(); i++) {
            String qty = quantities.get(i);
            if (model.getSelectedQty().equals(qty)) {
                spinnerQty.setSelection(i);
            }
        }

        spinnerQty.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ModelProducts product = (ModelProducts) spinnerQty.getTag();
                // The spinner's own selected-item view is hidden, and the chosen quantity is shown
                // in tvQty instead.
                if (view != null) view.setVisibility(View.INVISIBLE);
                String qty = (String) adapterView.getSelectedItem();
                tvQty.setText(mActivity.getString(R.string.qty_label_with_colon) + " " + qty);
                // Only a change is handled, so reselecting the stored quantity does nothing.
                if (!product.getSelectedQty().equals(qty)) {
                    // The "more" entry is recognised by containing the localized "more" label, not
                    // by its position.
                    if (qty.contains(mActivity.getString(R.string.more))) {
                        CustomAlertDialog.showQtyUpdateDialog(mActivity,mActivity.getString(R.string.add_qty),qty, new OnUpdateQtyListener() {
                            @Override
                            public void validUserInput(String value) {
                                Utils.hideKeyboard(mActivity);

                                // A new value is inserted just before "more" and selected.
                                // Example: [1,2,3,4,5,more] with 12 becomes [1,2,3,4,5,12,more]
                                // and index 5 is selected. A value already in the list is not
                                // added again but still becomes the quantity.
                                if(!value.isEmpty()){
                                    if (!quantities.contains(value)) {
                                        quantities.add(quantities.size() - 1, value);
                                        adapter.notifyDataSetChanged();
                                        spinnerQty.setSelection(quantities.size() - 2);
                                    }
                                    tvQty.setText(mActivity.getString(R.string.qty_label_with_colon) + " " + value);
                                    product.setSelectedQty(value);
                                }else{
                                    // Empty input keeps the stored quantity in the label and moves
                                    // the spinner back to the first entry.
                                    tvQty.setText(mActivity.getString(R.string.qty_label_with_colon) + " " + product.getSelectedQty());
                                    product.setSelectedQty(product.getSelectedQty());
                                    spinnerQty.setSelection(0);
                                }
                            }
                        });
                    }else{
                        product.setSelectedQty(qty);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

    }

    /**
     * A discount of "0" shows only the regular price as the final price. Otherwise the special
     * price is final, the regular price is struck through and the label reads, for example, "15% "
     * followed by the per-off string. Prices are shown exactly as received.
     */
    private void setupPriceWithDiscount(ModelProducts mProduct, TextView tv_Price, TextView tv_finalPrice, TextView tvOfferPercent, LinearLayout specialPriceLayout){
        /*Setup Price values*/
        String sPrice = mProduct.getSpecialPrice();
        String price = mProduct.getPrice();

        if (!mProduct.getDiscount().equals("0")) {
            tvOfferPercent.setText(mProduct.getDiscount() + "% " + mActivity.getString(R.string.per_off_string));
            tv_finalPrice.setText(sPrice);
            tv_Price.setText(price);
            tv_Price.setVisibility(View.VISIBLE);
            // setPaintFlags replaces all paint flags with strike-through alone.
            tv_Price.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            tvOfferPercent.setVisibility(View.VISIBLE);
            specialPriceLayout.setVisibility(View.VISIBLE);
        } else {
            tv_Price.setVisibility(View.GONE);
            tvOfferPercent.setVisibility(View.GONE);
            specialPriceLayout.setVisibility(View.GONE);
            tv_finalPrice.setText(mProduct.getPrice());
        }
    }

    /**
     * Shows or hides the shared purchase buttons and the out-of-stock label for the given details.
     * The type comes from the config, with the product type as fallback when the config type is
     * empty. Downloadable and virtual types fall to the default case and leave the container as it
     * was.
     */
    public void toggleButtonVisibility(ModelProductDetails modelProductDetails) {
        ModelConfig modelConfig = modelProductDetails.getConfig();

        ArrayList<ModelConfig.Attribute> attributesList = modelConfig.getAttributes();
        String type = modelConfig.getType();

        if(type.isEmpty()) {
            type = modelProductDetails.getProduct().getType();
        }

        int status = modelConfig.getStatus();

        // The out-of-stock label is made visible first; the bundle and empty-type cases hide it
        // again, and the other cases leave it visible under the button container.
        btnOutOfStock.setVisibility(View.VISIBLE);
        switch (type) {
            case PRODUCT_TYPE_BUNDLE:
                btnContainer.setVisibility(View.GONE);
                btnOutOfStock.setVisibility(View.GONE);
                break;

            case PRODUCT_TYPE_CONFIGURABLE:
                // A configurable product with status 0 or no attributes hides the purchase
                // buttons.
                if(status == 0 || attributesList.isEmpty()) btnContainer.setVisibility(View.GONE);
                else
                    btnContainer.setVisibility(View.VISIBLE);
                break;

            case PRODUCT_TYPE_GROUPED:
                ArrayList<ModelProducts> groupProductList = modelConfig.getGroupProducts();
                // A grouped product with status 0 or no members hides the purchase buttons.
                if(status == 0 || groupProductList.isEmpty()) btnContainer.setVisibility(View.GONE);
                else btnContainer.setVisibility(View.VISIBLE);
                break;

            case "":
                btnContainer.setVisibility(View.GONE);
                btnOutOfStock.setVisibility(View.GONE);
                break;

            case PRODUCT_TYPE_SIMPLE:
                // A simple product hides the buttons when its status is "0" or its quantity text
                // equals the localized out-of-stock text.
                String productStatus = modelProductDetails.getProduct().getStatus();
                String stockQty = modelProductDetails.getProduct().getQty();
                if(productStatus.equals("0") || stockQty.equalsIgnoreCase(mActivity.getString(R.string.out_of_stock_text))){
                    btnContainer.setVisibility(View.GONE);
                    showLog("R-"+modelProductDetails.getProduct().getName()+" is out of stock.");
                }else{
                    btnContainer.setVisibility(View.VISIBLE);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Sets up one page's image pager with a square height, its own ImageViewPagerAdapter and
     * indicator dots.
     */
    private void setupImageViewPager(View view,int position) {
        ViewPager viewPager = view.findViewById(R.id.activity_product_detail_image_view_pager);
        ModelProductDetails modelDetails = arrayList.get(position);
        ModelProducts product = modelDetails.getProduct();
        viewPager.getLayoutParams().height = screenSize;
        final LinearLayout imgIndicatorContainer = view.findViewById(R.id.activity_product_detail_container_viewPager_indicator);
        String subImages[] = new String[]{product.getImage()};
        // Only when getImages holds more than one entry is the array used; with one or none, the
        // main image is shown alone.
        if(product.getImages().length > 1) subImages = product.getImages();
        viewPager.setAdapter(new ImageViewPagerAdapter(mActivity, subImages));
        createPageIndicator(subImages,imgIndicatorContainer,viewPager);

        // A listener is added on every call. It moves the active dot to the selected index and
        // relies on each indicator being a LinearLayout whose first child is the ImageView, as
        // built by createPageIndicator.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageSelected(int position) {
                int childCount = imgIndicatorContainer.getChildCount();
                for (int k = 0; k < childCount; k++) {
                    LinearLayout ll = (LinearLayout) imgIndicatorContainer.getChildAt(k);
                    ImageView imageView = (ImageView) ll.getChildAt(0);
                    if (k == position) {
                        ThemeUtils.setImageDrawableColor(imageView,R.drawable.indicator_active_1);
                    } else {
                        ThemeUtils.setImageDrawableColor(imageView,R.drawable.indicator_inactive_1);
                    }
                }
            }
        });

    }

    /**
     * Rebuilds a page's option area from its config. Grouped products get member rows; other types
     * get one row per configurable attribute, one per custom option and, for downloadable
     * products, a links row. The widget listeners share one selection list built here, which the
     * page's details also keep.
     */
    private void setupOptionSelection(final View mView, final int position, final ModelProductDetails modelDetails){
        CardView detailOptionCard = mView.findViewById(R.id.product_detail_option_layout);

        ImageView btnRefresh = mView.findViewById(R.id.product_detail_refersh_iv);
        ThemeUtils.setImageDrawableColor(btnRefresh,0);

        LinearLayout optionContainer = mView.findViewById(R.id.product_detail_option_container);

        // Earlier widgets are removed, because this runs again on refresh and on the second fill.
        if(optionContainer.getChildCount() > 0) {
            optionContainer.removeAllViews();
        }
        // A fresh list on each call, with one entry per custom option in config order. Prices
        // recorded by widgets from an earlier build no longer count.
        final ArrayList<ModelCustomOptionsSelection> selectionArrayList = new ArrayList<>();

        if (modelDetails != null) {
            // Uses the config type of the list element at this position, ignoring case.
            if (arrayList.get(position).getConfig().getType().equalsIgnoreCase(PRODUCT_TYPE_GROUPED)) {
                if (modelDetails.getConfig().getGroupProducts().size() > 0) {
                    setupGroupOptionLayout(optionContainer, modelDetails.getConfig().getGroupProducts(),modelDetails.getAssociatedProducts());
                    btnRefresh.setVisibility(View.GONE);
                    detailOptionCard.setVisibility(View.VISIBLE);
                }else{
                    detailOptionCard.setVisibility(View.GONE);
                }
            } else {
                if (modelDetails.getConfig().getAttributes().size() > 0) {
                    final ArrayList<ModelConfig.Attribute> optionList = modelDetails.getConfig().getAttributes();
                    for(int m = 0; m < optionList.size();m++){
                        // Each attribute row has a label, a selected-option text and a horizontal
                        // scroll. The scroll's inner layout is tagged with the attribute id, which
                        // the click handlers and updateOptionSelectionUI use to tell rows apart.
                        final View subMView = inflater.inflate(R.layout.new_option_container_layout, optionContainer, false);
                        final TextView tvOptionLabel = subMView.findViewById(R.id.option_label_tv);
                        final TextView tvSelectedOption = subMView.findViewById(R.id.option_selected_option_tv);
                        LinearLayout optionContainerScroll = subMView.findViewById(R.id.option_container_scroll);
                        HorizontalScrollView hs = subMView.findViewById(R.id.option_horizontal_scroll);

                        hs.setVisibility(View.VISIBLE);

                        optionContainerScroll.setOrientation(LinearLayout.HORIZONTAL);
                        optionContainerScroll.setTag(optionList.get(m).getId());

                        String optionLabel = modelDetails.getConfig().getAttributes().get(m).getLabel();
                        tvOptionLabel.setText(optionLabel);
                        String code = optionList.get(m).getCode();
                        // Attributes coded color or manufacturer become swatches; any other code
                        // becomes text chips.
                        if(code.equalsIgnoreCase("color") || code.equalsIgnoreCase("manufacturer")){
                            for(int i = 0; i < optionList.get(m).getOptions().size(); i++){
                                final View optionColorLayout = inflater.inflate(R.layout.option_color_layout, optionContainerScroll, false);
                                ImageView ivOption = optionColorLayout.findViewById(R.id.option_iv);
                                // Each swatch is tagged with its option id, which the click
                                // handler compares against its siblings.
                                optionColorLayout.setTag(optionList.get(m).getOptions().get(i).getId());
                                String url = optionList.get(m).getOptions().get(i).getOptionImage();

                                /* A value starting with '#' is a color code, otherwise an image URL */
                                if(!url.startsWith("#"))
                                    setupImage(ivOption, optionList.get(m).getOptions().get(i).getOptionImage());
                                else
                                    ivOption.setColorFilter(Color.parseColor(optionList.get(m).getOptions().get(i).getOptionImage()));
                                final TextView tvLabel = tvOptionLabel;
                                optionColorLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The handler finds the attribute whose id equals the
                                        // parent row's tag, marks the tapped swatch, deselects the
                                        // others and stores the option id in the attribute, where
                                        // manageAddToCartCall reads it.
                                        String currentOptionId = view.getTag().toString();
                                        for (int j = 0; j < modelDetails.getConfig().getAttributes().size(); j++) {
                                            ModelConfig.Attribute model = modelDetails.getConfig().getAttributes().get(j);
                                            ViewGroup optionParentLayout = (ViewGroup) view.getParent();
                                            if (optionParentLayout.getTag().toString().equals(model.getId())) {
                                                for (int k = 0; k < optionParentLayout.getChildCount(); k++) {
                                                    String optionID = optionParentLayout.getChildAt(k).getTag().toString();
                                                    View childView = optionParentLayout.getChildAt(k);
                                                    ImageView ivSelector = childView.findViewById(R.id.option_iv);
                                                    if (currentOptionId.equals(optionID)) {
                                                        model.setSelectedOptionId(currentOptionId);
                                                        // Child k and options.get(k) match because both were
                                                        // added in the same order. updateOptionSelectionUI
                                                        // only hides children and never removes them, so the
                                                        // match holds.
                                                        String optionPrice = model.getOptions().get(k).getPrice();
                                                        // With no option price only the label changes. The
                                                        // images are also swapped for those of the option's
                                                        // first child product, read from the colorImageURL
                                                        // JSON keyed by product id, using each entry's "img"
                                                        // field; a missing key or bad JSON is logged and the
                                                        // images stay as they were.
                                                        if(optionPrice.isEmpty() || optionPrice.equals("0")){
                                                            tvLabel.setText(optionLabel + " :-");
                                                            tvSelectedOption.setText(Utils.capitalizeInitial(model.getOptions().get(k).getLabel()));
                                                            /* Show the images of the product linked to the selected color */
                                                            try {
                                                                String colorImageURL = arrayList.get(position).getConfig().getColorImageURL();
                                                                JSONObject colorImages = new JSONObject(colorImageURL);
                                                                JSONArray productImages = colorImages.getJSONArray(model.getOptions().get(k).getProducts()[0]);
                                                                String[] subImages = new String[productImages.length()];
                                                                for (int n = 0; n < productImages.length(); n++) {
                                                                    subImages[n] = (String) new JSONObject(productImages.getString(n)).get("img");
                                                                }
                                                                ViewPager viewPager = mView.findViewById(R.id.activity_product_detail_image_view_pager);
                                                                LinearLayout imgIndicatorContainer = mView.findViewById(R.id.activity_product_detail_container_viewPager_indicator);
                                                                viewPager.setAdapter(new ImageViewPagerAdapter(mActivity, subImages));
                                                                createPageIndicator(subImages, imgIndicatorContainer, viewPager);
                                                            } catch (JSONException e) {
                                                                e.printStackTrace();
                                                            }
                                                        }else{
                                                            // A non-zero option price gets the currency sign in
                                                            // front unless it already contains it, and is shown
                                                            // after the option label.
                                                            if (!optionPrice.contains(mPreference.getCurrencySign())) {
                                                                optionPrice = mPreference.getCurrencySign() + optionPrice;
                                                            }
                                                            tvSelectedOption.setText(Utils.capitalizeInitial(model.getOptions().get(k).getLabel())+" - "+optionPrice);
                                                        }
                                                        ThemeUtils.setViewPagerSelector(ivSelector);
                                                        // Runs after the selection is stored, so the size
                                                        // and color lookup sees the new choice.
                                                        setPriceForColorAndSize(mView);
                                                    } else if (!model.getOptions().get(k).getOptionImage().startsWith("#")) {
                                                        // Unselected image swatches get a plain border,
                                                        // while color-code swatches use the deselected
                                                        // style.
                                                        ivSelector.setBackgroundResource(R.drawable.border);
                                                    } else {
                                                        ThemeUtils.setViewPagerDeSelector(ivSelector);
                                                    }
                                                }
                                            }
                                        }
                                        // Hides options in the other attribute rows that share no
                                        // child product with the tapped option.
                                        getSelectedPosition(modelDetails.getConfig().getAttributes(), currentOptionId, subMView);
                                        // The add-to-cart tag gets the details that hold the new
                                        // selection.
                                        btnAddToCart.setTag(modelDetails);
                                    }
                                });

                                optionContainerScroll.addView(optionColorLayout);
                            }

                        }else{
                            // Size chips start deselected. Their handler matches the swatch
                            // handler, except that the price is refreshed before the label is set
                            // and the images are never swapped.
                            for(int i = 0; i < optionList.get(m).getOptions().size(); i++){
                                View optionSizeLayout = inflater.inflate(R.layout.option_size_layout, optionContainerScroll, false);
                                optionSizeLayout.setTag(optionList.get(m).getOptions().get(i).getId());

                                TextView tvOptionValue = optionSizeLayout.findViewById(R.id.option_tv);

                                tvOptionValue.setText(optionList.get(m).getOptions().get(i).getLabel());
                                ThemeUtils.setViewPagerDeSelector(tvOptionValue);

                                final TextView tvLabel = tvOptionLabel;
                                optionSizeLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        String currentOptionId = view.getTag().toString();
                                        for (int j = 0; j < modelDetails.getConfig().getAttributes().size(); j++) {
                                            ModelConfig.Attribute model = modelDetails.getConfig().getAttributes().get(j);
                                            ViewGroup optionParentLayout = (ViewGroup) view.getParent();
                                            if (optionParentLayout.getTag().toString().equals(model.getId())) {
                                                for (int k = 0; k < optionParentLayout.getChildCount(); k++) {
                                                    String optionID = optionParentLayout.getChildAt(k).getTag().toString();
                                                    View childView = optionParentLayout.getChildAt(k);
                                                    TextView ivSelector = childView.findViewById(R.id.option_tv);
                                                    if (currentOptionId.equals(optionID)) {
                                                        String optionPrice = "";
                                                        optionPrice = model.getOptions().get(k).getPrice();
                                                        model.setSelectedOptionId(currentOptionId);
                                                        // The price refresh reads the selection just stored
                                                        // on the line above.
                                                        setPriceForColorAndSize(mView);
                                                        if(optionPrice.isEmpty() || optionPrice.equals("0")){
                                                            tvLabel.setText(optionLabel + " :-");
                                                            tvSelectedOption.setText(Utils.capitalizeInitial(model.getOptions().get(k).getLabel()));
                                                        }else{
                                                            if (!optionPrice.contains(mPreference.getCurrencySign())) {
                                                                optionPrice = mPreference.getCurrencySign() + optionPrice;
                                                            }
                                                            tvLabel.setText(optionLabel + " :-");
                                                            tvSelectedOption.setText(Utils.capitalizeInitial(model.getOptions().get(k).getLabel())+" - "+optionPrice);
                                                        }
                                                        ThemeUtils.setViewPagerSelector(ivSelector);
                                                    } else {
                                                        ThemeUtils.setViewPagerDeSelector(ivSelector);
                                                    }
                                                }
                                            }
                                        }
                                        getSelectedPosition(modelDetails.getConfig().getAttributes(), currentOptionId, subMView);
                                        btnAddToCart.setTag(modelDetails);
                                    }
                                });

                                optionContainerScroll.addView(optionSizeLayout);
                            }
                        }
                        optionContainer.addView(subMView);
                    }
                }



                for(int i = 0; i < modelDetails.getConfig().getCustomOptions().size(); i++) {
                    final ArrayList<ModelConfig.CustomOption> customOptionArrayList = modelDetails.getConfig().getCustomOptions();
                    final String type = customOptionArrayList.get(i).getType();
                    // Every custom option gets a selection entry with its order and type copied,
                    // whether or not a widget is built; file options get no widget but still get
                    // an entry.
                    final ModelCustomOptionsSelection selection = new ModelCustomOptionsSelection();
                    selection.setOrder(customOptionArrayList.get(i).getOrder());
                    selection.setType(type);

                    // File options get no widget here.
                    if (!type.equals("file")) {
                        final View subMView = inflater.inflate(R.layout.new_option_container_layout, optionContainer, false);
                        final TextView tvLabel = subMView.findViewById(R.id.option_label_tv);
                        final LinearLayout productAreaContainerLayout = subMView.findViewById(R.id.option_container);
                        HorizontalScrollView hs = subMView.findViewById(R.id.option_horizontal_scroll);

                        hs.setVisibility(View.GONE);

                        productAreaContainerLayout.setOrientation(LinearLayout.HORIZONTAL);

                        tvLabel.setText(customOptionArrayList.get(i).getTitle());

                        // Drop-down and radio options are both shown as a radio group. Only config
                        // options whose option id equals this custom option's id become buttons,
                        // and the group is tagged with the custom option for the listener.
                        if (!type.isEmpty() && (type.equalsIgnoreCase("drop_down") || type.equalsIgnoreCase("radio"))) {
                            final View radioLayout = inflater.inflate(R.layout.option_radio_layout, productAreaContainerLayout, false);
                            final RadioGroup optionRg = radioLayout.findViewById(R.id.option_rg);

                            for (int j = 0; j < customOptionArrayList.get(i).getConfigOptions().size(); j++) {
                                ModelConfig.ConfigOption mConfig = customOptionArrayList.get(i).getConfigOptions().get(j);
                                if (customOptionArrayList.get(i).getOptionId().equals(mConfig.getOptionId())) {
                                    optionRg.setTag(customOptionArrayList.get(i));
                                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    AppCompatRadioButton radioButton = new AppCompatRadioButton(mActivity);
                                    ThemeUtils.manageRBTheme(radioButton);

                                    // The button id is the option type id parsed as an int.
                                    // RadioGroup uses these ids to keep a single button checked,
                                    // so type ids must be numeric and distinct within the group.
                                    radioButton.setId(Integer.parseInt(mConfig.getOptionTypeId()));
                                    radioButton.setHighlightColor(Color.parseColor(mPreference.getThemeColor()));
                                    radioButton.setTag(mConfig);

                                    // The price is left out of the label when it is empty or
                                    // equals the currency code followed by "0.00".
                                    if (!mConfig.getPrice().isEmpty() && !mConfig.getPrice().equals(mPreference.getCurrencyCode() + "0.00")) {
                                        radioButton.setText(mConfig.getTitle() + " (" + mConfig.getPrice() + ") ");
                                    } else {
                                        radioButton.setText(mConfig.getTitle());
                                    }

                                    radioButton.setLayoutParams(params);

                                    // Only the check event is handled. It replaces this option's
                                    // entry in the selection list with one price from the default
                                    // price, stores the option type id as the selected id and
                                    // recomputes the final price; the false event from the
                                    // previous button is ignored.
                                    radioButton.setOnCheckedChangeListener((compoundButton, b) -> {
                                        if(b){
                                            ArrayList<ModelConfig.CustomOption> customOptionArrayList1 = modelDetails.getConfig().getCustomOptions();

                                            for(int k = 0; k < customOptionArrayList1.size(); k++){
                                                ModelConfig.CustomOption mCustomConfig = (ModelConfig.CustomOption) ((ViewGroup)compoundButton.getParent()).getTag();
                                                ModelConfig.CustomOption mCustomConfig1 = customOptionArrayList1.get(k);
                                                if (mCustomConfig1.getOptionId().equals(mCustomConfig.getOptionId())) {
                                                    ModelConfig.ConfigOption configOption = (ModelConfig.ConfigOption) compoundButton.getTag();
                                                    Utils.showLog("Rb option : "+configOption.getTitle());

                                                    for(int l = 0; l < selectionArrayList.size();l++){
                                                        if (selectionArrayList.get(l).getOrder().equals(mCustomConfig.getOrder())) {
                                                            if(!selectionArrayList.get(l).getSelectedPrices().isEmpty()){
                                                                selectionArrayList.get(l).getSelectedPrices().clear();
                                                            }
                                                            ModelPrices modelPrices = new ModelPrices();
                                                            // Double.valueOf throws NumberFormatException for a
                                                            // non-numeric default price; nothing here catches
                                                            // it.
                                                            modelPrices.setPrice(Double.valueOf(configOption.getDefaultPrice()));

                                                            ArrayList<ModelPrices> pricesArrayList = new ArrayList<>();
                                                            pricesArrayList.add(modelPrices);
                                                            selectionArrayList.get(l).setSelectedPrices(pricesArrayList);
                                                        }
                                                    }

                                                    ArrayList<ModelConfig.ConfigOption> subOptionList1 = mCustomConfig1.getConfigOptions();

                                                    for(int j1 = 0; j1 < subOptionList1.size(); j1++){
                                                        if (subOptionList1.get(j1).getOptionTypeId().equals(configOption.getOptionTypeId())) {
                                                            mCustomConfig1.setSelectedOptionId(configOption.getOptionTypeId());
                                                            break;
                                                        }
                                                    }
                                                }
                                            }

                                            TextView tv_finalPrice = mView.findViewById(R.id.activity_product_detail_tv_final_price);
                                            double total = 0;
                                            // Final price equals the selection price without its
                                            // currency sign plus every surcharge in the selection
                                            // list, written with two decimals and the sign in
                                            // front. Example: "$20.00" with a 5 radio surcharge
                                            // and a 2.5 checkbox surcharge gives 27.5, shown as
                                            // "$27.50".
                                            double productPrice = Double.parseDouble(modelDetails.getProduct().getSelectionPrice().contains(mPreference.getCurrencySign()) ? modelDetails.getProduct().getSelectionPrice().replace(mPreference.getCurrencySign(),"") : modelDetails.getProduct().getSelectionPrice());
                                            for(int m=0; m<selectionArrayList.size();m++) {
                                                for (int n = 0; n < selectionArrayList.get(m).getSelectedPrices().size(); n++) {
                                                    total += selectionArrayList.get(m).getSelectedPrices().get(n).getPrice();
                                                }
                                            }
                                            productPrice = productPrice + total;
                                            String finalPrice = String.format("%.02f",productPrice);
                                            if (!finalPrice.contains(mPreference.getCurrencySign())) {
                                                finalPrice = mPreference.getCurrencySign() + finalPrice;
                                            }
                                            tv_finalPrice.setText(finalPrice);
                                        }
                                    });
                                    optionRg.addView(radioButton);
                                }
                            }
                            if (optionRg.getChildCount() > 0) {
                                productAreaContainerLayout.addView(radioLayout);
                            }
                        } else if (!type.isEmpty() && (type.equalsIgnoreCase("checkbox")) || type.equalsIgnoreCase("multiple")) {
                            // Checkbox and multiple options share one layout of check boxes; every
                            // checked type id is kept in a comma-separated selected id.
                            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            final View checkboxLayout = inflater.inflate(R.layout.option_checkbox_layout, productAreaContainerLayout, false);
                            for (int j = 0; j < customOptionArrayList.get(i).getConfigOptions().size(); j++) {
                                ModelConfig.ConfigOption mConfig = customOptionArrayList.get(i).getConfigOptions().get(j);
                                if (customOptionArrayList.get(i).getOptionId().equals(mConfig.getOptionId())) {
                                    checkboxLayout.setTag(customOptionArrayList.get(i));
                                    AppCompatCheckBox checkBox = new AppCompatCheckBox(mActivity);
                                    ThemeUtils.manageCheckboxTheme(checkBox);
                                    checkBox.setHighlightColor(Color.parseColor(mPreference.getThemeColor()));
                                    checkBox.setTag(mConfig);
                                    if (!mConfig.getPrice().isEmpty() && !mConfig.getPrice().equals(mPreference.getCurrencyCode() + "0.00")) {
                                        checkBox.setText(mConfig.getTitle() + " (" + mConfig.getPrice() + ") ");
                                    } else {
                                        checkBox.setText(mConfig.getTitle());
                                    }
                                    checkBox.setLayoutParams(params);

                                    checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                        @Override
                                        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                            for(int i = 0; i < modelDetails.getConfig().getCustomOptions().size(); i++) {
                                                ModelConfig.CustomOption mCustomConfig = (ModelConfig.CustomOption) ((ViewGroup)compoundButton.getParent()).getTag();
                                                ModelConfig.CustomOption mCustomConfig1 = modelDetails.getConfig().getCustomOptions().get(i);
                                                if (mCustomConfig1.getOptionId().equals(mCustomConfig.getOptionId())) {
                                                    ModelConfig.ConfigOption configOption = (ModelConfig.ConfigOption) compoundButton.getTag();
                                                    // Checking appends the type id: "" becomes "3", and
                                                    // "3" becomes "3,4".
                                                    if (b) {
                                                        if (mCustomConfig1.getSelectedOptionId().isEmpty()) {
                                                            mCustomConfig1.setSelectedOptionId(configOption.getOptionTypeId());
                                                        } else {
                                                            mCustomConfig1.setSelectedOptionId(mCustomConfig1.getSelectedOptionId() + "," + configOption.getOptionTypeId());
                                                        }
                                                    } else {
                                                        // Unchecking tries ",id", then "id,", then the bare
                                                        // id. Example: "3,4,5" without 4 gives "3,5"; "3,5"
                                                        // without 3 gives "5"; "5" without 5 gives "".
                                                        if (mCustomConfig1.getSelectedOptionId().contains("," + configOption.getOptionTypeId())) {
                                                            mCustomConfig1.setSelectedOptionId(mCustomConfig1.getSelectedOptionId().replace("," + configOption.getOptionTypeId(), ""));
                                                        } else if (mCustomConfig1.getSelectedOptionId().contains(configOption.getOptionTypeId() + ",")) {
                                                            mCustomConfig1.setSelectedOptionId(mCustomConfig1.getSelectedOptionId().replace(configOption.getOptionTypeId() + ",", ""));
                                                        } else {
                                                            if (mCustomConfig1.getSelectedOptionId().contains(configOption.getOptionTypeId())) {
                                                                mCustomConfig1.setSelectedOptionId(mCustomConfig1.getSelectedOptionId().replace(configOption.getOptionTypeId(), ""));
                                                            }
                                                        }

                                                    }

                                                    // The price list is rebuilt from every checked
                                                    // sibling, so it always matches the boxes' state.
                                                    // The cast holds because only AppCompatCheckBox
                                                    // views are added to this layout.
                                                    for(int l = 0; l < selectionArrayList.size();l++){
                                                        if (selectionArrayList.get(l).getOrder().equals(mCustomConfig.getOrder())) {
                                                            if(!selectionArrayList.get(l).getSelectedPrices().isEmpty()){
                                                                selectionArrayList.get(l).getSelectedPrices().clear();
                                                            }

                                                            ArrayList<ModelPrices> pricesArrayList = new ArrayList<>();
                                                            for (int q = 0; q < ((ViewGroup) compoundButton.getParent()).getChildCount(); q++) {
                                                                AppCompatCheckBox cb = (AppCompatCheckBox) ((ViewGroup) compoundButton.getParent()).getChildAt(q);
                                                                if (cb.isChecked()) {
                                                                    ModelPrices modelPrices = new ModelPrices();
                                                                    ModelConfig.ConfigOption config = (ModelConfig.ConfigOption) cb.getTag();
                                                                    modelPrices.setPrice(Double.valueOf(config.getDefaultPrice()));
                                                                    pricesArrayList.add(modelPrices);
                                                                }
                                                            }
                                                            selectionArrayList.get(l).setSelectedPrices(pricesArrayList);
                                                        }
                                                    }

                                                }

                                                // The price recompute sits inside the loop over
                                                // custom options, so the same text is set once for
                                                // each custom option.
                                                TextView tv_finalPrice = mView.findViewById(R.id.activity_product_detail_tv_final_price);
                                                double total = 0;
                                                String priceTemp = modelDetails.getProduct().getSelectionPrice();
                                                double productPrice;
                                                // A regular price containing a comma is treated as
                                                // comma-decimal. The selection price loses its sign
                                                // and spaces, the comma becomes a dot, and the
                                                // result is converted back with the sign after the
                                                // amount. Example with a dot-decimal default locale:
                                                // "12,50 €" plus 1.5 gives 14.0, then "14.00", then
                                                // "14,00 €".
                                                if ((modelDetails.getProduct().getPrice().contains(","))) {
                                                    if ((modelDetails.getProduct().getSelectionPrice().contains(mPreference.getCurrencySign()))) {
                                                        priceTemp = modelDetails.getProduct().getSelectionPrice().replace(mPreference.getCurrencySign(), "");
                                                        if (priceTemp.contains(" ")) {
                                                            priceTemp = priceTemp.replace(" ", "");
                                                        }
                                                        if (priceTemp.contains(",")) {
                                                            priceTemp = priceTemp.replace(",", ".");
                                                        }
                                                    }
                                                    productPrice = Double.parseDouble(priceTemp);
                                                } else {
                                                    // Otherwise the sign is removed and the rest trimmed
                                                    // before parsing, and the sign goes in front of the
                                                    // result.
                                                    productPrice = Double.parseDouble(modelDetails.getProduct().getSelectionPrice().contains(mPreference.getCurrencySign()) ? modelDetails.getProduct().getSelectionPrice().replace(mPreference.getCurrencySign(), "").trim() : modelDetails.getProduct().getSelectionPrice());
                                                }

                                                for (int m = 0; m < selectionArrayList.size(); m++) {
                                                    for (int n = 0; n < selectionArrayList.get(m).getSelectedPrices().size(); n++) {
                                                        total += selectionArrayList.get(m).getSelectedPrices().get(n).getPrice();
                                                    }
                                                }
                                                productPrice = productPrice + total;
                                                String finalPrice = String.format("%.02f", productPrice);

                                                if ((modelDetails.getProduct().getPrice().contains(","))) {
                                                    if (finalPrice.contains(".")) {
                                                        finalPrice = finalPrice.replace(".", ",");
                                                    }
                                                    if (!finalPrice.contains(mPreference.getCurrencySign())) {
                                                        finalPrice = finalPrice + " " + mPreference.getCurrencySign();
                                                    }
                                                } else {
                                                    if (!finalPrice.contains(mPreference.getCurrencySign())) {
                                                        finalPrice = mPreference.getCurrencySign() + finalPrice;
                                                    }
                                                }
                                                tv_finalPrice.setText(finalPrice);

                                            }

                                        }
                                    });
                                    ((LinearLayout) checkboxLayout).addView(checkBox);
                                }
                            }
                            if (((LinearLayout) checkboxLayout).getChildCount() > 0) {
                                productAreaContainerLayout.addView(checkboxLayout);
                            }

                        } else if (!type.isEmpty() && (type.equalsIgnoreCase("field"))) {
                            // Field options get one single-line edit text per config option; the
                            // option's price is appended to the label when it is non-zero.
                            for (int j = 0; j < customOptionArrayList.get(i).getConfigOptions().size(); j++) {
                                final ModelConfig.ConfigOption configOption = customOptionArrayList.get(i).getConfigOptions().get(j);
                                if (!configOption.getPrice().isEmpty() && !configOption.getPrice().equals(mPreference.getCurrencyCode() + "0.00")) {
                                    tvLabel.setText(customOptionArrayList.get(i).getTitle() + " (" + configOption.getPrice() + ") ");
                                }
                                View fieldLayout = inflater.inflate(R.layout.option_field_layout, productAreaContainerLayout, false);
                                final EditText etField = fieldLayout.findViewById(R.id.option_et);

                                final TextView tvMaxCharCount = fieldLayout.findViewById(R.id.tvMaxChar);
                                String maxTxt = "Maximum "+configOption.getMaxCharacters()+" Characters";
                                tvMaxCharCount.setText(maxTxt);

                                etField.setTag(configOption);
                                etField.setHint(configOption.getTitle());
                                etField.setTextSize(13f);
                                etField.setSingleLine(true);
                                InputFilter[] fieldFilters = new InputFilter[1];
                                // The length filter stops typing past the maximum, and the warning
                                // toast appears once the text reaches it.
                                fieldFilters[0] = new InputFilter.LengthFilter(configOption.getMaxCharacters());
                                etField.setFilters(fieldFilters);

                                etField.addTextChangedListener(new TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                    }

                                    @Override
                                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                    }

                                    @Override
                                    public void afterTextChanged(Editable editable) {
                                        // Non-empty text sets a single surcharge from the default
                                        // price and stores the typed text as the selected id;
                                        // empty text removes the surcharge. The price is
                                        // recomputed on every pass of the loop.
                                        for(int c = 0; c < modelDetails.getConfig().getCustomOptions().size(); c++) {
                                            ModelConfig.CustomOption mCustomConfig1 = modelDetails.getConfig().getCustomOptions().get(c);
                                            ModelConfig.ConfigOption configOption = (ModelConfig.ConfigOption) etField.getTag();
                                            if (mCustomConfig1.getOptionId().equalsIgnoreCase(configOption.getOptionId())) {
                                                if(!editable.toString().isEmpty()) {
                                                    // Example: with a maximum of 10, the toast shows
                                                    // when the tenth character is typed and again on any
                                                    // edit at that length.
                                                    if(editable.toString().length() >= configOption.getMaxCharacters()){
                                                        showToastMsg("You can add max "+ configOption.getMaxCharacters()+" characters.");
                                                    }
                                                    for (int l = 0; l < selectionArrayList.size(); l++) {
                                                        if (selectionArrayList.get(l).getOrder().equals(mCustomConfig1.getOrder())) {
                                                            if (!selectionArrayList.get(l).getSelectedPrices().isEmpty()) {
                                                                selectionArrayList.get(l).getSelectedPrices().clear();
                                                            }
                                                            ModelPrices modelPrices = new ModelPrices();
                                                            modelPrices.setPrice(Double.valueOf(configOption.getDefaultPrice()));

                                                            ArrayList<ModelPrices> pricesArrayList = new ArrayList<>();
                                                            pricesArrayList.add(modelPrices);
                                                            selectionArrayList.get(l).setSelectedPrices(pricesArrayList);
                                                        }
                                                    }
                                                    showLog("Field tag : "+ editable);
                                                    mCustomConfig1.setSelectedOptionId(editable.toString());
                                                }else{
                                                    for (int l = 0; l < selectionArrayList.size(); l++) {
                                                        if (selectionArrayList.get(l).getOrder().equals(mCustomConfig1.getOrder())) {
                                                            if (!selectionArrayList.get(l).getSelectedPrices().isEmpty()) {
                                                                selectionArrayList.get(l).getSelectedPrices().clear();
                                                            }
                                                        }
                                                    }
                                                }

                                            }

                                            TextView tv_finalPrice = mView.findViewById(R.id.activity_product_detail_tv_final_price);
                                            double total = 0;
                                            double productPrice = Double.parseDouble(modelDetails.getProduct().getSelectionPrice().contains(mPreference.getCurrencySign()) ? modelDetails.getProduct().getSelectionPrice().replace(mPreference.getCurrencySign(),"") : modelDetails.getProduct().getSelectionPrice());
                                            for(int m=0; m<selectionArrayList.size();m++){
                                                for(int n=0;n<selectionArrayList.get(m).getSelectedPrices().size();n++) {
                                                    total += selectionArrayList.get(m).getSelectedPrices().get(n).getPrice();
                                                }
                                            }
                                            productPrice = productPrice + total;

                                            String finalPrice = String.format("%.02f",productPrice);
                                            if (!finalPrice.contains(mPreference.getCurrencySign())) {
                                                finalPrice = mPreference.getCurrencySign() + finalPrice;
                                            }
                                            tv_finalPrice.setText(finalPrice);

                                        }

                                    }
                                });
                                productAreaContainerLayout.addView(fieldLayout);
                            }

                        } else if (!type.isEmpty() && (type.equalsIgnoreCase("area"))) {
                            // Area options behave like fields but use a three-line, top-aligned
                            // edit text.
                            for (int j = 0; j < customOptionArrayList.get(i).getConfigOptions().size(); j++) {
                                final ModelConfig.ConfigOption configOption = customOptionArrayList.get(i).getConfigOptions().get(j);
                                if (!configOption.getPrice().isEmpty() && !configOption.getPrice().equals(mPreference.getCurrencyCode() + "0.00")) {
                                    tvLabel.setText(customOptionArrayList.get(i).getTitle() + " (" + configOption.getPrice() + ") ");
                                }

                                View fieldLayout = inflater.inflate(R.layout.option_field_layout, productAreaContainerLayout, false);
                                final EditText etField = fieldLayout.findViewById(R.id.option_et);

                                final TextView tvMaxCharCount = fieldLayout.findViewById(R.id.tvMaxChar);
                                String maxTxt = "Maximum "+configOption.getMaxCharacters()+" Characters";
                                tvMaxCharCount.setText(maxTxt);

                                etField.setTag(configOption);
                                etField.setHint(configOption.getTitle());
                                etField.setLines(3);
                                etField.setTextSize(13f);
                                etField.setGravity(Gravity.TOP);
                                InputFilter[] fieldFilters = new InputFilter[1];
                                fieldFilters[0] = new InputFilter.LengthFilter(configOption.getMaxCharacters());
                                etField.setFilters(fieldFilters);

                                etField.addTextChangedListener(new TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                    }

                                    @Override
                                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                    }

                                    @Override
                                    public void afterTextChanged(Editable editable) {
                                        for(int c = 0; c < modelDetails.getConfig().getCustomOptions().size(); c++) {
                                            ModelConfig.CustomOption mCustomConfig1 = modelDetails.getConfig().getCustomOptions().get(c);
                                            ModelConfig.ConfigOption configOption = (ModelConfig.ConfigOption) etField.getTag();
                                            if (mCustomConfig1.getOptionId().equalsIgnoreCase(configOption.getOptionId())) {
                                                if(!editable.toString().isEmpty()) {
                                                    if(editable.toString().length() >= configOption.getMaxCharacters()){
                                                        showToastMsg("You can add max "+ configOption.getMaxCharacters()+" characters.");
                                                    }
                                                    for (int l = 0; l < selectionArrayList.size(); l++) {
                                                        if (selectionArrayList.get(l).getOrder().equals(mCustomConfig1.getOrder())) {
                                                            if (!selectionArrayList.get(l).getSelectedPrices().isEmpty()) {
                                                                selectionArrayList.get(l).getSelectedPrices().clear();
                                                            }
                                                            ModelPrices modelPrices = new ModelPrices();
                                                            modelPrices.setPrice(Double.valueOf(configOption.getDefaultPrice()));

                                                            ArrayList<ModelPrices> pricesArrayList = new ArrayList<>();
                                                            pricesArrayList.add(modelPrices);
                                                            selectionArrayList.get(l).setSelectedPrices(pricesArrayList);
                                                        }
                                                    }
                                                    showLog("Field tag : "+ editable);
                                                    mCustomConfig1.setSelectedOptionId(editable.toString());
                                                }else{
                                                    for (int l = 0; l < selectionArrayList.size(); l++) {
                                                        if (selectionArrayList.get(l).getOrder().equals(mCustomConfig1.getOrder())) {
                                                            if (!selectionArrayList.get(l).getSelectedPrices().isEmpty()) {
                                                                selectionArrayList.get(l).getSelectedPrices().clear();
                                                            }
                                                        }
                                                    }
                                                }
                                            }

                                            TextView tv_finalPrice = mView.findViewById(R.id.activity_product_detail_tv_final_price);
                                            double total = 0;
                                            double productPrice = Double.parseDouble(modelDetails.getProduct().getSelectionPrice().contains(mPreference.getCurrencySign()) ? modelDetails.getProduct().getSelectionPrice().replace(mPreference.getCurrencySign(),"") : modelDetails.getProduct().getSelectionPrice());
                                            for(int m=0; m<selectionArrayList.size();m++){
                                                for(int n=0;n<selectionArrayList.get(m).getSelectedPrices().size();n++) {
                                                    total += selectionArrayList.get(m).getSelectedPrices().get(n).getPrice();
                                                }
                                            }
                                            productPrice = productPrice + total;
                                            String finalPrice = String.format("%.02f",productPrice);
                                            if (!finalPrice.contains(mPreference.getCurrencySign())) {
                                                finalPrice = mPreference.getCurrencySign() + finalPrice;
                                            }
                                            tv_finalPrice.setText(finalPrice);
                                        }
                                    }
                                });

                                productAreaContainerLayout.addView(fieldLayout);
                            }

                        } else if (!type.isEmpty() && (type.equalsIgnoreCase("date"))) {
                            // Date options label the row with the price when it is non-zero, or
                            // the title alone; the picker opens on today's date.
                            for (int j = 0; j < customOptionArrayList.get(i).getConfigOptions().size(); j++) {
                                final ModelConfig.ConfigOption configOption = customOptionArrayList.get(i).getConfigOptions().get(j);
                                if (!configOption.getPrice().isEmpty() && !configOption.getPrice().equals(mPreference.getCurrencyCode() + "0.00")) {
                                    tvLabel.setText(customOptionArrayList.get(i).getTitle() + " (" + configOption.getPrice() + ") ");
                                } else {
                                    tvLabel.setText(customOptionArrayList.get(i).getTitle());
                                }
                                View dateLayout = inflater.inflate(R.layout.option_date_layout, productAreaContainerLayout, false);
                                final TextView etDate = dateLayout.findViewById(R.id.option_date_tv);
                                final ImageView btnChangeDate = dateLayout.findViewById(R.id.option_change_date_iv);

                                final ImageView optionClear = dateLayout.findViewById(R.id.optionClear);

                                ThemeUtils.setImageDrawableColor(optionClear,0);
                                ThemeUtils.setImageDrawableColor(btnChangeDate,0);

                                etDate.setText(mActivity.getResources().getString(R.string.please_select_date));
                                etDate.setTag(configOption);

                                if(etDate.getText().toString().equalsIgnoreCase(mActivity.getResources().getString(R.string.please_select_date_and_time))){
                                    optionClear.setVisibility(View.GONE);
                                }else{
                                    optionClear.setVisibility(View.VISIBLE);
                                }

                                // The clear icon resets the text and takes the surcharge off
                                // through clearDateOption.
                                optionClear.setOnClickListener(view -> clearDateOption(etDate, modelDetails, selectionArrayList, mView, optionClear, view));
                                btnChangeDate.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        Calendar newCalendar = Calendar.getInstance();
                                        int mYear = newCalendar.get(Calendar.YEAR);// current year
                                        int mMonth = newCalendar.get(Calendar.MONTH);// current month
                                        int mDay = newCalendar.get(Calendar.DAY_OF_MONTH);// current day
                                        // date picker dialog

                                        DatePickerDialog picker = new DatePickerDialog(mActivity,
                                                new DatePickerDialog.OnDateSetListener() {
                                                    @Override
                                                    public void onDateSet(DatePicker view, int year,
                                                                          int monthOfYear, int dayOfMonth) {
                                                        // set day of month , month and year value in the edit text
                                                        etDate.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                                                        // The calendar starts at the current moment and only
                                                        // its date fields are replaced; createDateJson reads
                                                        // just day, month and year for the "date" type.
                                                        Calendar mCalendar = Calendar.getInstance();
                                                        mCalendar.set(Calendar.DAY_OF_MONTH,dayOfMonth);
                                                        mCalendar.set(Calendar.YEAR,year);
                                                        mCalendar.set(Calendar.MONTH,monthOfYear);

                                                        // Gives {"day":...,"year":...,"month":...} with a
                                                        // one-based month.
                                                        String dateJson = createDateJson(type,mCalendar);

                                                        if(etDate.getText().toString().equalsIgnoreCase(mActivity.getResources().getString(R.string.please_select_date_and_time))){
                                                            optionClear.setVisibility(View.GONE);
                                                        }else{
                                                            optionClear.setVisibility(View.VISIBLE);
                                                        }

                                                        // For the matching custom option, sets a single
                                                        // surcharge, stores the date JSON as the selected
                                                        // id, and recomputes the final price.
                                                        for(int c = 0; c < modelDetails.getConfig().getCustomOptions().size(); c++) {
                                                            ModelConfig.CustomOption mCustomConfig1 = modelDetails.getConfig().getCustomOptions().get(c);

                                                            ModelConfig.ConfigOption configOption1 = (ModelConfig.ConfigOption) etDate.getTag();
                                                            if (mCustomConfig1.getOptionId().equals(configOption1.getOptionId())) {

                                                                for (int l = 0; l < selectionArrayList.size(); l++) {
                                                                    if (selectionArrayList.get(l).getOrder().equals(mCustomConfig1.getOrder())) {
                                                                        if (!selectionArrayList.get(l).getSelectedPrices().isEmpty()) {
                                                                            selectionArrayList.get(l).getSelectedPrices().clear();
                                                                        }
                                                                        ModelPrices modelPrices = new ModelPrices();
                                                                        modelPrices.setPrice(Double.valueOf(configOption1.getDefaultPrice()));

                                                                        ArrayList<ModelPrices> pricesArrayList = new ArrayList<>();
                                                                        pricesArrayList.add(modelPrices);
                                                                        selectionArrayList.get(l).setSelectedPrices(pricesArrayList);
                                                                    }
                                                                }

                                                                mCustomConfig1.setSelectedOptionId(dateJson);

                                                            }

                                                            TextView tv_finalPrice =  mView.findViewById(R.id.activity_product_detail_tv_final_price);

                                                            double total = 0;
                                                            double productPrice = Double.parseDouble(modelDetails.getProduct().getSelectionPrice().contains(mPreference.getCurrencySign()) ? modelDetails.getProduct().getSelectionPrice().replace(mPreference.getCurrencySign(),"") : modelDetails.getProduct().getSelectionPrice());
                                                            for(int m=0; m<selectionArrayList.size();m++){
                                                                for(int n=0;n<selectionArrayList.get(m).getSelectedPrices().size();n++) total += selectionArrayList.get(m).getSelectedPrices().get(n).getPrice();
                                                            }
                                                            productPrice = productPrice + total;
                                                            String finalPrice = String.format("%.02f", productPrice);
                                                            if(!finalPrice.contains(mPreference.getCurrencySign()))
                                                                finalPrice = mPreference.getCurrencySign()+finalPrice;
                                                            tv_finalPrice.setText(finalPrice);
                                                        }
                                                    }
                                                }, mYear, mMonth, mDay);
                                        // Cancel only dismisses the picker; the earlier text and
                                        // selection stay as they were.
                                        picker.setButton(DialogInterface.BUTTON_NEGATIVE, mActivity.getString(R.string.text_cancel), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                if (which == DialogInterface.BUTTON_NEGATIVE) {
                                                    dialog.dismiss();
                                                }
                                            }
                                        });
                                        picker.show();
                                    }
                                });
                                productAreaContainerLayout.addView(dateLayout);
                            }
                        } else if (!type.isEmpty() && (type.equalsIgnoreCase("date_time"))) {
                            // Date-and-time options change the label only when the price is
                            // non-zero; clearing and picking are handled by clearDateTimeOption
                            // and changeDateTimeOption.
                            for (int j = 0; j < customOptionArrayList.get(i).getConfigOptions().size(); j++) {
                                final ModelConfig.ConfigOption configOption = customOptionArrayList.get(i).getConfigOptions().get(j);
                                if (!configOption.getPrice().isEmpty() && !configOption.getPrice().equals(mPreference.getCurrencyCode() + "0.00")) {
                                    tvLabel.setText(customOptionArrayList.get(i).getTitle() + " (" + configOption.getPrice() + ") ");
                                }
                                View dateLayout = inflater.inflate(R.layout.option_date_layout, productAreaContainerLayout, false);
                                final TextView etDate = dateLayout.findViewById(R.id.option_date_tv);
                                final ImageView btnChangeDate = dateLayout.findViewById(R.id.option_change_date_iv);
                                final ImageView optionClear = dateLayout.findViewById(R.id.optionClear);

                                ThemeUtils.setImageDrawableColor(optionClear,0);
                                ThemeUtils.setImageDrawableColor(btnChangeDate,0);
                                etDate.setText(mActivity.getResources().getString(R.string.please_select_date_and_time));
                                etDate.setTag(configOption);

                                if(etDate.getText().toString().equalsIgnoreCase(mActivity.getResources().getString(R.string.please_select_date_and_time))){
                                    optionClear.setVisibility(View.GONE);
                                }else{
                                    optionClear.setVisibility(View.VISIBLE);
                                }

                                optionClear.setOnClickListener(view -> clearDateTimeOption(etDate, modelDetails, selectionArrayList, mView, optionClear, view));
                                btnChangeDate.setOnClickListener(v -> changeDateTimeOption(etDate, optionClear, type, modelDetails, selectionArrayList, mView, v));
                                productAreaContainerLayout.addView(dateLayout);
                            }
                        } else if (!type.isEmpty() && (type.equalsIgnoreCase("time"))) {
                            // Time options use a time picker only and store a time JSON without a
                            // date.
                            for (int j = 0; j < customOptionArrayList.get(i).getConfigOptions().size(); j++) {
                                final ModelConfig.ConfigOption configOption = customOptionArrayList.get(i).getConfigOptions().get(j);
                                if (!configOption.getPrice().isEmpty() && !configOption.getPrice().equals(mPreference.getCurrencyCode() + "0.00")) {
                                    tvLabel.setText(customOptionArrayList.get(i).getTitle() + " (" + configOption.getPrice() + ") ");
                                } else {
                                    tvLabel.setText(customOptionArrayList.get(i).getTitle());
                                }
                                View dateLayout = inflater.inflate(R.layout.option_date_layout, productAreaContainerLayout, false);
                                final TextView etDate = dateLayout.findViewById(R.id.option_date_tv);
                                final ImageView btnChangeDate = dateLayout.findViewById(R.id.option_change_date_iv);

                                final ImageView optionClear = dateLayout.findViewById(R.id.optionClear);

                                ThemeUtils.setImageDrawableColor(optionClear,0);
                                ThemeUtils.setImageDrawableColor(btnChangeDate,0);

                                etDate.setText(mActivity.getResources().getString(R.string.please_select_time));
                                etDate.setTag(configOption);

                                optionClear.setOnClickListener(view -> clearTimeOption(etDate, modelDetails, selectionArrayList, mView, optionClear, view));
                                btnChangeDate.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Calendar newCalendar = Calendar.getInstance();
                                        int mHour = newCalendar.get(Calendar.HOUR_OF_DAY);
                                        int mMinute = newCalendar.get(Calendar.MINUTE);

                                        // A 12-hour clock picker starting at the current time;
                                        // false turns off the 24-hour view.
                                        TimePickerDialog mTimePicker = new TimePickerDialog(mActivity, new TimePickerDialog.OnTimeSetListener() {
                                            @Override
                                            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                                                Calendar mCalendar = Calendar.getInstance();
                                                mCalendar.set(Calendar.HOUR_OF_DAY,selectedHour);
                                                mCalendar.set(Calendar.MINUTE,selectedMinute);


                                                String dayPart = "";
                                                if (mCalendar.get(Calendar.AM_PM) == 0) {
                                                    dayPart = "AM";
                                                } else if (mCalendar.get(Calendar.AM_PM) == 1) {
                                                    dayPart = "PM";
                                                }

                                                // Example: 13:05 gives HOUR 1, shown as "01:05 PM";
                                                // 00:30 gives HOUR 0, shown as "12:30 AM".
                                                String hrs = "";
                                                if (mCalendar.get(Calendar.HOUR) == 0) {
                                                    hrs = "12";
                                                } else if (mCalendar.get(Calendar.HOUR) < 10) {
                                                    hrs = "0" + mCalendar.get(Calendar.HOUR);
                                                } else {
                                                    hrs = mCalendar.get(Calendar.HOUR) + "";
                                                }
                                                String mins = "";
                                                if (mCalendar.get(Calendar.MINUTE) < 10) {
                                                    mins = "0" + mCalendar.get(Calendar.MINUTE);
                                                } else {
                                                    mins = mCalendar.get(Calendar.MINUTE) + "";
                                                }

                                                String dateTime = hrs+":"+mins+" "+dayPart;
                                                etDate.setText(dateTime);

                                                if(etDate.getText().toString().equalsIgnoreCase(mActivity.getResources().getString(R.string.please_select_date_and_time))){
                                                    optionClear.setVisibility(View.GONE);
                                                }else{
                                                    optionClear.setVisibility(View.VISIBLE);
                                                }

                                                // Gives hour (0 to 11), minute and day_part for the
                                                // "time" type.
                                                String dateJson = createDateJson(type,mCalendar);


                                                for (int m = 0; m < modelDetails.getConfig().getCustomOptions().size(); m++) {
                                                    ModelConfig.CustomOption mOption = modelDetails.getConfig().getCustomOptions().get(m);
                                                    ModelConfig.ConfigOption mConfig = (ModelConfig.ConfigOption) etDate.getTag();
                                                    if (mOption.getOptionId().equals(mConfig.getOptionId())) {

                                                        for (int l = 0; l < selectionArrayList.size(); l++) {
                                                            if (selectionArrayList.get(l).getOrder().equals(mOption.getOrder())) {
                                                                if (!selectionArrayList.get(l).getSelectedPrices().isEmpty()) {
                                                                    selectionArrayList.get(l).getSelectedPrices().clear();
                                                                }
                                                                ModelPrices modelPrices = new ModelPrices();
                                                                modelPrices.setPrice(Double.valueOf(mConfig.getDefaultPrice()));

                                                                ArrayList<ModelPrices> pricesArrayList = new ArrayList<>();
                                                                pricesArrayList.add(modelPrices);
                                                                selectionArrayList.get(l).setSelectedPrices(pricesArrayList);
                                                            }
                                                        }

                                                        mOption.setSelectedOptionId(dateJson);

                                                    }

                                                    TextView tv_finalPrice =  mView.findViewById(R.id.activity_product_detail_tv_final_price);

                                                    double total = 0;
                                                    double productPrice = Double.parseDouble(modelDetails.getProduct().getSelectionPrice().contains(mPreference.getCurrencySign()) ? modelDetails.getProduct().getSelectionPrice().replace(mPreference.getCurrencySign(),"") : modelDetails.getProduct().getSelectionPrice());
                                                    for(int m1=0; m1<selectionArrayList.size();m1++){
                                                        for(int n=0;n<selectionArrayList.get(m1).getSelectedPrices().size();n++) total += selectionArrayList.get(m1).getSelectedPrices().get(n).getPrice();
                                                    }
                                                    productPrice = productPrice + total;
                                                    String finalPrice = String.format("%.02f", productPrice);
                                                    if(!finalPrice.contains(mPreference.getCurrencySign()))
                                                        finalPrice = mPreference.getCurrencySign()+finalPrice;
                                                    tv_finalPrice.setText(finalPrice);

                                                }

                                            }
                                        }, mHour, mMinute, false);

                                        mTimePicker.setButton(DialogInterface.BUTTON_NEGATIVE, mActivity.getString(R.string.text_cancel), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                if (which == DialogInterface.BUTTON_NEGATIVE) {
                                                    dialog.dismiss();
                                                }
                                            }
                                        });
                                        mTimePicker.show();
                                    }
                                });


                                productAreaContainerLayout.addView(dateLayout);
                            }
                        }

                        if (((LinearLayout) subMView).getChildCount() > 0) {
                            optionContainer.addView(subMView);
                        }
                    }
                    // The entry is added after the widget is built, and the details are given the
                    // same list on every pass.
                    selectionArrayList.add(selection);
                    arrayList.get(position).setSelectionArrayList(selectionArrayList);
                }

                // Downloadable products whose config has link options get one extra row listing
                // the links.
                if(arrayList.get(position).getConfig().getType().equalsIgnoreCase(PRODUCT_TYPE_DOWNLOADABLE)) {
                    ModelConfig.ModelLinks links = modelDetails.getConfig().getModelLinks();
                    if (links.getModelLinkOptions().size() > 0) {

                        final View subMView = inflater.inflate(R.layout.new_option_container_layout, optionContainer, false);
                        final TextView tvLabel = subMView.findViewById(R.id.option_label_tv);
                        final LinearLayout productAreaContainerLayout = subMView.findViewById(R.id.option_container);
                        HorizontalScrollView hs = subMView.findViewById(R.id.option_horizontal_scroll);
                        hs.setVisibility(View.GONE);

                        productAreaContainerLayout.setOrientation(LinearLayout.VERTICAL);


                        ModelConfig.ModelLinks modelLinks = modelDetails.getConfig().getModelLinks();
                        if(modelLinks.getTitle().isEmpty()) tvLabel.setText(mActivity.getResources().getString(R.string.links));
                        else tvLabel.setText(modelLinks.getTitle());
                        for (int j = 0; j < modelLinks.getModelLinkOptions().size(); j++) {
                            final ModelConfig.ModelLinkOptions linkOption = modelLinks.getModelLinkOptions().get(j);

                            View linkLayout = inflater.inflate(R.layout.option_link_layout, productAreaContainerLayout, false);
                            CheckBox cbLink = linkLayout.findViewById(R.id.option_link_checkbox);
                            ThemeUtils.manageCheckboxTheme(cbLink);
                            TextView tvLink = linkLayout.findViewById(R.id.option_link_textview);
                            TextView tvSampleLink = linkLayout.findViewById(R.id.option_link_sample_textview);
                            ThemeUtils.setTextColor(tvSampleLink);

                            // Purchasable links become check boxes tagged with the link id.
                            if (modelLinks.isPurchasable()) {
                                cbLink.setVisibility(View.VISIBLE);
                                tvLink.setVisibility(View.GONE);
                                cbLink.setTag(linkOption.getId());

                                if (linkOption.getPrice().isEmpty()) {
                                    cbLink.setText(linkOption.getTitle());
                                } else {
                                    cbLink.setText(linkOption.getTitle() + " (" + linkOption.getPrice() + ") ");
                                }

                                // Each branch breaks after one change, so the selected id list
                                // changes at most once per check event. Example: "5,7" with 7
                                // unchecked gives "5".
                                cbLink.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                        for (int i = 0; i < modelDetails.getConfig().getModelLinks().getModelLinkOptions().size(); i++) {
                                            ModelConfig.ModelLinks localModelLinks = modelDetails.getConfig().getModelLinks();
                                            String currentOptionId = compoundButton.getTag().toString();
                                            if (b) {
                                                if (localModelLinks.getSelectedLinkIds().isEmpty()) {
                                                    localModelLinks.setSelectedLinkIds(currentOptionId);
                                                } else {
                                                    localModelLinks.setSelectedLinkIds(localModelLinks.getSelectedLinkIds() + "," + currentOptionId);
                                                }
                                                break;
                                            } else {
                                                if (localModelLinks.getSelectedLinkIds().contains("," + currentOptionId)) {
                                                    localModelLinks.setSelectedLinkIds(localModelLinks.getSelectedLinkIds().replace("," + currentOptionId, ""));
                                                    break;
                                                } else if (localModelLinks.getSelectedLinkIds().contains(currentOptionId + ",")) {
                                                    localModelLinks.setSelectedLinkIds(localModelLinks.getSelectedLinkIds().replace(currentOptionId + ",", ""));
                                                    break;
                                                } else if (localModelLinks.getSelectedLinkIds().contains(currentOptionId)) {
                                                    localModelLinks.setSelectedLinkIds(localModelLinks.getSelectedLinkIds().replace(currentOptionId, ""));
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                });

                            } else {
                                // Links that are not purchasable are listed as plain titles, and
                                // each link id is added to the selected ids as the row is built,
                                // so manageAddToCartCall sends them without any user choice.
                                cbLink.setVisibility(View.GONE);
                                tvLink.setVisibility(View.VISIBLE);
                                tvLink.setText(linkOption.getTitle());

                                if (modelLinks.getSelectedLinkIds().isEmpty()) {
                                    modelLinks.setSelectedLinkIds(linkOption.getId());
                                } else {
                                    modelLinks.setSelectedLinkIds(modelLinks.getSelectedLinkIds() + "," + linkOption.getId());
                                }
                            }

                            // A link with a sample URL gets a tappable sample label that opens the
                            // sample screen.
                            if (!linkOption.getSample().isEmpty()) {
                                tvSampleLink.setVisibility(View.VISIBLE);
                                tvSampleLink.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent(mActivity, SampleProductActivity.class);
                                        intent.putExtra("productURL", linkOption.getSample());
                                        mActivity.startActivity(intent);
                                    }
                                });
                            } else {
                                tvSampleLink.setVisibility(View.GONE);
                            }
                            productAreaContainerLayout.addView(linkLayout);
                        }
                        if (((LinearLayout) subMView).getChildCount() > 0) {
                            optionContainer.addView(subMView);
                        }
                    }
                }

                // The option card is hidden only when there are no attributes, no custom options
                // and no link options; otherwise the refresh button is shown.
                if(modelDetails.getConfig().getAttributes().size() == 0 && modelDetails.getConfig().getCustomOptions().size() == 0 && modelDetails.getConfig().getModelLinks().getModelLinkOptions().size() == 0){
                    detailOptionCard.setVisibility(View.GONE);
                }else{
                    detailOptionCard.setVisibility(View.VISIBLE);
                    btnRefresh.setVisibility(View.VISIBLE);
                }
            }

            // Hides the last child view of the last option row, then wires the refresh button.
            if(optionContainer.getChildCount() > 0) {
                try {
                    ViewGroup item = (ViewGroup) optionContainer.getChildAt(optionContainer.getChildCount() - 1);
                    if(item.getChildCount()>0) {
                        item.getChildAt(item.getChildCount() - 1).setVisibility(View.GONE);
                    }
                    btnRefresh.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Refresh clears attribute and custom option selections and empties
                            // the selection list. It resets the selection price to the special
                            // price when discounted or the regular price otherwise, rebuilds the
                            // widgets and reapplies the base price and images for the current
                            // page.
                            for (int m = 0; m < modelDetails.getConfig().getAttributes().size(); m++) {
                                modelDetails.getConfig().getAttributes().get(m).setSelectedOptionId("");
                            }

                            for (int m = 0; m < modelDetails.getConfig().getCustomOptions().size(); m++) {
                                modelDetails.getConfig().getCustomOptions().get(m).setSelectedOptionId("");
                            }
                            if (!modelDetails.getSelectionArrayList().isEmpty()) {
                                modelDetails.getSelectionArrayList().clear();
                            }

                            if (modelDetails.getProduct().getDiscount().equals("0")) {
                                modelDetails.getProduct().setSelectionPrice(modelDetails.getProduct().getPrice());
                            } else {
                                modelDetails.getProduct().setSelectionPrice(modelDetails.getProduct().getSpecialPrice());
                            }
                            setupOptionSelection(mView, position, modelDetails);

                            TextView tvFinalPrice, tvPrice, tvOfferPercent;
                            ModelProducts product = arrayList.get(ProductDetailsAdapter.this.getCurrentPosition()).getProduct();

                            CardView cardQty = mView.findViewById(R.id.product_detail_qty_layout);

                            // The price views are looked up inside the quantity card.
                            tvFinalPrice = cardQty.findViewById(R.id.activity_product_detail_tv_final_price);
                            tvOfferPercent = cardQty.findViewById(R.id.details_tv_price_off);
                            tvPrice = cardQty.findViewById(R.id.activity_product_detail_tv_price);
                            LinearLayout specialPriceLayout = mView.findViewById(R.id.product_detail_special_price_layout);

                            setupPriceWithDiscount(product,tvPrice,tvFinalPrice,tvOfferPercent,specialPriceLayout);
                            setupImageViewPager(mView,getCurrentPosition());
                        }
                    });
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Clear click of a date option: resets the label and takes the option's surcharge off the price.
     */
    void clearDateOption(TextView etDate, ModelProductDetails modelDetails, ArrayList<ModelCustomOptionsSelection> selectionArrayList, View mView, ImageView optionClear, View view) {
        etDate.setText(mActivity.getResources().getString(R.string.please_select_date_and_time));

        // Only the surcharge of the matching custom option is removed; the recompute then sums the
        // surcharges that remain. The selected id is left as it was.
        for(int c = 0; c < modelDetails.getConfig().getCustomOptions().size(); c++) {
            ModelConfig.CustomOption mCustomConfig1 = modelDetails.getConfig().getCustomOptions().get(c);
            ModelConfig.ConfigOption configOption1 = (ModelConfig.ConfigOption) etDate.getTag();
            if (mCustomConfig1.getOptionId().equals(configOption1.getOptionId())) {
                for (int l = 0; l < selectionArrayList.size(); l++) {
                    if (selectionArrayList.get(l).getOrder().equals(mCustomConfig1.getOrder())) {
                        if (!selectionArrayList.get(l).getSelectedPrices().isEmpty()) {
                            selectionArrayList.get(l).getSelectedPrices().clear();
                        }
                    }
                }
            }

            TextView tv_finalPrice =  mView.findViewById(R.id.activity_product_detail_tv_final_price);

            double total = 0;
            double productPrice = Double.parseDouble(modelDetails.getProduct().getSelectionPrice().contains(mPreference.getCurrencySign()) ? modelDetails.getProduct().getSelectionPrice().replace(mPreference.getCurrencySign(),"") : modelDetails.getProduct().getSelectionPrice());
            for(int m=0; m<selectionArrayList.size();m++){
                for(int n=0;n<selectionArrayList.get(m).getSelectedPrices().size();n++) total += selectionArrayList.get(m).getSelectedPrices().get(n).getPrice();
            }
            productPrice = productPrice + total;
            String finalPrice = String.format("%.02f", productPrice);
            if(!finalPrice.contains(mPreference.getCurrencySign()))
                finalPrice = mPreference.getCurrencySign()+finalPrice;
            tv_finalPrice.setText(finalPrice);
        }
        // The clear icon is hidden until a new value is picked.
        optionClear.setVisibility(View.GONE);
    }

    /**
     * Clear click of a date-and-time option: resets the label and takes the option's surcharge off the price.
     */
    void clearDateTimeOption(TextView etDate, ModelProductDetails modelDetails, ArrayList<ModelCustomOptionsSelection> selectionArrayList, View mView, ImageView optionClear, View view) {
        etDate.setText(mActivity.getResources().getString(R.string.please_select_date_and_time));

        // Same steps as clearDateOption, applied to a date-and-time option.
        for(int c = 0; c < modelDetails.getConfig().getCustomOptions().size(); c++) {
            ModelConfig.CustomOption mCustomConfig1 = modelDetails.getConfig().getCustomOptions().get(c);
            ModelConfig.ConfigOption configOption1 = (ModelConfig.ConfigOption) etDate.getTag();
            if (mCustomConfig1.getOptionId().equals(configOption1.getOptionId())) {
                for (int l = 0; l < selectionArrayList.size(); l++) {
                    if (selectionArrayList.get(l).getOrder().equals(mCustomConfig1.getOrder())) {
                        if (!selectionArrayList.get(l).getSelectedPrices().isEmpty()) {
                            selectionArrayList.get(l).getSelectedPrices().clear();
                        }
                    }
                }
            }

            TextView tv_finalPrice =  mView.findViewById(R.id.activity_product_detail_tv_final_price);

            double total = 0;
            double productPrice = Double.parseDouble(modelDetails.getProduct().getSelectionPrice().contains(mPreference.getCurrencySign()) ? modelDetails.getProduct().getSelectionPrice().replace(mPreference.getCurrencySign(),"") : modelDetails.getProduct().getSelectionPrice());
            for(int m=0; m<selectionArrayList.size();m++){
                for(int n=0;n<selectionArrayList.get(m).getSelectedPrices().size();n++) total += selectionArrayList.get(m).getSelectedPrices().get(n).getPrice();
            }
            productPrice = productPrice + total;
            String finalPrice = String.format("%.02f", productPrice);
            if(!finalPrice.contains(mPreference.getCurrencySign()))
                finalPrice = mPreference.getCurrencySign()+finalPrice;
            tv_finalPrice.setText(finalPrice);
        }
        optionClear.setVisibility(View.GONE);
    }

    /**
     * Clear click of a time option: resets the label and takes the option's surcharge off the price.
     */
    void clearTimeOption(TextView etDate, ModelProductDetails modelDetails, ArrayList<ModelCustomOptionsSelection> selectionArrayList, View mView, ImageView optionClear, View view) {
        etDate.setText(mActivity.getResources().getString(R.string.please_select_date_and_time));

        // Same steps as clearDateOption, applied to a time option.
        for(int c = 0; c < modelDetails.getConfig().getCustomOptions().size(); c++) {
            ModelConfig.CustomOption mCustomConfig1 = modelDetails.getConfig().getCustomOptions().get(c);
            ModelConfig.ConfigOption configOption1 = (ModelConfig.ConfigOption) etDate.getTag();
            if (mCustomConfig1.getOptionId().equals(configOption1.getOptionId())) {
                for (int l = 0; l < selectionArrayList.size(); l++) {
                    if (selectionArrayList.get(l).getOrder().equals(mCustomConfig1.getOrder())) {
                        if (!selectionArrayList.get(l).getSelectedPrices().isEmpty()) {
                            selectionArrayList.get(l).getSelectedPrices().clear();
                        }
                    }
                }
            }

            TextView tv_finalPrice =  mView.findViewById(R.id.activity_product_detail_tv_final_price);

            double total = 0;
            double productPrice = Double.parseDouble(modelDetails.getProduct().getSelectionPrice().contains(mPreference.getCurrencySign()) ? modelDetails.getProduct().getSelectionPrice().replace(mPreference.getCurrencySign(),"") : modelDetails.getProduct().getSelectionPrice());
            for(int m=0; m<selectionArrayList.size();m++){
                for(int n=0;n<selectionArrayList.get(m).getSelectedPrices().size();n++) total += selectionArrayList.get(m).getSelectedPrices().get(n).getPrice();
            }
            productPrice = productPrice + total;
            String finalPrice = String.format("%.02f", productPrice);
            if(!finalPrice.contains(mPreference.getCurrencySign()))
                finalPrice = mPreference.getCurrencySign()+finalPrice;
            tv_finalPrice.setText(finalPrice);
        }
        optionClear.setVisibility(View.GONE);
    }

    /**
     * Change click of a date-and-time option: picks a date, then a time, and updates the price.
     */
    void changeDateTimeOption(TextView etDate, ImageView optionClear, String type, ModelProductDetails modelDetails, ArrayList<ModelCustomOptionsSelection> selectionArrayList, View mView, View v) {
        // The text is cleared before the pickers run: the date picker first, then the time picker.
        // Cancelling the date restores the prompt; cancelling the time leaves only the date text
        // and records no selection.
        etDate.setText("");
        Calendar newCalendar = Calendar.getInstance();
        int mYear = newCalendar.get(Calendar.YEAR);// current year
        int mMonth = newCalendar.get(Calendar.MONTH);// current month
        int mDay = newCalendar.get(Calendar.DAY_OF_MONTH);// current day

        int mHour = newCalendar.get(Calendar.HOUR_OF_DAY);
        int mMinute = newCalendar.get(Calendar.MINUTE);

        // The time picker is created first so the date listener can show it; it uses a 12-hour
        // clock.
        final TimePickerDialog mTimePicker = new TimePickerDialog(mActivity, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                /* The date picked first is stored as the tag of the clicked view */
                Calendar mCalendar = (Calendar) v.getTag();
                mCalendar.set(Calendar.HOUR_OF_DAY, selectedHour);
                mCalendar.set(Calendar.MINUTE, selectedMinute);

                String dayPart = "";
                if (mCalendar.get(Calendar.AM_PM) == 0) {
                    dayPart = "AM";
                } else if (mCalendar.get(Calendar.AM_PM) == 1) {
                    dayPart = "PM";
                }

                String hrs = "";
                if (mCalendar.get(Calendar.HOUR) == 0) {
                    hrs = "12";
                } else if (mCalendar.get(Calendar.HOUR) < 10) {
                    hrs = "0" + mCalendar.get(Calendar.HOUR);
                } else {
                    hrs = mCalendar.get(Calendar.HOUR) + "";
                }
                String mins = "";
                if (mCalendar.get(Calendar.MINUTE) < 10) {
                    mins = "0" + mCalendar.get(Calendar.MINUTE);
                } else {
                    mins = mCalendar.get(Calendar.MINUTE) + "";
                }

                // The time is appended to the date text unless the text already contains the day
                // part, so setting the time again does not append it twice.
                String dateTime = etDate.getText().toString();
                if (!etDate.getText().toString().contains(dayPart)) {
                    dateTime = dateTime + " " + hrs + ":" + mins + " " + dayPart;
                    etDate.setText(dateTime);
                }

                if(etDate.getText().toString().equalsIgnoreCase(mActivity.getResources().getString(R.string.please_select_date_and_time))){
                    optionClear.setVisibility(View.GONE);
                }else{
                    optionClear.setVisibility(View.VISIBLE);
                }

                // Gives day, month, year, 12-hour hour, minute and day_part for the "date_time"
                // type.
                String dateJson = createDateJson(type,mCalendar);

                for (int k = 0; k < modelDetails.getConfig().getCustomOptions().size(); k++) {
                    ModelConfig.ConfigOption mConfig = (ModelConfig.ConfigOption) etDate.getTag();
                    ModelConfig.CustomOption mOption = modelDetails.getConfig().getCustomOptions().get(k);
                    if (mOption.getOptionId().equals(mConfig.getOptionId())) {
                        for (int l = 0; l < selectionArrayList.size(); l++) {
                            if (selectionArrayList.get(l).getOrder().equals(mOption.getOrder())) {
                                if (!selectionArrayList.get(l).getSelectedPrices().isEmpty()) {
                                    selectionArrayList.get(l).getSelectedPrices().clear();
                                }
                                ModelPrices modelPrices = new ModelPrices();
                                modelPrices.setPrice(Double.valueOf(mConfig.getDefaultPrice()));

                                ArrayList<ModelPrices> pricesArrayList = new ArrayList<>();
                                pricesArrayList.add(modelPrices);
                                selectionArrayList.get(l).setSelectedPrices(pricesArrayList);
                            }
                        }

                        mOption.setSelectedOptionId(dateJson);
                    }

                    TextView tv_finalPrice =  mView.findViewById(R.id.activity_product_detail_tv_final_price);

                    double total = 0;
                    double productPrice = Double.parseDouble(modelDetails.getProduct().getSelectionPrice().contains(mPreference.getCurrencySign()) ? modelDetails.getProduct().getSelectionPrice().replace(mPreference.getCurrencySign(),"") : modelDetails.getProduct().getSelectionPrice());
                    for(int m=0; m<selectionArrayList.size();m++){
                        for(int n=0;n<selectionArrayList.get(m).getSelectedPrices().size();n++) total += selectionArrayList.get(m).getSelectedPrices().get(n).getPrice();
                    }
                    productPrice = productPrice + total;
                    String finalPrice = String.format("%.02f", productPrice);
                    if(!finalPrice.contains(mPreference.getCurrencySign()))
                        finalPrice = mPreference.getCurrencySign()+finalPrice;
                    tv_finalPrice.setText(finalPrice);
                }
            }
        }, mHour, mMinute, false);

        mTimePicker.setButton(DialogInterface.BUTTON_NEGATIVE, mActivity.getString(R.string.text_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_NEGATIVE) {
                    dialog.dismiss();
                }
            }
        });


        // date picker dialog
        DatePickerDialog picker = new DatePickerDialog(mActivity,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // set day of month , month and year value in the edit text
                        String date = dayOfMonth + "-" + (monthOfYear + 1) + "-" + year;
                        etDate.setText(date);

                        if(etDate.getText().toString().equalsIgnoreCase(mActivity.getResources().getString(R.string.please_select_date_and_time))){
                            optionClear.setVisibility(View.GONE);
                        }else{
                            optionClear.setVisibility(View.VISIBLE);
                        }

                        Calendar mCalendar = Calendar.getInstance();
                        mCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        mCalendar.set(Calendar.YEAR, year);
                        mCalendar.set(Calendar.MONTH, monthOfYear);
                        // The chosen date reaches the time listener through the clicked view's
                        // tag.
                        v.setTag(mCalendar);

                        mTimePicker.show();
                    }
                }, mYear, mMonth, mDay);
        picker.setButton(DialogInterface.BUTTON_NEGATIVE, mActivity.getString(R.string.text_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_NEGATIVE) {
                    dialog.dismiss();
                    etDate.setText(mActivity.getResources().getString(R.string.please_select_date_and_time));
                }
            }
        });
        picker.show();
    }

    /**
     * For a configurable product with both size and color chosen, finds the child product that
     * matches both, shows its price plus the custom surcharges and stores that price as the
     * selection price for later recomputes. Only attributes coded "size" and "color" are read.
     */
    private void setPriceForColorAndSize(View mView){
        String prodJson = arrayList.get(getCurrentPosition()).getConfig().getIndex();
        // The first attribute key is compared with the selected size id and the second with the
        // color id, so at least two keys are needed.
        String[] priceIndex = arrayList.get(getCurrentPosition()).getConfig().getAttributeKeys();

        String selectedSizeId = "";
        String selectedColorId = "";

        for(int m = 0; m < arrayList.get(getCurrentPosition()).getConfig().getAttributes().size(); m++){
            String code = arrayList.get(getCurrentPosition()).getConfig().getAttributes().get(m).getCode();
            if(code.equalsIgnoreCase("size")){
                selectedSizeId = arrayList.get(getCurrentPosition()).getConfig().getAttributes().get(m).getSelectedOptionId();
            }
            if(code.equalsIgnoreCase("color")){
                selectedColorId = arrayList.get(getCurrentPosition()).getConfig().getAttributes().get(m).getSelectedOptionId();
            }
        }

        // Nothing changes when the index JSON is empty or either choice is missing.
        if(prodJson.isEmpty() || selectedColorId.isEmpty() || selectedSizeId.isEmpty()) return;
        try {

            // The index maps each child product id to an object of attribute id to option id.
            JSONObject jsonObject = new JSONObject(prodJson);
            Iterator<String> it = jsonObject.keys();

            while (it.hasNext()) {

                String key = it.next();
                try {
                    JSONObject subJson = (JSONObject) jsonObject.get(key);
                    // Example: index {"101":{"141":"5","93":"9"}}, keys ["141","93"], size 5 and
                    // color 9 match key "101", so the option price entry with product id "101" is
                    // used.
                    if(subJson.getString(priceIndex[0]).equals(selectedSizeId) && subJson.getString(priceIndex[1]).equals(selectedColorId)) {
                        for (int i = 0; i < arrayList.get(getCurrentPosition()).getConfig().getOptionPriceAl().size(); i++) {
                            ModelOptionPrice optionPriceObject = arrayList.get(getCurrentPosition()).getConfig().getOptionPriceAl().get(i);

                            if (optionPriceObject.getProductId().equals(key)) {
                                LinearLayout priceContainer = mView.findViewById(R.id.product_detail_special_price_layout);
                                TextView tvPrice = mView.findViewById(R.id.activity_product_detail_tv_price);
                                TextView tvFinalPrice = mView.findViewById(R.id.activity_product_detail_tv_final_price);
                                TextView tvOfferPercent = mView.findViewById(R.id.details_tv_price_off);
                                String currencyFormat = arrayList.get(getCurrentPosition()).getConfig().getCurrencyFormat();
                                String sPrice;
                                String price;
                                /* Default prices are used when the currency sign trails the amount or the decimal symbol is a comma */
                                if ((!currencyFormat.isEmpty() && currencyFormat.substring(currencyFormat.length() - 1).equals(mPreference.getCurrencySign())) || arrayList.get(getCurrentPosition()).getConfig().getModelPriceFormat().getDecimalSymbol().equals(",")) {
                                    sPrice = optionPriceObject.getDefaultSpecialPrice();
                                    price = optionPriceObject.getDefaultProductPrice();
                                } else {
                                    sPrice = optionPriceObject.getSpecialPrice();
                                    price = optionPriceObject.getProductPrice();
                                }
                                // A non-zero discount shows the special price as final with the
                                // regular price struck through.
                                int offPercentage = optionPriceObject.getSaveDiscount();

                                if (offPercentage != 0) {
                                    arrayList.get(getCurrentPosition()).getProduct().setSelectionPrice(sPrice);
                                    tvOfferPercent.setText(offPercentage + "% " + mActivity.getString(R.string.per_off_string));
                                    if (sPrice.contains(mPreference.getCurrencySign())) {
                                        sPrice = sPrice.replace(mPreference.getCurrencySign(), "");
                                    }

                                    // Every custom option surcharge is added. Example: special
                                    // price "$18.00" with surcharges of 2 gives 20.0, then
                                    // "20.00", then a currency format such as "$%s" gives
                                    // "$20.00".
                                    double totalSelectionPrice = Double.parseDouble(sPrice);
                                    double total = 0;
                                    for (int l = 0; l < arrayList.get(getCurrentPosition()).getSelectionArrayList().size(); l++) {
                                        for (int n = 0; n < arrayList.get(getCurrentPosition()).getSelectionArrayList().get(l).getSelectedPrices().size(); n++) {
                                            total += arrayList.get(getCurrentPosition()).getSelectionArrayList().get(l).getSelectedPrices().get(n).getPrice();
                                        }
                                    }
                                    totalSelectionPrice = totalSelectionPrice + total;
                                    sPrice = String.format("%.02f", totalSelectionPrice);
                                    // For a comma decimal symbol, both prices swap their dot for a
                                    // comma before formatting.
                                    if(arrayList.get(getCurrentPosition()).getConfig().getModelPriceFormat().getDecimalSymbol().equals(",")) {
                                        if (sPrice.contains(".")) {
                                            sPrice = sPrice.replace(".", ",");
                                        }
                                        if (price.contains(".")) {
                                            price = price.replace(".", ",");
                                        }
                                    }
                                    if(!currencyFormat.isEmpty()) {
                                        sPrice = String.format(currencyFormat, sPrice);
                                    }
                                    tvFinalPrice.setText(sPrice);

                                    if(!currencyFormat.isEmpty()) {
                                        price = String.format(currencyFormat, price);
                                    }
                                    tvPrice.setText(price);

                                    tvPrice.setVisibility(View.VISIBLE);
                                    tvPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                                    tvOfferPercent.setVisibility(View.VISIBLE);
                                    priceContainer.setVisibility(View.VISIBLE);

                                } else {
                                    // Without a discount only the regular price is shown, and only
                                    // drop-down and radio surcharges are added in this branch.
                                    arrayList.get(getCurrentPosition()).getProduct().setSelectionPrice(price);
                                    tvPrice.setVisibility(View.GONE);
                                    tvOfferPercent.setVisibility(View.GONE);
                                    priceContainer.setVisibility(View.GONE);
                                    // The currency sign is removed so the amount can be parsed.
                                    price = price.contains(mPreference.getCurrencySign()) ? price.replace(mPreference.getCurrencySign(), "") : price;

                                    double totalSelectionPrice = Double.parseDouble(price);
                                    double total = 0;
                                    for (int i1 = 0; i1 < arrayList.get(getCurrentPosition()).getSelectionArrayList().size(); i1++) {
                                        if (arrayList.get(getCurrentPosition()).getSelectionArrayList().get(i1).getType().equalsIgnoreCase("drop_down") || arrayList.get(getCurrentPosition()).getSelectionArrayList().get(i1).getType().equalsIgnoreCase("radio")) {
                                            for (int n = 0; n < arrayList.get(getCurrentPosition()).getSelectionArrayList().get(i1).getSelectedPrices().size(); n++) {
                                                total += arrayList.get(getCurrentPosition()).getSelectionArrayList().get(i1).getSelectedPrices().get(n).getPrice();
                                            }
                                        }
                                    }
                                    totalSelectionPrice = totalSelectionPrice + total;
                                    price = String.format("%.02f", totalSelectionPrice);

                                    if(arrayList.get(getCurrentPosition()).getConfig().getModelPriceFormat().getDecimalSymbol().equals(",")) {
                                        if (price.contains(".")) {
                                            price = price.replace(".", ",");
                                        }
                                    }
                                    if(!currencyFormat.isEmpty()) {
                                        price = String.format(currencyFormat, price);
                                    }
                                    tvFinalPrice.setText(price);

                                }
                            }
                        }
                    }

                } catch (JSONException je) {
                    je.printStackTrace();
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Builds one row per group member with name, price and a quantity stepper. Earlier rows are
     * removed first, since this runs again on refresh.
     */
    private void setupGroupOptionLayout(LinearLayout optionContainer, final ArrayList<ModelProducts> groupProducts, ArrayList<ModelProducts> associateProductList) {
        if(optionContainer.getChildCount() > 0){
            optionContainer.removeAllViews();
        }

        for (int k = 0, productListSize = groupProducts.size(); k < productListSize; k++) {
            final ModelProducts mProduct = groupProducts.get(k);

            if (mProduct != null) {
                final View groupLayout = mActivity.getLayoutInflater().inflate(R.layout.layout_group_product, optionContainer, false);
                TextView itemName, itemPrice;
                itemName = groupLayout.findViewById(R.id.group_item_tv_name);
                itemPrice = groupLayout.findViewById(R.id.group_item_tv_price);
                final View divider = groupLayout.findViewById(R.id.group_item_divider);

                final TextView tvOutOfStock = groupLayout.findViewById(R.id.option_group_out_of_stock_lbl);
                ThemeUtils.setTextColor(tvOutOfStock);

                NumberButton btnQty = groupLayout.findViewById(R.id.group_item_btn_number);
                // Steppers go up to 1000, and a change writes into the member's quantity, which
                // manageAddToCartCall reads.
                btnQty.setMaxBuy(1000);
                btnQty.setOnValueChangeListener(new NumberButton.OnValueChangeListener() {
                    @Override
                    public void onValueChanged(String value) {
                        mProduct.setQty(value);
                    }
                });

                itemName.setText(mProduct.getName());
                itemPrice.setText(mProduct.getPrice());
                // The last row has no divider.
                if (k == productListSize - 1) {
                    divider.setVisibility(View.GONE);
                }

                // Each row is tagged with its member's id.
                groupLayout.setTag(mProduct.getId());
                optionContainer.addView(groupLayout);

                // An associated product with the same id decides stock. When it is out of stock
                // the member's quantity is forced to "0", which createJsonForOption then leaves
                // out.
                for(ModelProducts item : associateProductList){
                    if(item.getId().equals(mProduct.getId())){
                        String stockQty = item.getQty();
                        if(item.getStatus().equals("0") || stockQty.equalsIgnoreCase(mActivity.getString(R.string.out_of_stock_text))) {
                            mProduct.setQty("0");
                            btnQty.updateValue("0");
                            itemName.setPaintFlags(itemName.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            itemPrice.setPaintFlags(itemPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            // INVISIBLE keeps the row's height while hiding the stepper.
                            btnQty.setVisibility(View.INVISIBLE);
                            groupLayout.findViewById(R.id.option_group_out_of_stock_lbl).setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
    }

    /**
     * Lists associated products as cards with image, name, price, wishlist and add-to-cart
     * buttons; the card is hidden when there are none.
     */
    private void setupAssociateProducts(final View mView,final ModelProductDetails product) {
        CardView cardView = mView.findViewById(R.id.product_detail_associate_layout);
        LinearLayout associatedAppContainer = mView.findViewById(R.id.product_detail_associated_product_container);

        if(associatedAppContainer.getChildCount() > 0)
        associatedAppContainer.removeAllViews();

        final ArrayList<ModelProducts> appProducts = product.getAssociatedProducts();

        if(appProducts.isEmpty()){
            cardView.setVisibility(View.GONE);
        }else{
            cardView.setVisibility(View.VISIBLE);

            for (int i = 0; i < appProducts.size(); i++) {
                try {

                    View mainLayout = Objects.requireNonNull((LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.detail_grid_item, associatedAppContainer, false);
                    // Example with a 16 px margin: the first card gets 8 left and 4 right, middle
                    // cards 4 and 4, the last 4 and 8. A single card takes the first card's
                    // padding.
                    if(i==0){
                        mainLayout.setPadding(mMargin /2,0,mMargin /4,0);
                    }else if(i==(appProducts.size()-1)){
                        mainLayout.setPadding(mMargin /4,0,mMargin /2,0);
                    }else{
                        mainLayout.setPadding(mMargin /4,0,mMargin /4,0);
                    }
                    ModelProducts tempProductModel = appProducts.get(i);
                    mainLayout.setTag(tempProductModel.getId());

                    final ImageView btnWishList = mainLayout.findViewById(R.id.btnPDWishList);

                    ImageView productImage = mainLayout.findViewById(R.id.dashboard_fragment_grid_item_image);
                    TextView productName = mainLayout.findViewById(R.id.dashboard_fragment_grid_item_name);
                    TextView productOldPrice = mainLayout.findViewById(R.id.dashboard_fragment_grid_item_price);
                    LinearLayout ll_price = mainLayout.findViewById(R.id.offer_price_layout);
                    TextView tvProductPrice = mainLayout.findViewById(R.id.product_list_item_price);
                    TextView tvPriceOff = mainLayout.findViewById(R.id.offer_percentage_tv);
                    ThemeUtils.setTextColor(tvPriceOff);

                    ThemeUtils.setTextColor(productOldPrice);

                    if(appProducts.get(i).isWishListed()){
                        btnWishList.setTag(appProducts.get(i).getWishListItemId());
                        ThemeUtils.setWishListDrawableColor(btnWishList,R.drawable.ic_icons_unfavorite);
                    }else{
                        btnWishList.setTag(null);
                        ThemeUtils.setWishListDrawableColor(btnWishList,R.drawable.ic_icons_favorite);
                    }
                    final int finalI = i;
                    // The product stored under the btnPDWishList key lets updateWishlist act on
                    // this card's product instead of the current page's.
                    btnWishList.setTag(R.id.btnPDWishList, tempProductModel);
                    btnWishList.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            if(mPreference.isLoggedIn()){
                                updateWishlist(btnWishList);
                            }else{
                                Snackbar snackbar = Snackbar.make(mView, mActivity.getString(R.string.not_loged_in), Snackbar.LENGTH_LONG);
                                snackbar.setAction(Html.fromHtml("<font color='#FFFFFF'>" + mActivity.getString(R.string.login_text) + "</font>"), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        /* For Login*/
                                        Intent intent = new Intent(mActivity, LoginActivity.class);
                                        intent.putExtra("login_required",true);
                                        // finalI indexes associated products.
                                        intent.putExtra("productId",appProducts.get(finalI).getId());
                                        ((ProductDetailActivity)mActivity).myStartActivityForResult(intent, 99);
                                        ActivityUtils.activitySlideInRightAnimation(mActivity);
                                    }
                                });
                                snackbar.show();
                            }

                        }
                    });

                    mainLayout.findViewById(R.id.btnPDAddToCart).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            manageAddToCartCall("",btnWishList);
                        }
                    });


                    // A non-zero discount shows the special price, with the regular price struck
                    // through and a percent label.
                    if(!tempProductModel.getDiscount().equals("0")){
                        ll_price.setVisibility(View.VISIBLE);
                        tvProductPrice.setText(tempProductModel.getPrice());
                        tvProductPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);

                        tvPriceOff.setText(tempProductModel.getDiscount()+"% "+ mActivity.getString(R.string.per_off_string));
                        productOldPrice.setText(tempProductModel.getSpecialPrice());
                    }else {
                        ll_price.setVisibility(View.INVISIBLE);
                        productOldPrice.setText(tempProductModel.getPrice());
                    }
                    // Glide loads a thumbnail at a tenth of the size first, then the full image.
                    Glide.with(mActivity).setDefaultRequestOptions(Utils.getRequestOptions()).load(tempProductModel.getImage()).thumbnail(0.1f).into(productImage);
                    productName.setText(tempProductModel.getName());

                    productImage.setTag(R.id.dashboard_fragment_grid_item_image, i);

                    // The tag set to the product id above is replaced with the card index. The
                    // click parses it and opens detail for that position in the associated list.
                    mainLayout.setTag(i);
                    mainLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                int pos = Integer.parseInt(view.getTag().toString());
                                HomeActivity.loadProductDetail(mActivity, pos, appProducts);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    associatedAppContainer.addView(mainLayout);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds the JSON stored as the selected id of a date, date-and-time or time option. The hour
     * comes from Calendar.HOUR (0 to 11), and day_part picks from the AM/PM array by the AM_PM
     * field (0 AM, 1 PM). Example: 14:30 for date_time gives hour 2, minute 30, day_part "PM". An
     * unknown type returns "".
     */
    private String createDateJson(String type,Calendar calendar){
        String dateJson = "";
        String[] daypartValue = new String[]{"AM", "PM"};
        try {
            switch (type) {
                case "date":
                    JSONObject jobSelectedDate = new JSONObject();
                    jobSelectedDate.put("day", calendar.get(Calendar.DAY_OF_MONTH));
                    jobSelectedDate.put("year", calendar.get(Calendar.YEAR));
                    jobSelectedDate.put("month", calendar.get(Calendar.MONTH)+1);
                    dateJson = jobSelectedDate.toString();
                    break;
                case "date_time":
                    JSONObject jobSelectedDateTime = new JSONObject();
                    jobSelectedDateTime.put("day", calendar.get(Calendar.DAY_OF_MONTH));
                    jobSelectedDateTime.put("month", calendar.get(Calendar.MONTH) + 1);
                    jobSelectedDateTime.put("year", calendar.get(Calendar.YEAR));
                    jobSelectedDateTime.put("hour", calendar.get(Calendar.HOUR));
                    jobSelectedDateTime.put("minute", calendar.get(Calendar.MINUTE));
                    jobSelectedDateTime.put("day_part", daypartValue[calendar.get(Calendar.AM_PM)]);
                    dateJson = jobSelectedDateTime.toString();
                    break;
                case "time":
                    JSONObject jobSelectedTime = new JSONObject();
                    jobSelectedTime.put("hour", calendar.get(Calendar.HOUR));
                    jobSelectedTime.put("minute", calendar.get(Calendar.MINUTE));
                    jobSelectedTime.put("day_part", daypartValue[calendar.get(Calendar.AM_PM)]);
                    dateJson = jobSelectedTime.toString();
                    break;
            }
        }catch (JSONException e){
            e.printStackTrace();
        }

        return dateJson;
    }

    /**
     * Finds the option with the given id among all attributes, takes its child product ids and
     * shows, in the other attribute rows, only options sharing one of them. Example: Red has
     * products [101,102], size S [101] and size M [103], so M is hidden.
     */
    private void getSelectedPosition(ArrayList<ModelConfig.Attribute> optionList, String optionId, View mView) {
        for (int k = 0; k < optionList.size(); k++) {
            ModelConfig.Attribute attribute = optionList.get(k);
            ArrayList<ModelConfig.Option> options = attribute.getOptions();
            for (int i = 0; i < options.size(); i++) {
                ModelConfig.Option option = options.get(i);
                if (option.getId().equals(optionId)) {
                    final String mOption[] = option.getProducts();
                    ArrayList<ModelConfig.Option> arrayList = getAvailableOptions(optionList, attribute.getId(), mOption);

                    updateOptionSelectionUI(arrayList, attribute.getId(),mView);
                    break;
                }
            }
        }
        showLog("####Id : " + optionId);
    }

    /**
     * Collects options from every attribute other than the given one that share a product id with
     * mOption. An option is added once for each matching id in mOption, so duplicates are
     * possible: Red [101,102] and S [101,102] add S twice.
     */
    private ArrayList<ModelConfig.Option> getAvailableOptions(ArrayList<ModelConfig.Attribute> optionList, String optionId, String mOption[]) {
        ArrayList<ModelConfig.Option> arrayList = new ArrayList<>();
        for (String anAlOption1 : mOption) {
            for (ModelConfig.Attribute option : optionList) {
                if (!option.getId().equals(optionId)) {
                    ArrayList<ModelConfig.Option> options1 = option.getOptions();
                    for (ModelConfig.Option anOptions1 : options1) {
                        String mOption1[] = anOptions1.getProducts();
                        for (String anMOption1 : mOption1) {
                            if (anAlOption1.equals(anMOption1)) {
                                arrayList.add(anOptions1);
                                showLog("Id : " + anOptions1.getId() + " Name : " + anOptions1.getLabel());
                                break;
                            }
                        }
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * mView is an attribute row, so its parent is the option container holding every row.
     */
    private void updateOptionSelectionUI(ArrayList<ModelConfig.Option> optionList, String optionGroupId,View mView) {
        try {
            LinearLayout optionContainer = (LinearLayout) mView.getParent();
            if (optionContainer.getChildCount() <= 0) return;

            for (int s = 0; s < optionContainer.getChildCount(); s++) {
                LinearLayout itemLayout;
                HorizontalScrollView hs = optionContainer.getChildAt(s).findViewById(R.id.option_horizontal_scroll);

                if(hs.getVisibility() == View.VISIBLE){
                    itemLayout = optionContainer.getChildAt(s).findViewById(R.id.option_container_scroll);
                }else{
                    itemLayout = optionContainer.getChildAt(s).findViewById(R.id.option_container);
                }

                // Only attribute rows tag their container, so custom option and link rows give
                // null and are skipped.
                String opGrpId = (String) itemLayout.getTag();

                if (opGrpId != null && !opGrpId.equals(optionGroupId)) {
                    for (int k = 0; k < itemLayout.getChildCount(); k++) {
                        View childLayout = itemLayout.getChildAt(k);

                        // In effect a child ends up visible if any listed option matches its tag
                        // and hidden otherwise; an empty list leaves the children as they were.
                        for (ModelConfig.Option option : optionList) {
                            if (option.getId().equals(childLayout.getTag().toString())) {
                                childLayout.setVisibility(View.VISIBLE);
                                break;
                            }else{
                                childLayout.setVisibility(View.GONE);
                            }
                        }
                        showLog("Option Item : " + childLayout.getTag());
                    }
                }
                showLog("Option Container : " + opGrpId);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Toggles the wishlist for the product tagged on the icon, or else the current page's product.
     * Action "0" adds it when there is no item id, and "1" removes it using the item id.
     */
    private void updateWishlist(final ImageView ivWishlist) {
        // A product stored on the icon under the btnPDWishList key wins; otherwise the current
        // page's product is used.
        final ModelProducts model = ivWishlist.getTag(R.id.btnPDWishList) instanceof ModelProducts ? (ModelProducts) ivWishlist.getTag(R.id.btnPDWishList) : arrayList.get(getCurrentPosition()).getProduct();
        final String tempId = model.getId();
        final String wishListItemId = model.getWishListItemId();
        // "0" adds when there is no item id; "1" removes the existing item.
        final String tempAction =  wishListItemId.isEmpty() ? "0" : "1";

        showLog("R-Wishlist after : Id -"+tempId+"\tAction : "+tempAction+"\tWishlist Item Id : "+wishListItemId);

        // The animation starts before the request and stops in every reply path.
        startWishlistAnim(tempAction, ivWishlist);

        new VolleyRestCall(mActivity).updateWishList(tempId, tempAction, wishListItemId, new VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                VolleyResponseParser parser = new VolleyResponseParser(mActivity);
                Object object = parser.parseWishlistResponse(result);
                if (object instanceof ModelWishList) {
                    ModelWishList wishList = (ModelWishList) object;
                    if (wishList.isStatus()) {
                        // Any successful change sets the global wishlist flag.
                        Constants.isWishListed = true;
                        // After an add, the item id is read from the returned list by matching the
                        // product id; without a match the product stays as it was.
                        if(!tempAction.equals("1")){
                            for (ModelWishListItem item : wishList.getWishListItems()) {
                                if (item.getProductId().equals(tempId)) {
                                    model.setWishListed(true);
                                    model.setWishListItemId(item.getWishListItemId());
                                    break;
                                }
                            }
                        }else {
                            // After a removal the product is marked not wishlisted and its item id
                            // cleared, so the next toggle adds it again.
                            model.setWishListed(false);
                            model.setWishListItemId("");
                        }
                        // Redraws the pages so icons pick up the new state.
                        notifyDataSetChanged();
                        stopWishlistAnim(tempAction, ivWishlist);
                    }else{
                        // A false status shows the server's message in an error dialog.
                        stopWishlistAnim(tempAction, ivWishlist);
                        DialogUtils.showErrorDialog(mActivity, mActivity.getString(R.string.alert), wishList.getMessage(), Color.parseColor(mPreference.getSecondaryColor()));
                    }
                }else{
                    stopWishlistAnim(tempAction, ivWishlist);
                    /*Handle login and cookie error*/
                    Utils.handleFailureResponse(mActivity, object);
                }
            }

            @Override
            public void onFailure(VolleyError error) {
                stopWishlistAnim(tempAction, ivWishlist);
                VolleyErrorHelper.getMessage(mActivity,error);
            }
        });

    }

    /**
     * Action "1" plays the remove animation; anything else plays the add animation. A null icon is
     * ignored.
     */
    private void startWishlistAnim(String action, ImageView ivWishlist) {
        if(ivWishlist!=null){
            if(action.equals("1")){
                AnimUtils.animUnWishlist(ivWishlist);
            }else {
                AnimUtils.animWishlist(ivWishlist);
            }
        }
    }

    /**
     * Clears the running animation and sets the icon to the state the action asked for: favorite
     * after an add, unfavorite after a removal.
     */
    private void stopWishlistAnim(String action, ImageView ivWishlist) {
        if(ivWishlist!=null){
            ivWishlist.setAnimation(null);
            if(action.equals("0")) ThemeUtils.setWishListDrawableColor(ivWishlist,R.drawable.ic_icons_favorite);
            else if(action.equals("1")) {
                ThemeUtils.setWishListDrawableColor(ivWishlist,R.drawable.ic_icons_unfavorite);
            }
        }
    }

    /**
     * The page index the activity keeps for the pager, which may differ from the page being built
     * or clicked.
     */
    private int getCurrentPosition() {
        return ((ProductDetailActivity)mActivity).currentPos;
    }

    /**
     * Loads an option swatch image with the shared request options, a tenth-size thumbnail first.
     */
    private void setupImage(final ImageView imageView,final String url) {
        Glide.with(mActivity).setDefaultRequestOptions(Utils.getRequestOptions()).load(url).thumbnail(0.1f).into(imageView);
    }

    /**
     * Logs under the ProductDetailsAdapter tag.
     */
    private void showLog(String msg) {
        Utils.showLog("ProductDetailsAdapter", msg);
    }

    /**
     * Shows a toast through the shared helper.
     */
    private void showToastMsg(String msg) {
        Utils.showToast(mActivity, msg);
    }

}
