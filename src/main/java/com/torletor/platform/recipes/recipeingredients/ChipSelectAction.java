/*
 * Two-argument callback for chip selection that builds a select effect from the chip item's id and
 * the text of its chips, then sends that effect to the event sink.
 */
package com.torletor.platform.recipes.recipeingredients;

import com.torletor.platform.listing.android.ChipsViewState;
import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsEffect;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChipSelectAction implements Function2 {
    public final Function1 onEvent;

    public ChipSelectAction(Function1 onEvent) {
        this.onEvent = onEvent;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ChipsViewState.ChipsItem item = (ChipsViewState.ChipsItem) obj;
        // This cast accepts null, since nothing here unboxes the Integer.
        Integer position = (Integer) obj2;
        this.onEvent.invoke(new RecipeIngredientsEffect.Chips.Select(item.getChipsId(), item.getChips().getText()));
        return Unit.INSTANCE;
    }
}
