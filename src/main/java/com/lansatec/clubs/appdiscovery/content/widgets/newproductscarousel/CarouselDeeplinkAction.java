/*
 * Reports a tap on the carousel's link. Each call reads the action link, relation id and carousel
 * name from the block held since construction. It sends them to the callback in a
 * HandleCarouselWidgetDeeplink effect.
 */
package com.lansatec.clubs.appdiscovery.content.widgets.newproductscarousel;

import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubEffect;
import com.lansatec.clubs.appdiscovery.viewstate.NewProductsCarouselViewState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

class CarouselDeeplinkAction implements Function0<Unit> {
    private final NewProductsCarouselViewState.Block block;
    private final Function1<? super AppDiscoveryClubEffect, Unit> onEffect;

    CarouselDeeplinkAction(Function1<? super AppDiscoveryClubEffect, Unit> function, NewProductsCarouselViewState.Block block) {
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
        // The effect takes its arguments by position: link, relation id, carousel name. If two of
        // them share a type, swapping them would still compile but would mix up the values.
        listener.invoke(new AppDiscoveryClubEffect.Navigation.HandleCarouselWidgetDeeplink(block.getActionLink(), block.getRelationId(), block.getCarouselName()));
    }
}
