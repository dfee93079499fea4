/*
 * Two-argument callback that turns a goods id and a Boolean flag into an adult-request navigation
 * effect and passes it to the event sink, returning Unit.
 */
package com.torletor.platform.recipes.recipeingredients;

import com.torletor.platform.goods.entity.OperationBeforeAdultCheck;
import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsEffect;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AdultRequestWithNeedsCheckAction implements Function2 {
    public final Function1 onEvent;

    public AdultRequestWithNeedsCheckAction(Function1 onEvent) {
        this.onEvent = onEvent;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        String goodsId = (String) obj;
        // Unboxing throws NullPointerException if the second argument is null, and the cast throws
        // ClassCastException if it is not a Boolean, so in either case no effect is sent.
        boolean needsCheck = ((Boolean) obj2).booleanValue();
        // The request carries AddGoods(goodsId) only when a check is needed; otherwise it carries
        // Nothing.
        Object effect = new RecipeIngredientsEffect.Navigation.AdultRequest(needsCheck ? new OperationBeforeAdultCheck.AddGoods(goodsId) : OperationBeforeAdultCheck.Nothing.INSTANCE);
        this.onEvent.invoke(effect);
        return Unit.INSTANCE;
    }
}
