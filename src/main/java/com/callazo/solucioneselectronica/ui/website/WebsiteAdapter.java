/*
 * Shows each website entry as a row with its name and a selection mark, which is visible only for
 * the selected entry. Row taps go to the supplied listener with the tapped position and the type
 * "website". Each row's binding is inflated in onCreateViewHolder and reaches the new holder
 * through the adapter's binding field.
 */
package com.callazo.solucioneselectronica.ui.website;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.callazo.solucioneselectronica.databinding.WebsiteStoreItemLayoutBinding;
import com.callazo.solucioneselectronica.listeners.OnItemClickListener;
import com.callazo.solucioneselectronica.pojo.ModelWebsite;
import com.callazo.solucioneselectronica.utility.ThemeUtils;

import java.util.ArrayList;

public class WebsiteAdapter extends RecyclerView.Adapter {
    /**
     * Holds the most recently inflated binding. The holder constructor reads this field, so a
     * holder must be created right after the inflate in onCreateViewHolder.
     */
    WebsiteStoreItemLayoutBinding binding;
    private ArrayList<ModelWebsite> modelWebsites;
    private AppCompatActivity mActivity;
    private OnItemClickListener listener;

    public WebsiteAdapter(ArrayList<ModelWebsite> modelWebsites, AppCompatActivity mActivity, OnItemClickListener listener){
        this.modelWebsites = modelWebsites;
        this.mActivity = mActivity;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        binding = WebsiteStoreItemLayoutBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return new WebsiteViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ModelWebsite modelWebsite = modelWebsites.get(i);
        if (viewHolder instanceof WebsiteViewHolder) {
            WebsiteStoreItemLayoutBinding itemBinding = ((WebsiteViewHolder) viewHolder).itemBinding;
            itemBinding.tvTitle.setText(modelWebsite.getWebsiteName());
            // The selection icon is tinted and then shown or hidden on every bind, so a recycled
            // row never keeps the previous item's mark.
            ThemeUtils.setImageDrawableColor(itemBinding.ivSelection, 0);
            itemBinding.ivSelection.setVisibility(modelWebsite.isSelected() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return modelWebsites.size();
    }

    class WebsiteViewHolder extends RecyclerView.ViewHolder {
        // Binding of this row, kept so recycled holders update their own views
        WebsiteStoreItemLayoutBinding itemBinding;

        public WebsiteViewHolder(View itemView) {
            super(itemView);
            itemBinding = binding;
            // The position is read when the row is tapped, so it is the row's current place. If
            // the listener is null, taps do nothing.
            itemBinding.websiteStoreRootItemLayout.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onItemClick(itemView, getAdapterPosition(), "website");
                }
            });
        }
    }
}
