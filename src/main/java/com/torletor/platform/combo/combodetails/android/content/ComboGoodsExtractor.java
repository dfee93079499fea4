/*
 * Walks the host state to its structure, finds the first descriptor of type COMBO_GOODS, and looks
 * up the widget preloaded under that descriptor's relation id. If that widget is a ComboGoods, it
 * packs the relation id with the combo id and goods into a ComboGoodsExtract. Null comes back when
 * the structure entry, the structure, the descriptor or a ComboGoods preload is missing. The same
 * class also serves as an offset callback that does nothing, chosen by kind.
 */
package com.torletor.platform.combo.combodetails.android.content;

import androidx.compose.ui.geometry.Offset;

import com.torletor.platform.cms.constructor.core.models.structure.CmsConstructorStructure;
import com.torletor.platform.cms.constructor.core.models.structure.CmsConstructorStructureEntry;
import com.torletor.platform.cms.constructor.core.models.structure.CmsConstructorWidgetDescriptor;
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget;
import com.torletor.platform.cms.constructor.entity.WidgetType;
import com.torletor.platform.cms.constructor.host.CmsConstructorHostState;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Kind 0 extracts the first combo goods widget with its preloaded data from the host state;
 * any other kind ignores the given offset.
 */
public final class ComboGoodsExtractor implements Function1 {

    /**
     * Picks the branch in invoke: 0 means the host-state lookup, and every other value means the
     * no-op offset handler.
     */
    public final int kind;

    public ComboGoodsExtractor(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.kind) {
            case 0: {
                CmsConstructorHostState state = (CmsConstructorHostState) p0;
                // A null state throws NullPointerException here instead of returning null.
                state.getClass();
                CmsConstructorStructureEntry structureEntry = state.getStructureEntry();
                ComboGoodsExtract extract = null;
                if (structureEntry != null) {
                    CmsConstructorStructure structure = structureEntry.getStructure();
                    if (structure != null) {
                        Iterator iterator = ((Iterable) structure.getDescriptors()).iterator();
                        Object found;
                        // Stops at the first COMBO_GOODS descriptor, so later matches are never
                        // seen. If the list runs out, found is set to null.
                        do {
                            if (!iterator.hasNext()) {
                                found = null;
                                break;
                            }
                            found = iterator.next();
                        } while (((CmsConstructorWidgetDescriptor) found).getType() != WidgetType.COMBO_GOODS);
                        CmsConstructorWidgetDescriptor descriptor = (CmsConstructorWidgetDescriptor) found;
                        if (descriptor == null) {
                            return extract;
                        }
                        int relationId = descriptor.getRelationId();
                        Object preload = structure.getPreloads().get(relationId);
                        CmsConstructorWidget.ComboGoods goods;
                        // A preload under that id of any other widget type is treated the same as
                        // no preload.
                        if (preload instanceof CmsConstructorWidget.ComboGoods) {
                            goods = (CmsConstructorWidget.ComboGoods) preload;
                        } else {
                            goods = null;
                        }
                        if (goods == null) {
                            return extract;
                        }
                        return new ComboGoodsExtract(relationId,
                                new ComboGoodsFact(goods.getComboId(), goods.getComboGoods()));
                    }
                }
                return extract;
            }
            default: {
                // The cast is the only use of the offset, so the call just returns Unit.
                Offset offset = (Offset) p0;
                return Unit.INSTANCE;
            }
        }
    }
}
