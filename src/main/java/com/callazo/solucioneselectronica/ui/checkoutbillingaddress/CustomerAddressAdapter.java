/*
 * Shows a customer's saved addresses as rows in a checkout list. Each row shows the name, phone,
 * email and street, plus compact city/postcode and region/country lines that leave out any part
 * the street already contains. Each row has a billing and a shipping checkbox, and the two work
 * the same way. Ticking one sets that address's flag to "1", sets the flag to "0" on every other
 * address in the shared list, and stores the row's position on the fragment (or -1 when unticked).
 * The fragment must therefore be a CheckoutBillingAddressFragment. The whole list then rebinds so
 * every row's checkboxes match the flags.
 */
package com.callazo.solucioneselectronica.ui.checkoutbillingaddress;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.databinding.CheckoutAddressItemRowBinding;
import com.callazo.solucioneselectronica.pojo.ModelAddress;
import com.callazo.solucioneselectronica.utility.ThemeUtils;
import com.callazo.solucioneselectronica.utility.UserPreferences;

import java.util.ArrayList;

public class CustomerAddressAdapter extends RecyclerView.Adapter {

    /**
     * Holds the caller's list itself, not a copy, so the checkbox handlers change the caller's
     * address objects directly.
     */
    private ArrayList<ModelAddress> custAl;
    private Activity mActivity;
    private Fragment fragment;
    private String email = null;
    private LayoutInflater inflater;
    private UserPreferences cartPreferences;
    private boolean isLoggedIn;
    private boolean isOnlyVirtual;
    private UserPreferences mPreferences;

    CustomerAddressAdapter(ArrayList<ModelAddress> custList, Activity activity, Fragment fragment,boolean isOnlyVirtual) {
        custAl = custList;
        this.mActivity = activity;
        this.fragment = fragment;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        cartPreferences = new UserPreferences(activity);
        // Read once when the adapter is built, so a later login or logout does not change what
        // rows show.
        isLoggedIn = cartPreferences.isLoggedIn();
        this.isOnlyVirtual = isOnlyVirtual;
        mPreferences = new UserPreferences(mActivity);
    }

    /**
     * Replaced each time a holder is created; each holder keeps its own rowBinding, so binding
     * code must use that and not this field.
     */
    CheckoutAddressItemRowBinding binding;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        binding = CheckoutAddressItemRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CustomerCheckoutAddressViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // When not logged in, email stays null and the email row gets no address.
        if (isLoggedIn) {
            email = cartPreferences.getEmailId();
        }
        CustomerCheckoutAddressViewHolder h = (CustomerCheckoutAddressViewHolder) holder;

        ThemeUtils.setSecondaryImageViewTint(h.rowBinding.imgEmail);
        ThemeUtils.setSecondaryImageViewTint(h.rowBinding.imgPhone);
        ThemeUtils.setSecondaryImageViewTint(h.rowBinding.imgLocation);

        ModelAddress c = custAl.get(position);
        h.rowBinding.fName.setText(c.getFirstName() + " " + c.getLastName());
        h.rowBinding.mobileNo.setText(c.getTelephone());
        h.rowBinding.emailId.setText(email);
        h.rowBinding.street.setText(c.getStreet());
        String cityStateZipRegion = "", cityStateZip = "", stateRegion = "";
        // Drops the city if the street already contains it. With street "5 Elm Rd, Springfield"
        // and city "Springfield", the city part is empty.
        cityStateZipRegion = ((c.getStreet().contains(c.getCity())) ? "" : c.getCity());
        cityStateZipRegion = ((cityStateZipRegion.isEmpty()) ? "" : cityStateZipRegion);
        // The postcode is added the same way. With city "Springfield" and postcode "12345",
        // neither in the street, this gives "Springfield, 12345". An empty postcode always counts
        // as contained, because contains("") is true, so only the city part is kept.
        cityStateZip = ((c.getStreet().contains(c.getPostalCode())) ? (cityStateZipRegion + "") : (cityStateZipRegion.isEmpty() ? c.getPostalCode() : (cityStateZipRegion + ", " + c.getPostalCode())));
        stateRegion = ((c.getStreet().contains(c.getRegion())) ? "" : c.getRegion());
        stateRegion = ((stateRegion.isEmpty()) ? "" : stateRegion);
        // Region and country are joined by the same rule. With region "Ohio" and country "US",
        // neither in the street, this gives "Ohio, US".
        stateRegion = ((c.getStreet().contains(c.getCountry())) ? ("" + stateRegion) : (stateRegion.isEmpty() ? c.getCountry() : (stateRegion + ", " + c.getCountry())));
        h.rowBinding.cityPostcodeTv.setText(cityStateZip);
        // A line that ends up empty is hidden, so it leaves no blank gap.
        h.rowBinding.cityPostcodeTv.setVisibility(cityStateZip.isEmpty() ? View.GONE : View.VISIBLE);
        h.rowBinding.regionCountryTv.setText(stateRegion);
        h.rowBinding.regionCountryTv.setVisibility(stateRegion.isEmpty() ? View.GONE : View.VISIBLE);

        h.rowBinding.billingCb.setFocusable(false);
        h.rowBinding.shippingCb.setFocusable(false);
        // Any flag value other than "0" shows as checked.
        h.rowBinding.shippingCb.setChecked(c.isShipping.equals("0") ? false : true);
        h.rowBinding.billingCb.setChecked(c.isBilling.equals("0") ? false : true);

        // The between-streets and municipality lines show only when they have a value.
        h.rowBinding.betweenStreetTv.setVisibility(c.getBetweenStreets().isEmpty() ? View.GONE : View.VISIBLE);
        h.rowBinding.municipalityTv.setVisibility(c.getMunicipality().isEmpty() ? View.GONE : View.VISIBLE);
        // Removes the asterisk from the label and adds ": ", so a label like "X*" becomes "X: ".
        String betweenStreets = mActivity.getString(R.string.between_streets).replace("*", "") + ": ";
        String municipality = mActivity.getString(R.string.municipality).replace("*", "") + ": ";
        h.rowBinding.betweenStreetTv.setText(betweenStreets + c.getBetweenStreets());
        h.rowBinding.municipalityTv.setText(municipality + c.getMunicipality());

        // Shipping does not apply to virtual-only orders, so that checkbox row is hidden.
        if(isOnlyVirtual){
            h.rowBinding.shippingCbLayout.setVisibility(View.GONE);
        }else {
            h.rowBinding.shippingCbLayout.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return custAl.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so a holder is never reused
        // for a different position.
        return position;
    }

    /**
     * Sets up the checkbox listeners once per holder. The row they act on is read from
     * getLayoutPosition() at click time.
     */
    class CustomerCheckoutAddressViewHolder extends RecyclerView.ViewHolder {
        CheckoutAddressItemRowBinding rowBinding;

        CustomerCheckoutAddressViewHolder(CheckoutAddressItemRowBinding v) {
            super(v.getRoot());
            rowBinding = v;
            ThemeUtils.manageCheckboxTheme(v.shippingCb);
            ThemeUtils.manageCheckboxTheme(rowBinding.billingCb);
            rowBinding.billingCb.setOnClickListener(c -> {

                // The click has already toggled the box, so isChecked() is the new state.
                if (rowBinding.billingCb.isChecked()) {
                    ((CheckoutBillingAddressFragment) fragment).billingPos = getLayoutPosition();
                    custAl.get(getLayoutPosition()).isBilling = "1";
                    // Clears the flag on every other address, so at most one address is marked for
                    // billing.
                    for (int i = 0; i < custAl.size(); i++) {
                        if (i != getLayoutPosition())
                            custAl.get(i).isBilling = "0";
                    }
                } else {
                    // Unticking leaves no billing address chosen, and -1 tells the fragment that.
                    custAl.get(getLayoutPosition()).isBilling = "0";
                    ((CheckoutBillingAddressFragment) fragment).billingPos = -1;
                }
                // Rebinds every row so the boxes cleared in the loop also show as unticked.
                notifyDataSetChanged();

            });
            rowBinding.shippingCb.setOnClickListener(c -> {

                if (rowBinding.shippingCb.isChecked()) {
                    custAl.get(getLayoutPosition()).isShipping = "1";
                    ((CheckoutBillingAddressFragment) fragment).shippingPos = getLayoutPosition();
                    // Keeps at most one shipping address marked, the same way as for billing.
                    for (int i = 0; i < custAl.size(); i++) {
                        if (i != getLayoutPosition())
                            custAl.get(i).isShipping = "0";
                    }
                } else {
                    custAl.get(getLayoutPosition()).isShipping = "0";
                    ((CheckoutBillingAddressFragment) fragment).shippingPos = -1;
                }
                notifyDataSetChanged();

            });
        }
    }
}
