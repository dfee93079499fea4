package app.banks;

import androidx.recyclerview.widget.DiffUtil;

import sbp.payments.sdk.entity.BankDictionary;

public final class BankDiffCallback extends DiffUtil.ItemCallback<BankDictionary> {
    @Override
    public boolean areItemsTheSame(BankDictionary oldItem, BankDictionary newItem) {
        return oldItem.getDboLink().equals(newItem.getDboLink());
    }

    @Override
    public boolean areContentsTheSame(BankDictionary oldItem, BankDictionary newItem) {
        return oldItem.equals(newItem);
    }
}
