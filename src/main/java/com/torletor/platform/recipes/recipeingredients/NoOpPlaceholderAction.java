/*
 * Single-argument callback that ignores a placeholder type and returns Unit without sending
 * anything; the cast still throws for an argument of another type.
 */
package com.torletor.platform.recipes.recipeingredients;

import com.torletor.platform.listing.android.ListingViewState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NoOpPlaceholderAction implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        ListingViewState.Placeholder.Type it = (ListingViewState.Placeholder.Type) obj;
        return Unit.INSTANCE;
    }
}
