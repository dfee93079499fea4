/*
 * Forwards a favorite tap for a product. Invoke passes the id to handle, which wraps it in a
 * Favorites.OnClick effect for the callback.
 */
package com.lansatec.clubs.appdiscovery.content.widgets.newproductscarousel;

import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubEffect;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class FavoriteClickAction implements Function1<String, Unit> {
    private final Function1<? super AppDiscoveryClubEffect, Unit> onEffect;

    FavoriteClickAction(Function1<? super AppDiscoveryClubEffect, Unit> function) {
        this.onEffect = function;
    }

    @Override
    public Unit invoke(String id) {
        handle(id);
        return Unit.INSTANCE;
    }

    /**
     * Holds no state besides the callback, so the effect depends only on the id passed in.
     */
    public final void handle(@NotNull String it) {
        this.onEffect.invoke(new AppDiscoveryClubEffect.Favorites.OnClick(it));
    }
}
