/*
 * Listener that takes a category id string and sends a ClearFilter effect built from it to the
 * wrapped effect callback. Unlike the filter listeners, it emits an effect outside the Navigation
 * group.
 */
package com.torletor.platform.goods_action.goods_action_details.android.content;

import com.torletor.platform.goods_action.goods_action_details.mvi.GoodsActionDetailsEffect;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final /* synthetic */ class ListingViewStateWithListenersCreatorKt$$ExternalSyntheticLambda3 implements Function1 {
    public final /* synthetic */ Function1 onEffect;

    public /* synthetic */ ListingViewStateWithListenersCreatorKt$$ExternalSyntheticLambda3(Function1 function1) {
        this.onEffect = function1;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        String categoryId = (String) obj;
        this.onEffect.invoke(new GoodsActionDetailsEffect.ClearFilter(categoryId));
        return Unit.INSTANCE;
    }
}
