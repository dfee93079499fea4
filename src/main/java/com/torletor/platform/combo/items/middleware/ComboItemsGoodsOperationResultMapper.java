/*
 * Adapts cart operation results into combo items effects: invoke casts the argument to a goods
 * operation result, wraps it as a combo items effect, and returns whatever the wrapped function
 * returns for it.
 */
package com.torletor.platform.combo.items.middleware;

import com.torletor.platform.cart.effect.GoodsOperationResultEffect;
import com.torletor.platform.combo.items.ComboItemsEffect;

import kotlin.jvm.functions.Function1;

public final class ComboItemsGoodsOperationResultMapper implements Function1 {
    public final Function1 function;

    public ComboItemsGoodsOperationResultMapper(Function1 function) {
        this.function = function;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        GoodsOperationResultEffect effect = (GoodsOperationResultEffect) obj;
        // Fails with NullPointerException on null before the wrapped function is called.
        effect.getClass();
        return this.function.invoke(new ComboItemsEffect.GoodsOperationResult(effect));
    }
}
