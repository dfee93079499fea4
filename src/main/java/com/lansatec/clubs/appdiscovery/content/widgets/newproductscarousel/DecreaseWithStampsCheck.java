/*
 * Turns a product id into a stamps-checked decrease request. Invoke hands the id to handle, which
 * wraps it with the Decrease operation and the position fixed at construction in a
 * StartGoodsOperationWithStampsCheck effect for the callback.
 */
package com.lansatec.clubs.appdiscovery.content.widgets.newproductscarousel;

import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubEffect;
import com.torletor.platform.cart.GoodsOperationUtils;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class DecreaseWithStampsCheck implements Function1<String, Unit> {
    private final Function1<? super AppDiscoveryClubEffect, Unit> onEffect;
    final int position;

    DecreaseWithStampsCheck(int position, Function1<? super AppDiscoveryClubEffect, Unit> function) {
        this.position = position;
        this.onEffect = function;
    }

    @Override
    public Unit invoke(String id) {
        handle(id);
        return Unit.INSTANCE;
    }

    public final void handle(@NotNull String it) {
        // Unlike add-to-cart, the operation here is the shared INSTANCE, so every effect refers to
        // the same object.
        this.onEffect.invoke(new AppDiscoveryClubEffect.Stamps.StartGoodsOperationWithStampsCheck(it, GoodsOperationUtils.Operation.Decrease.INSTANCE, this.position));
    }
}
