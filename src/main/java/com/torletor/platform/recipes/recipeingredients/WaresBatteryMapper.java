/*
 * Maps a preview data object to wares battery listeners: decrease, increase and add-to-cart
 * callbacks bound to that data and the shared sink, plus a no-op string callback. The three cart
 * callbacks each send a stamps-check effect.
 */
package com.torletor.platform.recipes.recipeingredients;

import com.torletor.uikit.components.BatteryButtons;
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData;

import kotlin.jvm.functions.Function1;

public final class WaresBatteryMapper implements Function1 {
    public final Function1 onEvent;

    public WaresBatteryMapper(Function1 onEvent) {
        this.onEvent = onEvent;
    }

    @Override
    public final Object invoke(Object obj) {
        VerticalProductPreviewData data = (VerticalProductPreviewData) obj;
        // The listeners are passed by position in this order: decrease, increase, add-to-cart,
        // then the no-op.
        return new BatteryButtons.WaresBatteryListeners(new DecreaseOperationStampsCheck(this.onEvent, data), new IncreaseOperationStampsCheck(this.onEvent, data), new AddToCartOperationStampsCheck(this.onEvent, data), new NoOpStringAction());
    }
}
