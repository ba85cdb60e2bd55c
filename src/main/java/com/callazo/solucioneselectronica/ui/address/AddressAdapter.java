/*
 * Lists saved addresses as rows, each with a name, a phone number, the email from preferences and
 * an address split into a street line, a city-and-postcode line and a region-and-country line.
 * Each row's edit icon hands the list and the row position to the host fragment. The delete icon
 * asks for confirmation, calls the server and removes the row only when the parsed status reports
 * success. A flag on each address, isActBtnOpen, decides whether its button container shows, and
 * tapping any row clears that flag on every address. The constructor keeps the caller's list
 * reference, so removals made here also change the caller's list.
 */
package com.callazo.solucioneselectronica.ui.address;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.databinding.RowItemAddressLayoutBinding;
import com.callazo.solucioneselectronica.listeners.OnDialogClickListener;
import com.callazo.solucioneselectronica.pojo.ModelAddress;
import com.callazo.solucioneselectronica.pojo.ModelStatus;
import com.callazo.solucioneselectronica.ui.checkoutbillingaddress.CheckoutBillingAddressFragment;
import com.callazo.solucioneselectronica.utility.DialogUtils;
import com.callazo.solucioneselectronica.utility.ThemeUtils;
import com.callazo.solucioneselectronica.utility.UserPreferences;
import com.callazo.solucioneselectronica.utility.Utils;
import com.callazo.solucioneselectronica.volley.VolleyCallback;
import com.callazo.solucioneselectronica.volley.VolleyErrorHelper;
import com.callazo.solucioneselectronica.volley.VolleyResponseParser;
import com.callazo.solucioneselectronica.volley.VolleyRestCall;

import java.util.ArrayList;

public class AddressAdapter extends RecyclerView.Adapter {

    /**
     * Overwritten on every inflate, so it only points at the latest row; each holder keeps its own
     * binding in rowBinding.
     */
    RowItemAddressLayoutBinding binding;
    private final Activity activity;
    private final ArrayList<ModelAddress> arrayList;
    private final UserPreferences mPreferences;
    private final Fragment fragment;
    /**
     * Login state and email are read once when the adapter is built; later changes to the
     * preferences do not show until a new adapter is made.
     */
    private final boolean isLoggedIn;
    private final String email;

    AddressAdapter(ArrayList<ModelAddress> arrayList, Activity activity, Fragment fragment) {
        this.arrayList = arrayList;
        this.activity = activity;
        this.fragment = fragment;
        mPreferences = new UserPreferences(activity);
        isLoggedIn = mPreferences.isLoggedIn();
        email = mPreferences.getEmailId();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        binding = RowItemAddressLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new AddressViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        AddressViewHolder viewHolder = (AddressViewHolder) holder;

        final ModelAddress rowItem = arrayList.get(position);

        String id = isLoggedIn ? mPreferences.getCustomerId() : "";

        viewHolder.rowBinding.tvName.setText(rowItem.getFirstName() + " " + rowItem.getLastName());
        viewHolder.rowBinding.tvPhone.setText(rowItem.getTelephone());
        // Every row shows the same email, the one read from preferences, not a value stored on the
        // address.
        viewHolder.rowBinding.tvEmail.setText(email);

        // parts already contained in the street line are not repeated
        String cityPinCode, countryRegion;

        // String.contains("") is true, so an empty city also ends up as "". Example: street "12
        // Main St, Springfield" and city "Springfield" give city "", so with postal code "62701"
        // the line is just "62701".
        String city = rowItem.getStreet().contains(rowItem.getCity()) ? "" : rowItem.getCity();
        if (city.isEmpty())
            city = "";
        // If the postal code is already in the street, or is empty, only the city is kept; a city
        // of "Austin" with postal code "73301" absent from the street gives "Austin, 73301".
        if (rowItem.getStreet().contains(rowItem.getPostalCode()))
            cityPinCode = city + "";
        else if (city.isEmpty())
            cityPinCode = rowItem.getPostalCode();
        else
            cityPinCode = city + ", " + rowItem.getPostalCode();

        String region = rowItem.getStreet().contains(rowItem.getRegion()) ? "" : rowItem.getRegion();
        if (region.isEmpty())
            region = "";

        // Same rule as the city line: with region "Ohio" and country "USA" both absent from the
        // street the line reads "Ohio, USA", and if the street already names the country only the
        // region remains.
        if (rowItem.getStreet().contains(rowItem.getCountry()))
            countryRegion = "" + region;
        else if (region.isEmpty())
            countryRegion = rowItem.getCountry();
        else
            countryRegion = region + ", " + rowItem.getCountry();

        viewHolder.rowBinding.tvAddFirstLine.setText(rowItem.getStreet());
        viewHolder.rowBinding.tvCityPinCode.setText(cityPinCode);
        // A line that ends up empty is hidden instead of leaving a blank gap.
        viewHolder.rowBinding.tvCityPinCode.setVisibility(cityPinCode.isEmpty() ? View.GONE : View.VISIBLE);

        viewHolder.rowBinding.tvCountryRegion.setText(countryRegion);
        viewHolder.rowBinding.tvCountryRegion.setVisibility(countryRegion.isEmpty() ? View.GONE : View.VISIBLE);

        viewHolder.rowBinding.tvBtnRemove.setTag(position);

        if (rowItem.isActBtnOpen) {
            viewHolder.rowBinding.cvBtnContainer.setVisibility(View.VISIBLE);
        } else {
            viewHolder.rowBinding.cvBtnContainer.setVisibility(View.GONE);
        }
        viewHolder.rowBinding.betweenStreetTv.setVisibility(rowItem.getBetweenStreets().isEmpty() ? View.GONE : View.VISIBLE);
        viewHolder.rowBinding.municipalityTv.setVisibility(rowItem.getMunicipality().isEmpty() ? View.GONE : View.VISIBLE);

        // Asterisks are stripped from the shared labels, so a label written as "Municipality*"
        // would show as "Municipality: " before the value.
        String bet = activity.getString(R.string.between_streets).replace("*", "") + ": ";
        String mun = activity.getString(R.string.municipality).replace("*", "") + ": ";

        viewHolder.rowBinding.betweenStreetTv.setText(bet + rowItem.getBetweenStreets());
        viewHolder.rowBinding.municipalityTv.setText(mun + rowItem.getMunicipality());

        ThemeUtils.setSecondaryImageViewTint(viewHolder.rowBinding.drawablePhone);
        ThemeUtils.setSecondaryImageViewTint(viewHolder.rowBinding.drawableLocation);
    }

    /**
     * Listeners are attached once per holder in the constructor, not on each bind, and they read
     * the current row through getLayoutPosition when clicked.
     */
    class AddressViewHolder extends RecyclerView.ViewHolder {

        RowItemAddressLayoutBinding rowBinding;

        AddressViewHolder(RowItemAddressLayoutBinding itemView) {
            super(itemView.getRoot());
            rowBinding = itemView;
            ThemeUtils.setSecondaryTextColor(itemView.tvEmail);
            ThemeUtils.setTextColor(rowBinding.tvPhone);
            ThemeUtils.setImageDrawableColor(rowBinding.ivEdit, 0);
            ThemeUtils.setImageDrawableColor(rowBinding.ivDelete, 0);

            rowBinding.ivEdit.setOnClickListener(view -> {
                // Clicking the root first runs its listener, which closes every open button
                // container before the host fragment gets the address.
                rowBinding.rootLayout.performClick();
                // Only these two host fragment types receive the edit; any other host gets no
                // callback, though the list is still redrawn.
                if (fragment instanceof AddressFragment) {
                    ((AddressFragment) fragment).setAddressData(arrayList, getLayoutPosition());
                }
                if (fragment instanceof CheckoutBillingAddressFragment) {
                    ((CheckoutBillingAddressFragment) fragment).setAddressData(arrayList, getLayoutPosition());
                }
                notifyDataSetChanged();
            });
            rowBinding.ivDelete.setOnClickListener(view -> {
                rowBinding.rootLayout.performClick();
                // The position is fixed when the icon is tapped, so deleteAddress acts on that
                // index after the user confirms the dialog.
                final int position = Integer.parseInt(String.valueOf(getLayoutPosition()));

                DialogUtils.showTwoCallBackAlertDialog(activity, activity.getString(R.string.dialog_delete_address),
                        activity.getString(R.string.dialog_delete_address_content),
                        Color.parseColor(mPreferences.getSecondaryColor()),
                        new OnDialogClickListener() {
                            @Override
                            public void onPositiveClick() {
                                DialogUtils.showProgressDialog(activity, activity.getString(R.string.processing));
                                deleteAddress(position);
                            }

                            @Override
                            public void onNegativeClick() {
                            }
                        });
            });
            // Collapses the button container on every row, not just this one, then redraws the
            // whole list.
            rowBinding.rootLayout.setOnClickListener(view -> {

                for (int i = 0; i < arrayList.size(); i++) {
                    arrayList.get(i).isActBtnOpen = false;
                }
                notifyDataSetChanged();
            });
        }
    }

    /**
     * Looks up the address id at the given index, sends the delete request and updates the list
     * from the server's reply.
     */
    private void deleteAddress(final int pos) {
        String addressId = arrayList.get(pos).getAddressId();
        new VolleyRestCall(activity).deleteAddress(addressId, new VolleyCallback() {
            @Override
            public void onSuccess(String response) {
                Object object = new VolleyResponseParser(activity).parseSuccessStatusResponse(response);
                if (object instanceof ModelStatus) {
                    // The progress dialog is hidden on parse success and parse failure, and
                    // onFailure hides it too.
                    DialogUtils.hideProgressDialog();
                    ModelStatus modelStatus = (ModelStatus) object;
                    // Only a status of true removes the row; a false status keeps it and shows the
                    // server's message in an alert.
                    if (modelStatus.isStatus()) {
                        Utils.showToast(activity, modelStatus.getMessage());
                        arrayList.remove(pos);
                        notifyDataSetChanged();
                        // Saved billing and shipping addresses are cleared after any successful
                        // delete, not only when the removed address was one of them.
                        mPreferences.setBillingAddress("");
                        mPreferences.setShippingAddress("");
                        // When the last address is gone, an AddressFragment host is told through
                        // toggleNewAddressVisibility(false); other hosts get no call.
                        if (arrayList.size() == 0 && fragment instanceof AddressFragment)
                            ((AddressFragment) fragment).toggleNewAddressVisibility(false);
                    } else
                        DialogUtils.showSimpleDialog(activity, activity.getString(R.string.alert),
                                modelStatus.getMessage(), Color.parseColor(mPreferences.getSecondaryColor()));
                } else
                    DialogUtils.hideProgressDialog();
            }

            @Override
            public void onFailure(VolleyError error) {
                DialogUtils.hideProgressDialog();
                Utils.showToast(activity, VolleyErrorHelper.getMessage(activity, error));
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }
}
