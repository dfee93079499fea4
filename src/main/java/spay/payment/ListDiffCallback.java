package spay.payment;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

/**
 * Compares two item snapshots for DiffUtil. Each position is looked up in its own snapshot's
 * adapter map, so old and new lists may use different adapters.
 */
public final class ListDiffCallback extends DiffUtil.Callback {
    public final ItemsSnapshot newSource;
    public final ItemsSnapshot oldSource;

    public ListDiffCallback(ItemsSnapshot oldSource, ItemsSnapshot newSource) {
        Intrinsics.checkNotNullParameter(oldSource, "oldSource");
        this.oldSource = oldSource;
        this.newSource = newSource;
    }

    @Override
    public final boolean areContentsTheSame(int i, int i2) {
        ItemsSnapshot itemsSnapshot = this.oldSource;
        CardItemAdapter cardItemAdapter = (CardItemAdapter) itemsSnapshot.adapters.get(itemsSnapshot.adapterKey(i));
        Object obj = this.oldSource.items.get(i);
        cardItemAdapter.getClass();
        Intrinsics.checkNotNullParameter(obj, "item");
        ItemsSnapshot itemsSnapshot2 = this.newSource;
        CardItemAdapter cardItemAdapter2 = (CardItemAdapter) itemsSnapshot2.adapters.get(itemsSnapshot2.adapterKey(i2));
        Object obj2 = this.newSource.items.get(i2);
        cardItemAdapter2.getClass();
        Intrinsics.checkNotNullParameter(obj2, "item");
        return obj.equals(obj2);
    }

    @Override
    public final boolean areItemsTheSame(int i, int i2) {
        ItemsSnapshot itemsSnapshot = this.oldSource;
        CardItemAdapter cardItemAdapter = (CardItemAdapter) itemsSnapshot.adapters.get(itemsSnapshot.adapterKey(i));
        Object obj = this.oldSource.items.get(i);
        cardItemAdapter.getClass();
        Intrinsics.checkNotNullParameter(obj, "item");
        Integer itemKey = cardItemAdapter.itemKey(obj);
        ItemsSnapshot itemsSnapshot2 = this.newSource;
        CardItemAdapter cardItemAdapter2 = (CardItemAdapter) itemsSnapshot2.adapters.get(itemsSnapshot2.adapterKey(i2));
        Object obj2 = this.newSource.items.get(i2);
        cardItemAdapter2.getClass();
        Intrinsics.checkNotNullParameter(obj2, "item");
        return itemKey.equals(cardItemAdapter2.itemKey(obj2));
    }

    @Override
    public final int getNewListSize() {
        return this.newSource.items.size();
    }

    @Override
    public final int getOldListSize() {
        return this.oldSource.items.size();
    }
}
