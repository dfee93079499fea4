/*
 * Callback that wraps a loaded header title in a HeaderLoaded effect and passes it to the effect
 * handler stored in a Compose MutableState.
 */
package com.torletor.platform.goods_action.goods_action_details.android.content;

import androidx.compose.runtime.MutableState;

import com.torletor.platform.goods_action.goods_action_details.mvi.GoodsActionDetailsEffect;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final /* synthetic */ class ActionDetailsPageDataKt$$ExternalSyntheticLambda0 implements Function1 {
    public final /* synthetic */ MutableState onEffectState;

    public /* synthetic */ ActionDetailsPageDataKt$$ExternalSyntheticLambda0(MutableState mutableState) {
        this.onEffectState = mutableState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The handler is read from the state on each call rather than captured once, so a handler
        // swapped in later receives the effect; the state must hold a Function1 or the cast fails.
        String title = (String) obj;
        ((Function1) this.onEffectState.getValue()).invoke(new GoodsActionDetailsEffect.CmsWidgets.HeaderLoaded(title));
        return Unit.INSTANCE;
    }
}
