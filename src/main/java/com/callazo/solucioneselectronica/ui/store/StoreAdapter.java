/*
 * Shows a list of stores, each row with the store name and a selection icon that is visible only
 * when isSelected is true. onCreateViewHolder inflates a row binding into the shared binding
 * field, and the StoreViewHolder constructor reads that same field to attach its click handler, so
 * the field must be assigned before the holder is built. Row clicks go to the listener with the
 * holder's adapter position and the tag "store".
 */
package com.callazo.solucioneselectronica.ui.store;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.callazo.solucioneselectronica.databinding.WebsiteStoreItemLayoutBinding;
import com.callazo.solucioneselectronica.listeners.OnItemClickListener;
import com.callazo.solucioneselectronica.pojo.ModelStore;
import com.callazo.solucioneselectronica.utility.ThemeUtils;

import java.util.ArrayList;

public class StoreAdapter extends RecyclerView.Adapter {

    /**
     * The caller's list is kept by reference, so rows are counted and bound from whatever that
     * list holds at the time.
     */
    private ArrayList<ModelStore> modelStores;
    WebsiteStoreItemLayoutBinding binding;
    private OnItemClickListener listener;


    public StoreAdapter(ArrayList<ModelStore> modelStores, AppCompatActivity mActivity,OnItemClickListener listener) {
        this.modelStores = modelStores;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        binding = WebsiteStoreItemLayoutBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        return new StoreViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ModelStore model = modelStores.get(position);

        if (holder instanceof StoreViewHolder) {

            // Binding writes through the holder's own view, so the row updated is the one bound.
            WebsiteStoreItemLayoutBinding binding = WebsiteStoreItemLayoutBinding.bind(holder.itemView);
            binding.tvTitle.setText(model.getStoreName());
            ThemeUtils.setImageDrawableColor(binding.ivSelection,0);
            // GONE rather than INVISIBLE, so the icon takes no space on unselected rows.
            binding.ivSelection.setVisibility(model.isSelected()?View.VISIBLE:View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return modelStores.size();
    }

    class StoreViewHolder extends RecyclerView.ViewHolder {

        public StoreViewHolder(View itemView) {
            super(itemView);
            binding.websiteStoreRootItemLayout.setOnClickListener(view -> {

                if (listener != null) {
                    // The position is read when the click happens, so it reflects the row's
                    // current place in the adapter rather than where it was first created.
                    listener.onItemClick(itemView, getAdapterPosition(), "store");
                }

            });
        }
    }

}
