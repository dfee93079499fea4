/*
 * Turns a product id into a stamps-checked add-to-cart request: invoke hands the id to handle.
 * Handle builds a StartGoodsOperationWithStampsCheck effect from the id, a new AddToCart operation
 * and the position fixed at construction, then passes it to the callback.
 */
package com.lansatec.clubs.appdiscovery.content.widgets.newproductscarousel;

import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubEffect;
import com.torletor.platform.cart.GoodsOperationUtils;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class AddToCartWithStampsCheck implements Function1<String, Unit> {
    private final Function1<? super AppDiscoveryClubEffect, Unit> onEffect;
    /**
     * Set once per instance, so every effect this instance sends carries the same position.
     */
    final int position;

    AddToCartWithStampsCheck(int position, Function1<? super AppDiscoveryClubEffect, Unit> function) {
        this.position = position;
        this.onEffect = function;
    }

    @Override
    public Unit invoke(String id) {
        handle(id);
        return Unit.INSTANCE;
    }

    public final void handle(@NotNull String it) {
        // A new AddToCart object is created on each call, not shared between calls.
        this.onEffect.invoke(new AppDiscoveryClubEffect.Stamps.StartGoodsOperationWithStampsCheck(it, new GoodsOperationUtils.Operation.AddToCart(), this.position));
    }
}
