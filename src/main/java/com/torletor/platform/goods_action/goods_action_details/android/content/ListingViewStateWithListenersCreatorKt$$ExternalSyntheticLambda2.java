/*
 * Listener that takes a filter id string and sends a ToFilterOneClick navigation effect carrying
 * it to the wrapped effect callback. Each call creates a new effect object, and the id passes
 * through unchecked, null included.
 */
package com.torletor.platform.goods_action.goods_action_details.android.content;

import com.torletor.platform.goods_action.goods_action_details.mvi.GoodsActionDetailsEffect;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final /* synthetic */ class ListingViewStateWithListenersCreatorKt$$ExternalSyntheticLambda2 implements Function1 {
    public final /* synthetic */ Function1 onEffect;

    public /* synthetic */ ListingViewStateWithListenersCreatorKt$$ExternalSyntheticLambda2(Function1 function1) {
        this.onEffect = function1;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        String filterId = (String) obj;
        this.onEffect.invoke(new GoodsActionDetailsEffect.Navigation.ToFilterOneClick(filterId));
        return Unit.INSTANCE;
    }
}
