/*
 * Displays the store's allowed currencies as a list, one row per entry, showing the code, the
 * symbol with its label, and a check mark on the entry flagged selected. The adapter keeps the
 * list it is given rather than a copy, so its positions match the caller's list. Row taps are
 * passed back to the supplied listener along with the tapped position.
 */
package com.callazo.solucioneselectronica.ui.currency;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.callazo.solucioneselectronica.databinding.CurrencyItemLayoutBinding;
import com.callazo.solucioneselectronica.listeners.OnItemClickListener;
import com.callazo.solucioneselectronica.pojo.ModelAllowedCurrency;
import com.callazo.solucioneselectronica.utility.ThemeUtils;

import java.util.ArrayList;

public class CurrencyAdapter extends RecyclerView.Adapter {
    OnItemClickListener listener;
    private final ArrayList<ModelAllowedCurrency> allowedCurrencies;
    CurrencyItemLayoutBinding binding;

    public CurrencyAdapter(ArrayList<ModelAllowedCurrency> allowedCurrencies, AppCompatActivity mActivity, OnItemClickListener listener) {
        this.allowedCurrencies = allowedCurrencies;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches row views itself.
        binding = CurrencyItemLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CurrencyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ModelAllowedCurrency currency = allowedCurrencies.get(position);
        if (holder instanceof CurrencyViewHolder) {
            CurrencyViewHolder currencyViewHolder = (CurrencyViewHolder) holder;
            ThemeUtils.setImageDrawableColor(currencyViewHolder.rowBinding.ivSelection, 0);
            ThemeUtils.setTextColor(currencyViewHolder.rowBinding.tvCurrencyTitle);
            currencyViewHolder.rowBinding.tvCurrencyCode.setText(currency.getCurrencyCode());
            // For example, symbol "$" and label "US Dollar" give the title "$ US Dollar".
            currencyViewHolder.rowBinding.tvCurrencyTitle.setText(String.format("%s %s", currency.getCurrencySymbol(), currency.getCurrencyLabel()));
            // Both branches are set on every bind because holders are recycled, so a row that once
            // showed the check mark would otherwise keep it for an unselected currency.
            currencyViewHolder.rowBinding.ivSelection.setVisibility(currency.isSelected() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return allowedCurrencies.size();
    }

    class CurrencyViewHolder extends RecyclerView.ViewHolder {
        CurrencyItemLayoutBinding rowBinding;

        public CurrencyViewHolder(CurrencyItemLayoutBinding itemView) {
            super(itemView.getRoot());
            this.rowBinding = itemView;
            // The listener is attached once per holder rather than per bind, so the position is
            // read at tap time through getAdapterPosition instead of being captured; it can be
            // RecyclerView.NO_POSITION if the tap arrives while an update is pending.
            itemView.currencyRootItemLayout.setOnClickListener(view -> {
                if (listener != null)
                    listener.onItemClick(itemView.getRoot(), getAdapterPosition(), "currency");
            });
        }
    }
}
