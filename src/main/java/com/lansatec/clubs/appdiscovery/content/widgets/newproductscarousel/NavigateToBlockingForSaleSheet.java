/*
 * Requests navigation to the blocking-for-sale sheet. Each call takes two strings and sends a
 * Navigation.ToBlockingForSaleSheet effect to the callback.
 */
package com.lansatec.clubs.appdiscovery.content.widgets.newproductscarousel;

import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubEffect;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

class NavigateToBlockingForSaleSheet implements Function2<String, String, Unit> {
    private final Function1<? super AppDiscoveryClubEffect, Unit> onEffect;

    NavigateToBlockingForSaleSheet(Function1<? super AppDiscoveryClubEffect, Unit> function) {
        this.onEffect = function;
    }

    @Override
    public Unit invoke(String first, String second) {
        // The first argument arrives as the title and the second as the description, following
        // handle's parameter order.
        handle(first, second);
        return Unit.INSTANCE;
    }

    // Only the description is passed on; the title is not used.
    public final void handle(String title, @NotNull String description) {
        // An empty description is still sent, since nothing here checks it.
        this.onEffect.invoke(new AppDiscoveryClubEffect.Navigation.ToBlockingForSaleSheet(description));
    }
}
