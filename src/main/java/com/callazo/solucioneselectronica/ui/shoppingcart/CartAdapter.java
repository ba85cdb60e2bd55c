/*
 * Binds each shopping cart entry to a row showing its image, name, row total, quantity controls,
 * chosen options, links and an error message, and turns the row's buttons into cart actions. The
 * plus and minus buttons, the typed-quantity dialog and the spinner each set the model's selected
 * quantity and send the same update request through the host activity's presenter. Options and
 * links arrive as JSON strings and are parsed into views at bind time. onCreateViewHolder hands
 * the row binding to the ViewHolder through a shared field, and click handlers look the item up by
 * layout position when they fire.
 */
package com.callazo.solucioneselectronica.ui.shoppingcart;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.customviews.CustomSnackbar;
import com.callazo.solucioneselectronica.databinding.RowItemCartBinding;
import com.callazo.solucioneselectronica.listeners.OnItemClickListener;
import com.callazo.solucioneselectronica.listeners.OnSnackBarListener;
import com.callazo.solucioneselectronica.pojo.ModelCartItem;
import com.callazo.solucioneselectronica.pojo.ModelItem;
import com.callazo.solucioneselectronica.pojo.ModelItemList;
import com.callazo.solucioneselectronica.ui.login.LoginActivity;
import com.callazo.solucioneselectronica.ui.productdesign.ProductDesignActivity;
import com.callazo.solucioneselectronica.ui.productdetail.ProductDetailActivity;
import com.callazo.solucioneselectronica.utility.ActivityUtils;
import com.callazo.solucioneselectronica.utility.DialogUtils;
import com.callazo.solucioneselectronica.utility.ThemeUtils;
import com.callazo.solucioneselectronica.utility.UserPreferences;
import com.callazo.solucioneselectronica.utility.Utils;
import com.callazo.solucioneselectronica.volley.CustomAlertDialog;
import com.callazo.solucioneselectronica.volley.VolleyResponseParser;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The host must be a ShoppingCartActivity: the constructor accepts any AppCompatActivity, but
 * every quantity update, removal and screen launch casts the host to ShoppingCartActivity to reach
 * its presenter, its root layout or myStartActivityForResult.
 */
public class CartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private AppCompatActivity mActivity;
    private ArrayList<ModelCartItem> arrayList;
    private OnItemClickListener listener;
    private UserPreferences mPreference;
    private LayoutInflater mInflater;
    /**
     * Holds the binding most recently inflated by onCreateViewHolder so the ViewHolder constructor
     * can pick it up; it must be assigned before the holder is built, and binding code reads the
     * holder's own copy rather than this field.
     */
    private RowItemCartBinding binding;

    CartAdapter(Activity mActivity, ArrayList<ModelCartItem> arrayList) {
        this.mActivity = (AppCompatActivity) mActivity;
        this.arrayList = arrayList;
        mInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mPreference = new UserPreferences(mActivity);
    }

    /**
     * Copies id, name, price, image and type of every cart item, in cart order, into catalog items
     * wrapped in a ModelItemList, so the product detail screen receives the whole cart as one
     * intent extra and the passed position indexes into that same order.
     */
    private static ModelItemList getPassableArrayList(ArrayList<ModelCartItem> items) {
        ArrayList<ModelItem> catalogProduct = new ArrayList<>();
        ModelItemList modelItemList = new ModelItemList();
        for (ModelCartItem obj : items) {
            ModelItem model = new ModelItem();
            model.setProductId(obj.getProductId());
            model.setProductName(obj.getName());
            model.setPrice(obj.getPrice());
            model.setImage(obj.getImage());
            model.setType(obj.getType());
            catalogProduct.add(model);
        }
        modelItemList.setListItems(catalogProduct);
        return modelItemList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The binding is stored in the shared field before the holder is constructed, because the
        // ViewHolder constructor reads it from there; reversing these two lines would give the
        // holder a stale or null binding.
        binding = RowItemCartBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CartAdapter.ViewHolder(binding.getRoot());
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Only holders of this adapter's own ViewHolder type are bound; any other holder is left
        // untouched.
        if (viewHolder instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) viewHolder;
            RowItemCartBinding binding = holder.binding;
            ModelCartItem model = arrayList.get(position);
            // Records the bound adapter position on the model itself, so the model carries its
            // current row index.
            model.setPosition(position);

            Glide.with(mActivity).setDefaultRequestOptions(Utils.getRequestOptions())
                    .load(model.getImage()).thumbnail(0.1f)
                    .into(binding.mImageView);

            binding.tvName.setText(model.getName());
            ThemeUtils.setSecondaryTextColor(binding.tvPrice);

            // The label is the localized quantity prefix, a space and the selected quantity, so a
            // selected quantity of 3 shows as the prefix followed by " 3".
            StringBuilder qtyLabel = new StringBuilder(mActivity.getString(R.string.qty_label_with_colon));
            qtyLabel.append(" ").append(model.getSelectedQty());
            binding.tvQty.setText(qtyLabel.toString());
            binding.tvPrice.setText(model.getRowTotal());
            binding.mSpinner.setTag(model);
            binding.etCount.setText(String.valueOf(model.getSelectedQty()));
            // With focus and key input removed the count cannot be typed into; it changes only
            // through the plus and minus buttons, the dialog opened by tapping it, or a rebind.
            binding.etCount.setFocusable(false);
            binding.etCount.setKeyListener(null);

            // Plus reads the displayed count, adds one and pushes the result to the field, the
            // model and the presenter; a shown 2 becomes 3 and is sent as an object keyed by the
            // item id holding qty "3".
            binding.btnAdd.setOnClickListener(v -> {
                String qty = String.valueOf(Integer.parseInt(binding.etCount.getText().toString()) + 1);
                binding.etCount.setText(qty);
                model.setSelectedQty(qty);
                ((ShoppingCartActivity) mActivity).getPresenter().updateItemQty(
                        "update_qty", createQtyJSON(qty, model.getItemId()), true);
            });

            binding.btnSubtract.setOnClickListener(v -> {
                // Minus only decrements while the count is above 1, so 1 is the lowest quantity
                // reachable here; at 1 the field is reset to "1", a toast says the quantity cannot
                // be empty, and no request is sent.
                if (Integer.parseInt(binding.etCount.getText().toString()) > 1) {
                    String qty = String.valueOf(Integer.parseInt(binding.etCount.getText().toString()) - 1);
                    binding.etCount.setText(qty);
                    model.setSelectedQty(qty);
                    ((ShoppingCartActivity) mActivity).getPresenter().updateItemQty(
                            "update_qty", createQtyJSON(qty, model.getItemId()), true);
                } else {
                    binding.etCount.setText("1");
                    Utils.showToast(mActivity, mActivity.getResources().getString(R.string.qty_can_not_empty));
                }
            });

            // Tapping the count opens a dialog seeded with the current count; its callback
            // receives the entered text.
            binding.etCount.setOnClickListener(v -> {
                CustomAlertDialog.showQtyUpdateDialog(mActivity,
                        mActivity.getString(R.string.update_qty),
                        binding.etCount.getText().toString(),
                        qty -> {
                            Utils.hideKeyboard(mActivity);
                            // The check compares strings, so only empty input and the exact text
                            // "0" are refused with a toast, leaving field and model unchanged; any
                            // other text is stored and sent as entered.
                            if (qty.isEmpty() || qty.equals("0")) {
                                Utils.showToast(mActivity,
                                        mActivity.getResources().getString(R.string.qty_can_not_empty));
                            } else {
                                binding.etCount.setText(qty);
                                model.setSelectedQty(qty);
                                ((ShoppingCartActivity) mActivity).getPresenter().updateItemQty(
                                        "update_qty", createQtyJSON(qty, model.getItemId()), true);
                            }
                        });
            });

            // With the BYI preference on, the quantity button shows only for items whose quantity
            // is enabled; with it off the button shows for every row. The spinner is set up only
            // when the button is visible.
            if (mPreference.isBYIEnable()) {
                if (!model.isQtyEnable()) {
                    binding.btnQty.setVisibility(View.GONE);
                } else {
                    binding.btnQty.setVisibility(View.VISIBLE);
                    initSpinner(binding.mSpinner, binding.tvQty);
                }
            } else {
                binding.btnQty.setVisibility(View.VISIBLE);
                initSpinner(binding.mSpinner, binding.tvQty);
            }

            // The wishlist button shows only when the wishlist feature is on and the item is not
            // already wishlisted.
            if (Utils.isWishListEnabled(mActivity)) {
                int visibility = model.isWishListed() ? View.GONE : View.VISIBLE;
                binding.btnWishList.setVisibility(visibility);
            } else {
                binding.btnWishList.setVisibility(View.GONE);
            }
            // Options and links are re-read from the list at the holder's adapter position and
            // rebuilt on each bind, since their containers are reused when rows are recycled.
            showSelectedOptions(binding.mOptionLayout, holder.getAdapterPosition());

            showSelectedLinks(binding.mLinksLayout, holder.getAdapterPosition());

            // The visibility toggle targets the message's parent container, not the text view: it
            // is shown when the model has a message and hidden when the message is empty.
            if (!model.getMessage().isEmpty()) {
                binding.tvErrorMsg.setText(model.getMessage());
                ((ViewGroup)binding.tvErrorMsg.getParent()).setVisibility(View.VISIBLE);
            } else
                ((ViewGroup)binding.tvErrorMsg.getParent()).setVisibility(View.GONE);

            ViewGroup errorView = ((ViewGroup)binding.tvErrorMsg.getParent());
            // Posting defers the read until the row has been laid out and the root layout has a
            // measured height; the error container's layout height is then set to the whole row's
            // height.
            binding.mItemRootLayout.post(() ->
                    errorView.getLayoutParams().height = binding.mItemRootLayout.getHeight());
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Builds the update_qty body as an object whose only key is the item id and whose value holds
     * the quantity string; item id "42" with quantity "3" gives {"42":{"qty":"3"}}. If a put
     * throws, the trace is printed and whatever was built so far is returned.
     */
    private String createQtyJSON(String qty, String itemId) {
        JSONObject resultObj = new JSONObject();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("qty", qty);
            resultObj.put(itemId, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultObj.toString();
    }

    /**
     * Expects the links string to be a JSON object with an optional title and a link_details array
     * of strings; an empty string, "[]" or an empty link_details array hides the section.
     */
    private void showSelectedLinks(LinearLayout mLinksLayout, int pos) {
        ModelCartItem model = arrayList.get(pos);
        String linksString = model.getLinks();

        if (linksString.isEmpty() || linksString.equals("[]")) {
            mLinksLayout.setVisibility(View.GONE);
        } else {
            mLinksLayout.setVisibility(View.VISIBLE);
            try {
                // Text that fails to parse only prints the trace, so the section stays visible
                // holding whatever views it had from an earlier bind.
                JSONObject jsonObject = new JSONObject(linksString);
                String title = VolleyResponseParser.getJsonString(jsonObject, "title");
                JSONArray linkDetails = jsonObject.getJSONArray("link_details");
                ArrayList<String> linkArray = new ArrayList<>();
                if (linkDetails.length() > 0) {
                    for (int i = 0; i < linkDetails.length(); i++) {
                        linkArray.add(linkDetails.getString(i));
                    }
                    createDynamicLinkLayout(mLinksLayout, title, linkArray);
                } else {
                    mLinksLayout.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fills the prebuilt links block: sets its title and replaces the container's children with
     * one theme-colored text view per link, in array order.
     */
    private void createDynamicLinkLayout(
            LinearLayout mLayout,
            String title,
            ArrayList<String> array) {
        TextView linkTitle = mLayout.findViewById(R.id.cart_item_links_title_tv);
        LinearLayout linkContainer = mLayout.findViewById(R.id.cart_item_links_container);

        // Without a title the localized word for links is used; either way the title ends with a
        // colon and padding spaces.
        if (title.isEmpty()) {
            linkTitle.setText(mActivity.getResources().getString(R.string.links) + "  :   ");
        } else {
            linkTitle.setText(title + " :   ");
        }

        // Clearing first keeps links from a previously bound item from piling up in a recycled
        // row.
        if (linkContainer.getChildCount() > 0)
            linkContainer.removeAllViews();

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        for (int j = 0; j < array.size(); j++) {
            TextView linkValue = new TextView(mActivity);
            linkValue.setTextColor(Color.parseColor(mPreference.getThemeColor()));
            // Before the j-th view is added the container holds j children, so this holds only for
            // the last link, which gets no trailing comma; links a, b, c show as "a,", "b,", "c".
            if ((linkContainer.getChildCount() + 1) == array.size()) {
                linkValue.setText(array.get(j));
            } else {
                linkValue.setText(array.get(j) + ",");
            }
            linkValue.setTextSize(13f);
            linkValue.setLayoutParams(layoutParams);
            linkContainer.addView(linkValue);
        }
    }

    /**
     * Options that are null, "[]" or two characters or fewer, such as "{}", empty and hide the
     * block.
     */
    private void showSelectedOptions(LinearLayout mOptionLayout, int pos) {
        ModelCartItem model = arrayList.get(pos);
        String options = model.getOptions();
        if (options == null || options.equals("[]") || options.length() <= 2) {
            mOptionLayout.removeAllViews();
            mOptionLayout.setVisibility(View.GONE);
        } else {
            mOptionLayout.setVisibility(View.VISIBLE);

            ArrayList<String> labels = new ArrayList<>();
            ArrayList<String> values = new ArrayList<>();
            try {
                // Two shapes are accepted: a string mentioning info_buyRequest is parsed as an
                // object whose options array holds the entries, anything else as a bare array of
                // entries; each entry must carry label and value strings.
                if (options.contains("info_buyRequest")) {
                    JSONObject jsonObject = new JSONObject(options);
                    JSONArray jsonArray = jsonObject.getJSONArray("options");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        labels.add(obj.getString("label"));
                        values.add(obj.getString("value"));
                    }
                    createDynamicOptionLayout(mOptionLayout, labels, values);
                } else {
                    JSONArray jsonArray = new JSONArray(options);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        labels.add(obj.getString("label"));
                        values.add(obj.getString("value"));
                    }
                    createDynamicOptionLayout(mOptionLayout, labels, values);
                }
            } catch (JSONException e) {
                // A parse failure or a missing label or value only prints the trace; entries
                // collected before it are dropped, because the layout is built only after the loop
                // completes.
                e.printStackTrace();
            }
        }
    }

    /**
     * Replaces the option block's children with one inflated row per label, pairing each label
     * with the value at the same index, so both lists are filled together by the caller.
     */
    private void createDynamicOptionLayout(
            LinearLayout mOptionLayout,
            ArrayList<String> labels,
            ArrayList<String> values) {
        LayoutInflater inflater =
                (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (mOptionLayout.getChildCount() > 0)
            mOptionLayout.removeAllViews();

        for (int j = 0; j < labels.size(); j++) {
            // Inflated without a parent so the row is attached only by the addView call below.
            @SuppressLint("InflateParams") View dynamicView = Objects.requireNonNull(inflater).
                    inflate(R.layout.row_option_attributes, null);

            TextView optionLabel = dynamicView.findViewById(R.id.option_attribute_label);
            TextView optionValue = dynamicView.findViewById(R.id.option_attribute_value);
            TextView comma = dynamicView.findViewById(R.id.option_attribute_comma);

            ThemeUtils.setTextColor(optionValue);

            // In right-to-left mode the separator goes before the label, otherwise after it, as in
            // "Color : ".
            if (mPreference.isRtl()) {
                optionLabel.setText(" : " + labels.get(j));
            } else {
                optionLabel.setText(labels.get(j) + " : ");
            }
            // Values may carry HTML; it is parsed and only its plain text is shown, so any styling
            // is dropped.
            Spanned html = Html.fromHtml(values.get(j));
            optionValue.setText(html.toString());
            // Each option is its own row, so the comma separator is hidden on all of them.
            comma.setVisibility(View.GONE);
            mOptionLayout.addView(dynamicView);
        }
    }

    /**
     * Reads the model from the spinner's tag, which onBindViewHolder sets before calling this; the
     * choices are the presets 1 to 5, possibly one extra value, and a final "more" entry.
     */
    private void initSpinner(
            final Spinner spinner,
            final TextView tvQty) {
        ModelCartItem model = (ModelCartItem) spinner.getTag();
        final ArrayList<String> quantityList = new ArrayList<>();
        quantityList.add("1");
        quantityList.add("2");
        quantityList.add("3");
        quantityList.add("4");
        quantityList.add("5");

        // Add the selected quantity when the item's quantity is not one of the preset values
        if (model.getQty() != 0) {
            // When the model's quantity is non-zero and matches no preset, the selected quantity
            // is appended after the presets; with quantity and selected quantity both 8 the list
            // becomes 1, 2, 3, 4, 5, 8, more.
            boolean isExist = false;
            for (String qty : quantityList) {
                if (qty.equals(String.valueOf(model.getQty()))) {
                    isExist = true;
                    break;
                }
            }
            if (!isExist)
                quantityList.add(model.getSelectedQty());
        }

        // "More" is kept last; the custom-quantity path below inserts new values just before it.
        quantityList.add(mActivity.getString(R.string.more));
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(mActivity, android.R.layout.simple_spinner_item, quantityList);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(arrayAdapter);
        // Selects each entry whose text equals the selected quantity; if none match, the spinner
        // keeps its default first entry.
        for (int j = 0; j < quantityList.size(); j++) {
            String qty = quantityList.get(j);
            if (model.getSelectedQty().equals(qty)) {
                spinner.setSelection(j);
            }
        }
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {

                // The model is re-read from the tag when the selection fires rather than taken
                // from the enclosing method.
                ModelCartItem model = (ModelCartItem) spinner.getTag();
                // The spinner's own selected view is hidden; the quantity is shown through tvQty
                // instead.
                view.setVisibility(View.INVISIBLE);
                String quantity = (String) adapterView.getSelectedItem();
                tvQty.setText(mActivity.getString(R.string.qty_label_with_colon) + " " + quantity);
                // A selection equal to the model's current quantity, such as the one matching the
                // initial selection, sends nothing.
                if (!model.getSelectedQty().equals(quantity)) {
                    // Picking "more" opens the quantity dialog seeded with that entry's text.
                    if (quantity.contains(mActivity.getString(R.string.more))) {
                        CustomAlertDialog.showQtyUpdateDialog(mActivity,
                                mActivity.getString(R.string.update_qty),
                                quantity,
                                qty -> {
                                    Utils.hideKeyboard(mActivity);
                                    if (qty.isEmpty() || qty.equals("0")) {
                                        Utils.showToast(mActivity, mActivity.getResources()
                                                .getString(R.string.qty_can_not_empty));
                                        // Rejected input rebinds every row, which rebuilds this
                                        // spinner and restores the selection to the model's
                                        // unchanged quantity.
                                        notifyDataSetChanged();
                                    } else {
                                        // The custom value goes just before "more"; in the
                                        // six-entry list 1 to 5 plus more it lands at index 5,
                                        // giving 1, 2, 3, 4, 5, 12, more for an entry of 12.
                                        quantityList.add(quantityList.size() - 1, qty);
                                        arrayAdapter.notifyDataSetChanged();
                                        model.setSelectedQty(qty);
                                        ((ShoppingCartActivity) mActivity).getPresenter().updateItemQty("update_qty",
                                                createQtyJSON(qty, model.getItemId()), true);
                                    }
                                });
                    } else {
                        // A preset choice is stored and sent at once as the new quantity.
                        model.setSelectedQty(quantity);
                        ((ShoppingCartActivity) mActivity).getPresenter().updateItemQty("update_qty",
                                createQtyJSON(quantity, model.getItemId()), true);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Holds the row binding and attaches the row's click handlers once per created view; each
     * handler looks its item up by layout position only when it fires.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        final RowItemCartBinding binding;

        ViewHolder(@NonNull final View itemView) {
            super(itemView);
            // Takes the binding that onCreateViewHolder stored in the adapter field just before
            // constructing this holder.
            this.binding = CartAdapter.this.binding;
            itemView.setOnClickListener(
                    v -> {
                        // The whole-row callback fires only when a listener has been assigned,
                        // with an empty string as its third argument.
                        if (listener != null) {
                            listener.onItemClick(v, getLayoutPosition(), "");
                        }
                    });


            // Logged-in users get removeItemFromCart with false; guests see a login snackbar, and
            // when it is dismissed the login screen opens for request code 103 with the cart item
            // attached.
            binding.btnWishList.setOnClickListener(view -> {
                ModelCartItem item = arrayList.get(getLayoutPosition());
                if (mPreference.isLoggedIn()) {
                    ((ShoppingCartActivity) mActivity).removeItemFromCart(item, false);
                } else {
                    CustomSnackbar.showLoginSnackbar(mActivity,
                            ((ShoppingCartActivity) mActivity).binding.rootLayout,
                            mActivity.getString(R.string.not_loged_in),
                            new OnSnackBarListener() {
                                @Override
                                public void onDismiss() {
                                    Intent intent = new Intent(mActivity, LoginActivity.class);
                                    intent.putExtra("login_required", true);
                                    intent.putExtra("cart_item", item);
                                    ((ShoppingCartActivity)mActivity).myStartActivityForResult(intent, 103);
                                    ActivityUtils.activitySlideInLeftAnimation(mActivity);
                                }

                                @Override
                                public void onAction() {

                                }
                            });
                }
            });

            // Removal passes true to the same host method the wishlist button calls with false.
            binding.btnRemove.setOnClickListener(view -> {
                ModelCartItem item = arrayList.get(getLayoutPosition());
                ((ShoppingCartActivity) mActivity).removeItemFromCart(item, true);
            });

            // The quantity button only opens the spinner's dropdown.
            binding.btnQty.setOnClickListener(view -> binding.mSpinner.performClick());

            // Open the item's detail or design screen
            binding.mItemRootLayout.setOnClickListener(v -> clickCartItemImage());
            binding.mImageView.setOnClickListener(v -> clickCartItemImage());
        }

        /**
         * Chooses where a tap on the row or image leads: bundles show an alert, items with a BYI
         * url open the design screen, and the rest open product detail with the whole cart list
         * and this row's position.
         */
        void clickCartItemImage() {
            // Guards the position lookups below against an empty list.
            if (arrayList.isEmpty())
                return;

            if (!arrayList.get(getLayoutPosition()).getType().equals("bundle")) {
                if (mPreference.isBYIEnable()) {
                    if (!arrayList.get(getLayoutPosition()).getByiUrl().isEmpty()) {
                        // Logged-in users open the design screen for result with request code 612;
                        // guests get a snackbar whose theme-colored login action opens login for
                        // request code 505 with the BYI url attached.
                        if (mPreference.isLoggedIn()) {
                            Intent intent = new Intent(mActivity, ProductDesignActivity.class);
                            intent.putExtra("byi_url", arrayList.get(getLayoutPosition()).getByiUrl());
                            ((ShoppingCartActivity) mActivity).myStartActivityForResult(intent, 612);
                        } else {
                            Snackbar snackbar = Snackbar.make(itemView, mActivity.getString(R.string.not_loged_in), Snackbar.LENGTH_LONG);
                            snackbar.setAction(Html.fromHtml("<font color='" + mPreference.getThemeColor() + "'>" + mActivity.getString(R.string.login_text) + "</font>"), v1 -> {
                                Intent intent = new Intent(mActivity, LoginActivity.class);
                                intent.putExtra("login_required", true);
                                intent.putExtra("BYI Url", arrayList.get(getLayoutPosition()).getByiUrl());
                                ((ShoppingCartActivity) mActivity).myStartActivityForResult(intent, 505);
                                ActivityUtils.activitySlideInRightAnimation(mActivity);
                            });
                            snackbar.show();
                        }
                    } else {
                        // BYI on but no url falls back to the same product detail launch as the
                        // BYI-off branch below.
                        Intent intent = new Intent(mActivity, ProductDetailActivity.class);
                        intent.putExtra("position", getLayoutPosition());
                        intent.putExtra("arrayList", getPassableArrayList(arrayList));
                        intent.putExtra("productId", arrayList.get(getLayoutPosition()).getProductId());
                        intent.putExtra("fromShoppingCart", true);
                        mActivity.startActivity(intent);
                        ActivityUtils.activitySlideInRightAnimation(mActivity);
                    }
                } else {
                    Intent intent = new Intent(mActivity, ProductDetailActivity.class);
                    intent.putExtra("position", getLayoutPosition());
                    intent.putExtra("arrayList", getPassableArrayList(arrayList));
                    intent.putExtra("productId", arrayList.get(getLayoutPosition()).getProductId());
                    intent.putExtra("fromShoppingCart", true);
                    mActivity.startActivity(intent);
                    ActivityUtils.activitySlideInRightAnimation(mActivity);
                }
            } else {
                // The alert's color comes from the stored secondary color, parsed by
                // Color.parseColor.
                DialogUtils.showSimpleDialog(mActivity, mActivity.getString(R.string.alert),
                        mActivity.getString(R.string.bundle_product_detail_message),
                        Color.parseColor(mPreference.getSecondaryColor()));
            }
        }

    }

}
