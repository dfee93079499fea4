/*
 * Requests navigation to a product's details. Each call sends the product id, together with the
 * position fixed at construction, in a Navigation.ToGoodsDetails effect to the callback.
 */
package com.lansatec.clubs.appdiscovery.content.widgets.newproductscarousel;

import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubEffect;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class NavigateToGoodsDetails implements Function1<String, Unit> {
    private final Function1<? super AppDiscoveryClubEffect, Unit> onEffect;
    /**
     * Set once per instance, so every details request from this instance reports the same
     * position.
     */
    final int position;

    NavigateToGoodsDetails(int position, Function1<? super AppDiscoveryClubEffect, Unit> function) {
        this.position = position;
        this.onEffect = function;
    }

    @Override
    public Unit invoke(String id) {
        handle(id);
        return Unit.INSTANCE;
    }

    public final void handle(@NotNull String it) {
        this.onEffect.invoke(new AppDiscoveryClubEffect.Navigation.ToGoodsDetails(it, this.position));
    }
}
