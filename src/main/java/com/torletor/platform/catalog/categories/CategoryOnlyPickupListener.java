/*
 * Adapts a callback taking a goods id and a long count into an only-pickup sheet navigation effect
 * sent to the held listener.
 */
package com.torletor.platform.catalog.categories;

import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesEffect;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CategoryOnlyPickupListener implements Function2 {
    public final Function1 listener;

    public CategoryOnlyPickupListener(Function1 listener) {
        this.listener = listener;
    }

    public final Object invoke(Object first, Object second) {
        String goodsId = (String) first;
        // Unboxing throws NullPointerException if the second argument is null, and the cast fails
        // if it is not a Long.
        long stock = ((Long) second).longValue();
        this.listener.invoke(new GoodsCategoriesEffect.Navigation.OnlyPickupSheet(goodsId, stock));
        return Unit.INSTANCE;
    }
}
