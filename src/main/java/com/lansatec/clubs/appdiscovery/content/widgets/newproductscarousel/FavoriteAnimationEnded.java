/*
 * Reports that a favorite animation finished for a product. The product id and the favorite flag
 * are sent to the callback in a Favorites.AnimationEnded effect.
 */
package com.lansatec.clubs.appdiscovery.content.widgets.newproductscarousel;

import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubEffect;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

class FavoriteAnimationEnded implements Function2<String, Boolean, Unit> {
    private final Function1<? super AppDiscoveryClubEffect, Unit> onEffect;

    FavoriteAnimationEnded(Function1<? super AppDiscoveryClubEffect, Unit> function) {
        this.onEffect = function;
    }

    @Override
    public Unit invoke(String id, Boolean favorite) {
        // Unboxes the Boolean and calls the primitive overload. A null flag would throw
        // NullPointerException here, before any effect is sent.
        invoke(id, favorite.booleanValue());
        return Unit.INSTANCE;
    }

    public final void invoke(@NotNull String id, boolean favorite) {
        this.onEffect.invoke(new AppDiscoveryClubEffect.Favorites.AnimationEnded(id, favorite));
    }
}
