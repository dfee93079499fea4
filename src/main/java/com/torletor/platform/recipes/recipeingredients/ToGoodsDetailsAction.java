/*
 * Single-argument callback that casts its argument to a goods id and sends the event sink a
 * navigation effect to that goods' details, returning Unit.
 */
package com.torletor.platform.recipes.recipeingredients;

import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsEffect;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ToGoodsDetailsAction implements Function1 {
    public final Function1 onEvent;

    public ToGoodsDetailsAction(Function1 onEvent) {
        this.onEvent = onEvent;
    }

    @Override
    public final Object invoke(Object obj) {
        String goodsId = (String) obj;
        this.onEvent.invoke(new RecipeIngredientsEffect.Navigation.ToGoodsDetails(goodsId));
        return Unit.INSTANCE;
    }
}
