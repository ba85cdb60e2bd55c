/*
 * Binds ongoing offers into card rows. Each row shows the offer title, a background colour that
 * Utils picks from that title, and the offer image loaded by Glide. Card height comes from the
 * screen width. A tap on a card reports the row position to the listener set through
 * setOnOfferClickListener.
 */
package com.callazo.solucioneselectronica.ui.ongoingoffers;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.callazo.solucioneselectronica.databinding.RowOngoingOfferBinding;
import com.callazo.solucioneselectronica.listeners.OnItemClickListener;
import com.callazo.solucioneselectronica.pojo.ModelOngoingOffer;
import com.callazo.solucioneselectronica.utility.Utils;

import java.util.ArrayList;

public class OngoingOfferAdapter extends RecyclerView.Adapter<OngoingOfferAdapter.OngoingOfferViewHolder> {
    private Activity mActivity;
    /**
     * Stored by reference, so the fragment's in-place changes to its list show up here after
     * notifyDataSetChanged.
     */
    private ArrayList<ModelOngoingOffer> arrayList;
    private OnItemClickListener onItemClickListener;
    /**
     * Reassigned on every onCreateViewHolder, so it holds only the latest inflated row; binding
     * uses each holder's rowBinding instead.
     */
    RowOngoingOfferBinding binding;

    OngoingOfferAdapter(Activity activity, ArrayList<ModelOngoingOffer> arrayList, Fragment fragment) {
        this.mActivity = activity;
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public OngoingOfferViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        binding = RowOngoingOfferBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new OngoingOfferViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull OngoingOfferViewHolder holder, final int position) {
        ModelOngoingOffer ongoingOffer = arrayList.get(position);
        holder.rowBinding.tvOfferTitle.setText(ongoingOffer.getTitle());

        Utils.setBackgroundColor(mActivity, ongoingOffer.getTitle(), holder.rowBinding.ivOfferImage);
        // Height in pixels is half the screen width plus 200. On a 1080-pixel-wide screen that is
        // 540 + 200 = 740.
        holder.rowBinding.cvOfferRoot.getLayoutParams().height = (Utils.getScreenWidth(mActivity) / 2) + 200;

        // Uses the shared default request options and requests a tenth-size thumbnail alongside
        // the full image.
        Glide.with(mActivity).setDefaultRequestOptions(Utils.getRequestOptions())
                .load(ongoingOffer.getFilePath()).thumbnail(0.1f).into(holder.rowBinding.ivOfferImage);
    }

    void setOnOfferClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    class OngoingOfferViewHolder extends RecyclerView.ViewHolder {
        RowOngoingOfferBinding rowBinding;

        public OngoingOfferViewHolder(@NonNull RowOngoingOfferBinding itemView) {
            super(itemView.getRoot());
            rowBinding = itemView;
            // The listener is read at click time, so it can be set after holders exist; with no
            // listener set, taps do nothing. The position is the holder's current layout position,
            // and the extra value is always an empty string.
            itemView.cvOfferRoot.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(itemView.getRoot(), getLayoutPosition(), "");
                }
            });
        }
    }
}
