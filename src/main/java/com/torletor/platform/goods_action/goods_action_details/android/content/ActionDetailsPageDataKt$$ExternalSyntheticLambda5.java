/*
 * Adapter that forwards a SelectionGoodsFact to the wrapped selection-goods callback and drops
 * null, so the callback only ever receives a fact. It pairs with the state extractor that returns
 * null when no usable selection-goods widget exists.
 */
package com.torletor.platform.goods_action.goods_action_details.android.content;

import com.torletor.platform.cart.finish.content.NewPromoBlockKt$$ExternalSyntheticLambda5;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final /* synthetic */ class ActionDetailsPageDataKt$$ExternalSyntheticLambda5 implements Function1 {
    public final /* synthetic */ NewPromoBlockKt$$ExternalSyntheticLambda5 onSelectionGoods;

    public /* synthetic */ ActionDetailsPageDataKt$$ExternalSyntheticLambda5(NewPromoBlockKt$$ExternalSyntheticLambda5 lambda) {
        this.onSelectionGoods = lambda;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        SelectionGoodsFact selectionGoods = (SelectionGoodsFact) obj;
        if (selectionGoods != null) {
            this.onSelectionGoods.invoke(selectionGoods);
        }
        return Unit.INSTANCE;
    }
}
