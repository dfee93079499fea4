/*
 * Reports which carousel items became visible. Invoke passes the list to handle, which pairs it
 * with the block's carousel name in a ProductsCarouselItemsShown effect for the callback.
 */
package com.lansatec.clubs.appdiscovery.content.widgets.newproductscarousel;

import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubEffect;
import com.lansatec.clubs.appdiscovery.viewstate.NewProductsCarouselViewState;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class CarouselItemsShownAction implements Function1<List<String>, Unit> {
    private final NewProductsCarouselViewState.Block block;
    private final Function1<? super AppDiscoveryClubEffect, Unit> onEffect;

    CarouselItemsShownAction(Function1<? super AppDiscoveryClubEffect, Unit> function, NewProductsCarouselViewState.Block block) {
        this.onEffect = function;
        this.block = block;
    }

    @Override
    public Unit invoke(List<String> list) {
        handle(list);
        return Unit.INSTANCE;
    }

    public final void handle(@NotNull List<String> it) {
        // The list is passed on as given, with no copy or filtering, so an empty list still
        // produces an effect.
        this.onEffect.invoke(new AppDiscoveryClubEffect.Widgets.NewProductsCarousel.ProductsCarouselItemsShown(this.block.getCarouselName(), it));
    }
}
