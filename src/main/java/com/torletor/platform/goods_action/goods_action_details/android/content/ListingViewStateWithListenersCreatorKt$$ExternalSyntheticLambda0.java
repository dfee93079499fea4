/*
 * No-argument click handler that sends the singleton ToFilters navigation effect to the wrapped
 * effect callback. Every call emits the same INSTANCE, so repeated clicks cannot be told apart by
 * the effect object.
 */
package com.torletor.platform.goods_action.goods_action_details.android.content;

import com.torletor.platform.goods_action.goods_action_details.mvi.GoodsActionDetailsEffect;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final /* synthetic */ class ListingViewStateWithListenersCreatorKt$$ExternalSyntheticLambda0 implements Function0 {
    public final /* synthetic */ Function1 onEffect;

    public /* synthetic */ ListingViewStateWithListenersCreatorKt$$ExternalSyntheticLambda0(Function1 function1) {
        this.onEffect = function1;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.onEffect.invoke(GoodsActionDetailsEffect.Navigation.ToFilters.INSTANCE);
        return Unit.INSTANCE;
    }
}
