/*
 * Routes an operation that waits on an adult check into navigation. Each call wraps the given
 * OperationBeforeAdultCheck in a Navigation.ToAdultRequest effect and passes it to the callback.
 */
package com.lansatec.clubs.appdiscovery.content.widgets.newproductscarousel;

import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubEffect;
import com.torletor.platform.goods.entity.OperationBeforeAdultCheck;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class NavigateToAdultRequest implements Function1<OperationBeforeAdultCheck, Unit> {
    private final Function1<? super AppDiscoveryClubEffect, Unit> onEffect;

    NavigateToAdultRequest(Function1<? super AppDiscoveryClubEffect, Unit> function) {
        this.onEffect = function;
    }

    @Override
    public Unit invoke(OperationBeforeAdultCheck operationBeforeAdultCheck) {
        handle(operationBeforeAdultCheck);
        return Unit.INSTANCE;
    }

    public final void handle(@NotNull OperationBeforeAdultCheck it) {
        // Holds no position or block, so the effect depends only on the operation passed in.
        this.onEffect.invoke(new AppDiscoveryClubEffect.Navigation.ToAdultRequest(it));
    }
}
