/*
 * Single-argument callback that wraps the goods id in an OpenGoods operation, nests that operation
 * in an adult-request navigation effect and sends the effect to the event sink. Unlike
 * AdultRequestWithNeedsCheckAction, it always requests with a concrete operation and never with
 * Nothing.
 */
package com.torletor.platform.recipes.recipeingredients;

import com.torletor.platform.goods.entity.OperationBeforeAdultCheck;
import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsEffect;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OpenGoodsAdultRequestAction implements Function1 {
    public final Function1 onEvent;

    public OpenGoodsAdultRequestAction(Function1 onEvent) {
        this.onEvent = onEvent;
    }

    @Override
    public final Object invoke(Object obj) {
        String goodsId = (String) obj;
        this.onEvent.invoke(new RecipeIngredientsEffect.Navigation.AdultRequest(new OperationBeforeAdultCheck.OpenGoods(goodsId)));
        return Unit.INSTANCE;
    }
}
