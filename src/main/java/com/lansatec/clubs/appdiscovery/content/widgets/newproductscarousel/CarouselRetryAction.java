/*
 * Asks for the carousel's pagination to be retried. Each invocation sends a Pagination.OnRetry
 * effect to the callback, keyed by the block's relation id.
 */
package com.lansatec.clubs.appdiscovery.content.widgets.newproductscarousel;

import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubEffect;
import com.lansatec.clubs.appdiscovery.viewstate.NewProductsCarouselViewState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

class CarouselRetryAction implements Function0<Unit> {
    private final NewProductsCarouselViewState.Block block;
    private final Function1<? super AppDiscoveryClubEffect, Unit> onEffect;

    CarouselRetryAction(Function1<? super AppDiscoveryClubEffect, Unit> function, NewProductsCarouselViewState.Block block) {
        this.onEffect = function;
        this.block = block;
    }

    @Override
    public Unit invoke() {
        handle();
        return Unit.INSTANCE;
    }

    public final void handle() {
        // The relation id alone identifies the carousel here; the carousel name and link are not
        // sent.
        this.onEffect.invoke(new AppDiscoveryClubEffect.Widgets.NewProductsCarousel.Pagination.OnRetry(this.block.getRelationId()));
    }
}
