/*
 * Requests navigation to the only-delivery sheet. Each call sends the product id and a long value
 * to the callback in a Navigation.ToOnlyDeliverySheet effect.
 */
package com.lansatec.clubs.appdiscovery.content.widgets.newproductscarousel;

import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubEffect;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

class NavigateToOnlyDeliverySheet implements Function2<String, Long, Unit> {
    private final Function1<? super AppDiscoveryClubEffect, Unit> onEffect;

    NavigateToOnlyDeliverySheet(Function1<? super AppDiscoveryClubEffect, Unit> function) {
        this.onEffect = function;
    }

    @Override
    public Unit invoke(String id, Long value) {
        // Passing the Long to handle unboxes it, so a null value throws NullPointerException
        // before any effect is sent.
        handle(id, value);
        return Unit.INSTANCE;
    }

    public final void handle(@NotNull String productId, long value) {
        this.onEffect.invoke(new AppDiscoveryClubEffect.Navigation.ToOnlyDeliverySheet(productId, value));
    }
}
