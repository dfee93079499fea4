/*
 * Maps a preview data object to out-of-stock battery listeners. Their single action is a
 * ToSimilarGoodsAction bound to that data, the shared sink and the constructor's goodsId, which
 * becomes that action's source value.
 */
package com.torletor.platform.recipes.recipeingredients;

import com.torletor.uikit.components.BatteryButtons;
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData;

import kotlin.jvm.functions.Function1;

public final class OutOfStockBatteryMapper implements Function1 {
    public final String goodsId;
    public final Function1 onEvent;

    public OutOfStockBatteryMapper(String goodsId, Function1 onEvent) {
        this.onEvent = onEvent;
        this.goodsId = goodsId;
    }

    @Override
    public final Object invoke(Object obj) {
        VerticalProductPreviewData data = (VerticalProductPreviewData) obj;
        // A new action is built on every call, so each item's listener is bound to its own data.
        return new BatteryButtons.OutOfStockBatteryListeners(new ToSimilarGoodsAction(this.onEvent, data, this.goodsId));
    }
}
