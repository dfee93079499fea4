package com.torletor.platform.favorites;

import kotlin.jvm.functions.Function1;

/* Maps an animated goods item to the id of its goods. */
public final class GoodsListUtilsKt$$ExternalSyntheticLambda0 implements Function1 {

    @Override
    public final Object invoke(Object item) {
        // Throws ClassCastException if an element is not a GoodsWithAnimation.
        return ((GoodsWithAnimation) item).getGoods().getId();
    }
}
