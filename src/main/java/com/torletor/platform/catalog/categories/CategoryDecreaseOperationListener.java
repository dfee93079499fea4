/*
 * Turns a decrease press on a product preview into a selection-carousel goods operation. The press
 * carries no arguments, so the goods id comes from the preview data captured at construction, and
 * the effect goes to the held listener.
 */
package com.torletor.platform.catalog.categories;

import com.torletor.platform.cart.GoodsOperationUtils;
import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesEffect;
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CategoryDecreaseOperationListener implements Function0 {
    public final VerticalProductPreviewData data;
    public final Function1 listener;

    public CategoryDecreaseOperationListener(Function1 listener, VerticalProductPreviewData verticalProductPreviewData) {
        this.listener = listener;
        this.data = verticalProductPreviewData;
    }

    public final Object invoke() {
        // Decrease is passed as its shared singleton, unlike the add-to-cart listener, which
        // builds a new AddToCart on each press.
        this.listener.invoke(new GoodsCategoriesEffect.SelectionCarousel.StartGoodsOperationFromSelectionCarousel(this.data.getGoodsId(), GoodsOperationUtils.Operation.Decrease.INSTANCE));
        return Unit.INSTANCE;
    }
}
