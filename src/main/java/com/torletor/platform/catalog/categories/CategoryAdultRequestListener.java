/*
 * Adapts a callback taking a goods id and a flag into an adult-request navigation effect sent to
 * the held listener.
 */
package com.torletor.platform.catalog.categories;

import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesEffect;
import com.torletor.platform.goods.entity.OperationBeforeAdultCheck;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CategoryAdultRequestListener implements Function2 {
    public final Function1 listener;

    public CategoryAdultRequestListener(Function1 listener) {
        this.listener = listener;
    }

    public final Object invoke(Object first, Object second) {
        String goodsId = (String) first;
        boolean needsCheck = ((Boolean) second).booleanValue();
        // A true flag yields an AddGoods operation for that id, while a false flag yields Nothing
        // and the id is unused. The Boolean cast above throws if the second argument is null or of
        // another type.
        this.listener.invoke(new GoodsCategoriesEffect.Navigation.AdultRequest(needsCheck ? new OperationBeforeAdultCheck.AddGoods(goodsId) : OperationBeforeAdultCheck.Nothing.INSTANCE));
        return Unit.INSTANCE;
    }
}
