/*
 * Zero-argument callback that sends a to-similar-goods navigation effect built from the preview's
 * goods id and a source string; OutOfStockBatteryMapper creates it with its own goodsId as that
 * source.
 */
package com.torletor.platform.recipes.recipeingredients;

import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsEffect;
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ToSimilarGoodsAction implements Function0 {
    public final Function1 onEvent;
    public final VerticalProductPreviewData data;
    /**
     * Forwarded into the effect exactly as given; nothing here checks it for null or empty.
     */
    public final String source;

    public ToSimilarGoodsAction(Function1 onEvent, VerticalProductPreviewData verticalProductPreviewData, String source) {
        this.onEvent = onEvent;
        this.data = verticalProductPreviewData;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        this.onEvent.invoke(new RecipeIngredientsEffect.Navigation.ToSimilarGoods(this.data.getGoodsId(), this.source));
        return Unit.INSTANCE;
    }
}
