/*
 * Wraps a goods id string in a custom-quantity click effect for the selection carousel, passes it
 * to the held listener and returns Unit.
 */
package com.torletor.platform.catalog.categories;

import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesEffect;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CategoryCustomQtyListener implements Function1 {
    public final Function1 listener;

    public CategoryCustomQtyListener(Function1 listener) {
        this.listener = listener;
    }

    public final Object invoke(Object arg) {
        this.listener.invoke(new GoodsCategoriesEffect.SelectionCarousel.CustomQtyClick((String) arg));
        return Unit.INSTANCE;
    }
}
