/*
 * Signals that the carousel was scrolled to its end. Each call sends a Pagination.ScrolledToEnd
 * effect carrying the block's relation id to the callback.
 */
package com.lansatec.clubs.appdiscovery.content.widgets.newproductscarousel;

import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubEffect;
import com.lansatec.clubs.appdiscovery.viewstate.NewProductsCarouselViewState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

class CarouselScrolledToEndAction implements Function0<Unit> {
    private final NewProductsCarouselViewState.Block block;
    private final Function1<? super AppDiscoveryClubEffect, Unit> onEffect;

    CarouselScrolledToEndAction(Function1<? super AppDiscoveryClubEffect, Unit> function, NewProductsCarouselViewState.Block block) {
        this.onEffect = function;
        this.block = block;
    }

    @Override
    public Unit invoke() {
        handle();
        return Unit.INSTANCE;
    }

    public final void handle() {
        // Nothing here suppresses repeats: every scroll to the end sends one more effect.
        this.onEffect.invoke(new AppDiscoveryClubEffect.Widgets.NewProductsCarousel.Pagination.ScrolledToEnd(this.block.getRelationId()));
    }
}
