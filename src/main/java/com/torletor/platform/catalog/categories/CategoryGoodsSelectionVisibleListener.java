/*
 * Reports a list of visible goods to the held listener as a selection-carousel visibility effect.
 */
package com.torletor.platform.catalog.categories;

import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesEffect;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CategoryGoodsSelectionVisibleListener implements Function1 {
    public final Function1 listener;

    public CategoryGoodsSelectionVisibleListener(Function1 listener) {
        this.listener = listener;
    }

    public final Object invoke(Object arg) {
        // The List cast is unchecked, so element types are not verified here.
        this.listener.invoke(new GoodsCategoriesEffect.SelectionCarousel.GoodsSelectionVisible((List) arg));
        return Unit.INSTANCE;
    }
}
