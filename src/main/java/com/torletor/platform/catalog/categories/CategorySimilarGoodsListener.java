/*
 * Turns a press on a preview's similar-goods action into a navigation effect. The effect carries
 * the goods id and a label read from the captured context's string resources, and it goes to the
 * held listener.
 */
package com.torletor.platform.catalog.categories;

import android.content.Context;

import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesEffect;
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CategorySimilarGoodsListener implements Function0 {
    public final Context context;
    public final VerticalProductPreviewData data;
    public final Function1 listener;

    public CategorySimilarGoodsListener(Context context, VerticalProductPreviewData verticalProductPreviewData, Function1 listener) {
        this.listener = listener;
        this.data = verticalProductPreviewData;
        this.context = context;
    }

    public final Object invoke() {
        // The label is resolved on every press rather than cached, so it reflects the context's
        // current resources. requireNonNull throws NullPointerException if getString returns null.
        this.listener.invoke(new GoodsCategoriesEffect.Navigation.ToSimilarGoods(this.data.getGoodsId(), Objects.requireNonNull(this.context.getString(com.icemobile.lenta.prod.R.string.lp_core_goods_android_similar_products))));
        return Unit.INSTANCE;
    }
}
