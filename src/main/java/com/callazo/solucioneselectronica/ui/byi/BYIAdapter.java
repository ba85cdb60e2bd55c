/*
 * Shows a user's designed products as rows with an image and a name, and turns taps on each row
 * into actions. Delete asks for confirmation, then calls the REST delete. On a true status it
 * removes the row from the shared list and tells the owning BYIFragment when the list becomes
 * empty. Edit opens ProductDesignActivity with the product's edit URL through the fragment's
 * result launcher. Tapping the row opens product detail. The list is the caller's own instance, so
 * each removal here also changes the fragment's mProducts.
 */
package com.callazo.solucioneselectronica.ui.byi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.databinding.RowItemByiProductBinding;
import com.callazo.solucioneselectronica.listeners.OnDialogClickListener;
import com.callazo.solucioneselectronica.pojo.ModelProducts;
import com.callazo.solucioneselectronica.pojo.ModelStatus;
import com.callazo.solucioneselectronica.ui.home.HomeActivity;
import com.callazo.solucioneselectronica.ui.productdesign.ProductDesignActivity;
import com.callazo.solucioneselectronica.utility.DialogUtils;
import com.callazo.solucioneselectronica.utility.Functions;
import com.callazo.solucioneselectronica.utility.ThemeUtils;
import com.callazo.solucioneselectronica.utility.UserPreferences;
import com.callazo.solucioneselectronica.utility.Utils;
import com.callazo.solucioneselectronica.volley.VolleyCallback;
import com.callazo.solucioneselectronica.volley.VolleyErrorHelper;
import com.callazo.solucioneselectronica.volley.VolleyResponseParser;
import com.callazo.solucioneselectronica.volley.VolleyRestCall;

import java.util.ArrayList;

public class BYIAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Stored by reference, not copied, so arrayList.remove in deleteBYIProduct shrinks the
     * caller's list as well.
     */
    private ArrayList<ModelProducts> arrayList;
    private AppCompatActivity mActivity;
    private LayoutInflater mInflater;
    private Fragment fragment;
    /**
     * Overwritten on every onCreateViewHolder call; each row reads its own ViewHolder.rowBinding
     * instead.
     */
    RowItemByiProductBinding binding;

    /**
     * Supplies the secondary color string that Color.parseColor turns into the accent color of
     * every dialog here.
     */
    private UserPreferences mPreferences;

    public BYIAdapter(Activity activity, ArrayList<ModelProducts> orderList, Fragment fragment) {
        // Throws ClassCastException unless the passed activity is an AppCompatActivity.
        this.mActivity = (AppCompatActivity) activity;
        this.arrayList = orderList;
        this.fragment = fragment;

        mPreferences = new UserPreferences(activity);
        mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView attaches the row view itself.
        binding = RowItemByiProductBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        // Only holders of this adapter's own ViewHolder type are filled; any other holder is left
        // as it is.
        if (viewHolder instanceof ViewHolder) {
            final ViewHolder holder = (ViewHolder) viewHolder;

            ThemeUtils.setImageDrawableColor(holder.rowBinding.btnEdit, 0);
            ThemeUtils.setImageDrawableColor(holder.rowBinding.btnDelete, 0);

            ModelProducts product = arrayList.get(position);

            // thumbnail(.1f) first shows the image at 10% of its full size while the full image
            // loads, using the app-wide default request options.
            Glide.with(mActivity)
                    .setDefaultRequestOptions(Utils.getRequestOptions())
                    .load(product.getImage())
                    .thumbnail(.1f)
                    .into(holder.rowBinding.imageView);
            holder.rowBinding.tvName.setText(product.getName());
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * An inner, non-static class, so its listeners can reach the adapter's list, activity and
     * preferences directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        RowItemByiProductBinding rowBinding;

        ViewHolder(final RowItemByiProductBinding itemView) {
            super(itemView.getRoot());

            rowBinding = itemView;

            // Listeners are set once per holder, so they read getLayoutPosition at click time
            // rather than the position the row was bound with.
            itemView.btnDelete.setOnClickListener(view -> {
                DialogUtils.showTwoCallBackAlertDialog(mActivity, mActivity.getString(R.string.delete_byi_product),
                        mActivity.getString(R.string.delete_byi_pro_msg),
                        Color.parseColor(mPreferences.getSecondaryColor()),
                        new OnDialogClickListener() {
                            @Override
                            public void onPositiveClick() {
                                // The progress dialog stays up until deleteBYIProduct gets a true
                                // status and hides it.
                                DialogUtils.showProgressDialog(mActivity, mActivity.getString(R.string.processing));
                                deleteBYIProduct(getLayoutPosition());
                            }

                            @Override
                            public void onNegativeClick() {

                            }
                        });
            });

            rowBinding.btnEdit.setOnClickListener(view -> {
                String byiUrl = arrayList.get(getLayoutPosition()).getEditUrl();
                // An empty edit URL means the product cannot be edited, so the click is ignored.
                if (!byiUrl.isEmpty()) {
                    Intent intent = new Intent(mActivity, ProductDesignActivity.class);
                    // Request code 911 makes the result return to BYIFragment.myOnActivityResult;
                    // the cast assumes the owning fragment is a BYIFragment.
                    intent.putExtra("byi_url", byiUrl);
                    ((BYIFragment) fragment)
                            .myStartActivityForResult(intent,
                                    911);
                }
            });

            rowBinding.rootLayout.setOnClickListener(view -> {
                // Passes the whole list with the index so the detail screen can look up the tapped
                // product.
                HomeActivity.loadProductDetail(mActivity, getLayoutPosition(), arrayList);
            });
        }
    }

    /**
     * Sends the product's design id to the delete endpoint. The parser returns a ModelStatus, a
     * Boolean or null, and each case is handled below. Example: with list [A, B, C] and position
     * 1, a true status removes B. notifyItemRemoved(1) then animates the gap, and C moves to
     * position 1.
     */
    private void deleteBYIProduct(int position) {
        //BYI Product Id
        String id = arrayList.get(position).getDesignId();

        new VolleyRestCall(mActivity)
                .deleteByiProduct(id, new VolleyCallback() {
                    @Override
                    public void onSuccess(String response) {
                        showLog("Delete BYI : " + response);
                        Object object = new VolleyResponseParser(mActivity)
                                .parseSuccessStatusResponse(response);

                        if (object instanceof ModelStatus) {
                            ModelStatus status = (ModelStatus) object;

                            if (status.isStatus()) {
                                DialogUtils.hideProgressDialog();
                                arrayList.remove(position);
                                notifyItemRemoved(position);

                                Utils.showToast(mActivity, status.getMessage());

                                // Once the last row is gone, the fragment swaps the empty grid for
                                // its no-data view.
                                if (arrayList.isEmpty() && fragment instanceof BYIFragment) {
                                    ((BYIFragment) fragment).showNoDataFound();
                                }
                            } else {
                                // A false status keeps the row and shows the server's message in
                                // an alert.
                                DialogUtils.showSimpleDialog(mActivity,
                                        mActivity.getString(R.string.alert),
                                        status.getMessage(),
                                        Color.parseColor(mPreferences.getSecondaryColor()));

                            }

                        } else if (object instanceof Boolean) {
                            // A Boolean false shows the extension-disabled notice; true does
                            // nothing.
                            if (!((boolean) object)) {
                                Functions.showExtensionDisabled(mActivity);
                            }
                        } else if (object == null) {
                            // A null parse result reports a generic error through the helper with
                            // no VolleyError.
                            VolleyErrorHelper.getMessage(mActivity, null);
                        }
                    }

                    @Override
                    public void onFailure(VolleyError error) {
                        // Network or HTTP failures are turned into a user message by the helper.
                        VolleyErrorHelper.getMessage(mActivity, error);
                    }
                });
    }

    private void showLog(String message) {
        Log.v("BYIAdapter", message);
    }
}
