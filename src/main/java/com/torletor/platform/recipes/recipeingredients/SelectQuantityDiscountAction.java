/*
 * Two-argument callback that unboxes an Integer quantity and casts a String id, then sends both as
 * a select-quantity-discount effect to the event sink.
 */
package com.torletor.platform.recipes.recipeingredients;

import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsEffect;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SelectQuantityDiscountAction implements Function2 {
    public final Function1 onEvent;

    public SelectQuantityDiscountAction(Function1 onEvent) {
        this.onEvent = onEvent;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The quantity comes first and the id second, the reverse of the string-first order in the
        // adult, animation, delivery and pickup callbacks.
        int qty = ((Integer) obj).intValue();
        String id = (String) obj2;
        this.onEvent.invoke(new RecipeIngredientsEffect.QuantityDiscount.SelectQuantityDiscount(qty, id));
        return Unit.INSTANCE;
    }
}
