package com.torletor.platform.combo.combodetails.android.content;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Passes the info and the relation id of a found combo goods extract to their emitters.
 */
public final class ComboExtractConsumer implements Function1 {

    public final InfoFetchedEmitter infoConsumer;
    public final ComboGoodsDescriptorEmitter relationIdConsumer;

    public ComboExtractConsumer(
            InfoFetchedEmitter lambda,
            ComboGoodsDescriptorEmitter lambda1
    ) {
        super();
        this.infoConsumer = lambda;
        this.relationIdConsumer = lambda1;
    }

    @Override
    public final Object invoke(Object o) {
        ComboGoodsExtract it = (ComboGoodsExtract) o;
        // A null extract sends nothing. Otherwise the info effect is always sent before the
        // relation id effect.
        if (it != null) {
            ComboGoodsFact fact = it.getInfo();
            this.infoConsumer.invoke(fact);
            // This must be non-null because the descriptor emitter unboxes it to int.
            Integer relationId = it.getRelationId();
            this.relationIdConsumer.invoke(relationId);
        }
        return Unit.INSTANCE;
    }
}
