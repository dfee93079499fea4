/*
 * Asks for an adult check before opening a product. The goods id string is wrapped in an OpenGoods
 * operation inside an adult-request effect and sent to the held listener.
 */
package com.torletor.platform.catalog.categories;

import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesEffect;
import com.torletor.platform.goods.entity.OperationBeforeAdultCheck;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CategoryOpenGoodsAdultListener implements Function1 {
    public final Function1 listener;

    public CategoryOpenGoodsAdultListener(Function1 listener) {
        this.listener = listener;
    }

    public final Object invoke(Object arg) {
        this.listener.invoke(new GoodsCategoriesEffect.Navigation.AdultRequest(new OperationBeforeAdultCheck.OpenGoods((String) arg)));
        return Unit.INSTANCE;
    }
}
