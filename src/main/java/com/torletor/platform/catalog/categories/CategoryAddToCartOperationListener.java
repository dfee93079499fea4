/*
 * Turns an add-to-cart press on a product preview into a selection-carousel effect for the
 * categories screen. The press carries no arguments, so the goods id comes from the preview data
 * captured at construction, and the effect goes to the held listener.
 */
package com.torletor.platform.catalog.categories;

import com.torletor.platform.cart.GoodsOperationUtils;
import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesEffect;
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CategoryAddToCartOperationListener implements Function0 {
    /**
     * The goods id is read from this preview when the press happens, not when the listener is
     * built.
     */
    public final VerticalProductPreviewData data;
    public final Function1 listener;

    public CategoryAddToCartOperationListener(Function1 listener, VerticalProductPreviewData verticalProductPreviewData) {
        this.listener = listener;
        this.data = verticalProductPreviewData;
    }

    public final Object invoke() {
        // A new AddToCart is built on every press with its defaults, sent as
        // StartGoodsOperationFromSelectionCarousel.
        this.listener.invoke(new GoodsCategoriesEffect.SelectionCarousel.StartGoodsOperationFromSelectionCarousel(this.data.getGoodsId(), new GoodsOperationUtils.Operation.AddToCart()));
        // Unit is returned to satisfy the Function0 contract, and the listener's own result is
        // dropped.
        return Unit.INSTANCE;
    }
}
