/*
 * Called once per product preview, it builds the three in-stock button listeners for that card,
 * each bound to the same preview data and the same effect listener.
 */
package com.torletor.platform.catalog.categories;

import lansatec.subscriptions.dialogs.PurchaseDialogBottomSheetKt$$ExternalSyntheticLambda2;

import com.torletor.uikit.components.BatteryButtons;
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData;

import kotlin.jvm.functions.Function1;

public final class CategoryWaresBatteryListenersFactory implements Function1 {
    public final Function1 listener;

    public CategoryWaresBatteryListenersFactory(Function1 listener) {
        this.listener = listener;
    }

    public final Object invoke(Object arg) {
        VerticalProductPreviewData verticalProductPreviewData = (VerticalProductPreviewData) arg;
        // Arguments go in the order decrease, middle, then add-to-cart, matching the
        // WaresBatteryListeners constructor. The middle one also receives the integer 1 along with
        // the listener and the preview.
        return new BatteryButtons.WaresBatteryListeners(new CategoryDecreaseOperationListener(this.listener, verticalProductPreviewData), new PurchaseDialogBottomSheetKt$$ExternalSyntheticLambda2(1, this.listener, verticalProductPreviewData), new CategoryAddToCartOperationListener(this.listener, verticalProductPreviewData));
    }
}
