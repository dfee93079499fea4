/*
 * Forwards a goods id string to the held listener as a blocking-for-sale sheet navigation effect
 * and returns Unit. A non-String argument fails the cast.
 */
package com.torletor.platform.catalog.categories;

import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesEffect;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CategoryBlockingForSaleListener implements Function1 {
    public final Function1 listener;

    public CategoryBlockingForSaleListener(Function1 listener) {
        this.listener = listener;
    }

    public final Object invoke(Object arg) {
        this.listener.invoke(new GoodsCategoriesEffect.Navigation.BlockingForSaleSheet((String) arg));
        return Unit.INSTANCE;
    }
}
