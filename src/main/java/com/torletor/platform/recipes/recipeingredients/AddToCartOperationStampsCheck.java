/*
 * Zero-argument callback that, when invoked, reads the goods id from the held preview data and
 * sends the event sink a stamps-check effect wrapping an add-to-cart operation; WaresBatteryMapper
 * builds one for each item alongside the decrease and increase variants.
 */
package com.torletor.platform.recipes.recipeingredients;

import com.torletor.platform.cart.GoodsOperationUtils;
import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsEffect;
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AddToCartOperationStampsCheck implements Function0 {
    public final Function1 onEvent;
    public final VerticalProductPreviewData data;

    public AddToCartOperationStampsCheck(Function1 onEvent, VerticalProductPreviewData verticalProductPreviewData) {
        this.onEvent = onEvent;
        this.data = verticalProductPreviewData;
    }

    @Override
    public final Object invoke() {
        // The goods id is read on every call, not at construction, and the AddToCart operation is
        // always built with the fixed arguments 0 and false.
        Object effect = new RecipeIngredientsEffect.Stamps.StartGoodsOperationWithStampsCheck(this.data.getGoodsId(), new GoodsOperationUtils.Operation.AddToCart(0, false));
        this.onEvent.invoke(effect);
        return Unit.INSTANCE;
    }
}
