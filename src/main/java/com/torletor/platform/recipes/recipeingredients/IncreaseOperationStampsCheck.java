/*
 * Zero-argument callback that sends a stamps-check effect carrying the preview's goods id and the
 * shared Increase operation singleton; WaresBatteryMapper builds it together with the decrease and
 * add-to-cart variants.
 */
package com.torletor.platform.recipes.recipeingredients;

import com.torletor.platform.cart.GoodsOperationUtils;
import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsEffect;
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IncreaseOperationStampsCheck implements Function0 {
    public final Function1 onEvent;
    public final VerticalProductPreviewData data;

    public IncreaseOperationStampsCheck(Function1 onEvent, VerticalProductPreviewData verticalProductPreviewData) {
        this.onEvent = onEvent;
        this.data = verticalProductPreviewData;
    }

    @Override
    public final Object invoke() {
        // Apart from the Increase singleton, this matches DecreaseOperationStampsCheck, so both
        // buttons reach the sink through the same stamps-check effect type.
        Object effect = new RecipeIngredientsEffect.Stamps.StartGoodsOperationWithStampsCheck(this.data.getGoodsId(), GoodsOperationUtils.Operation.Increase.INSTANCE);
        this.onEvent.invoke(effect);
        return Unit.INSTANCE;
    }
}
