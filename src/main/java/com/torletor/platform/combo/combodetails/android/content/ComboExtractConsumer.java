/*
 * Takes an optional ComboGoodsExtract and, when one is present, hands its info to the
 * InfoFetchedEmitter first and its relation id to the ComboGoodsDescriptorEmitter second, so the
 * two effects go out in that order. A null extract sends nothing.
 */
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
            InfoFetchedEmitter infoConsumer,
            ComboGoodsDescriptorEmitter relationIdConsumer
    ) {
        super();
        this.infoConsumer = infoConsumer;
        this.relationIdConsumer = relationIdConsumer;
    }

    @Override
    public final Object invoke(Object o) {
        ComboGoodsExtract extract = (ComboGoodsExtract) o;
        // A null here is what ComboGoodsExtractor returns when no combo goods descriptor or
        // matching preload exists.
        if (extract != null) {
            this.infoConsumer.invoke(extract.getInfo());
            Integer relationId = extract.getRelationId();
            this.relationIdConsumer.invoke(relationId);
        }
        return Unit.INSTANCE;
    }
}
