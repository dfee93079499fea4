/*
 * Emits an analytics event when the carousel is shown. Each call builds an
 * Analytics.ProductsCarouselShown effect from the block's relation id and carousel name and hands
 * it to the callback.
 */
package com.lansatec.clubs.appdiscovery.content.widgets.newproductscarousel;

import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubEffect;
import com.lansatec.clubs.appdiscovery.viewstate.NewProductsCarouselViewState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

class CarouselShownAction implements Function0<Unit> {
    private final NewProductsCarouselViewState.Block block;
    private final Function1<? super AppDiscoveryClubEffect, Unit> onEffect;

    CarouselShownAction(Function1<? super AppDiscoveryClubEffect, Unit> function, NewProductsCarouselViewState.Block block) {
        this.onEffect = function;
        this.block = block;
    }

    @Override
    public Unit invoke() {
        handle();
        return Unit.INSTANCE;
    }

    public final void handle() {
        Function1<? super AppDiscoveryClubEffect, Unit> listener = this.onEffect;
        NewProductsCarouselViewState.Block block = this.block;
        // There is no guard against repeat calls, so each invocation sends another event. How
        // often the carousel counts as shown is decided by whoever calls this.
        listener.invoke(new AppDiscoveryClubEffect.Analytics.ProductsCarouselShown(block.getRelationId(), block.getCarouselName()));
    }
}
