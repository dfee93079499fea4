/*
 * Requests navigation to related goods for a product. Each call reads the related-goods title
 * string through the held Context and sends it with the product id in a
 * Navigation.OpenRelatedGoods effect.
 */
package com.lansatec.clubs.appdiscovery.content.widgets.newproductscarousel;

import android.content.Context;

import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubEffect;
import com.icemobile.lenta.prod.R;

import org.jetbrains.annotations.NotNull;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class OpenRelatedGoodsAction implements Function1<String, Unit> {
    /**
     * Kept for the lifetime of the instance so the title can be resolved on each call.
     */
    private final Context context;
    private final Function1<? super AppDiscoveryClubEffect, Unit> onEffect;

    OpenRelatedGoodsAction(Context context, Function1<? super AppDiscoveryClubEffect, Unit> function) {
        this.onEffect = function;
        this.context = context;
    }

    @Override
    public Unit invoke(String id) {
        handle(id);
        return Unit.INSTANCE;
    }

    public final void handle(@NotNull String it) {
        // The title is read from resources on every call, so it follows the context's current
        // configuration. requireNonNull throws NullPointerException if getString returns null.
        this.onEffect.invoke(new AppDiscoveryClubEffect.Navigation.OpenRelatedGoods(Objects.requireNonNull(this.context.getString(R.string.goods_related_title)), it));
    }
}
