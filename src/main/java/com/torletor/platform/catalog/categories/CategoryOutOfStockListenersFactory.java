/*
 * Called once per product preview, it builds the out-of-stock button listeners for that card. Each
 * call creates a fresh similar-goods listener bound to the given preview, the captured context and
 * the shared effect listener.
 */
package com.torletor.platform.catalog.categories;

import android.content.Context;

import com.torletor.uikit.components.BatteryButtons;
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData;

import kotlin.jvm.functions.Function1;

public final class CategoryOutOfStockListenersFactory implements Function1 {
    public final Context context;
    public final Function1 listener;

    public CategoryOutOfStockListenersFactory(Context context, Function1 listener) {
        this.listener = listener;
        this.context = context;
    }

    public final Object invoke(Object arg) {
        VerticalProductPreviewData verticalProductPreviewData = (VerticalProductPreviewData) arg;
        // The argument must be a VerticalProductPreviewData, or the cast above throws.
        return new BatteryButtons.OutOfStockBatteryListeners(new CategorySimilarGoodsListener(this.context, verticalProductPreviewData, this.listener));
    }
}
