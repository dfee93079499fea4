/*
 * Extracts selection-goods settings from a CMS constructor host state. It takes the first
 * SELECTION_GOODS descriptor and fetches the preloaded widget under its relationId. If that widget
 * is a SelectionGoods with a non-zero collection id, it returns a SelectionGoodsFact holding the
 * widget's relation id, collection id and promo-only flag. Every other path, including a missing
 * entry or structure, returns null.
 */
package com.torletor.platform.goods_action.goods_action_details.android.content;

import com.torletor.platform.cms.constructor.core.models.structure.CmsConstructorStructure;
import com.torletor.platform.cms.constructor.core.models.structure.CmsConstructorStructureEntry;
import com.torletor.platform.cms.constructor.core.models.structure.CmsConstructorWidgetDescriptor;
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget;
import com.torletor.platform.cms.constructor.entity.WidgetType;
import com.torletor.platform.cms.constructor.host.CmsConstructorHostState;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;

public final /* synthetic */ class ActionDetailsPageDataKt$$ExternalSyntheticLambda4 implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Object found;
        CmsConstructorWidget cmsConstructorWidget;
        SelectionGoodsFact selectionGoodsFact;
        CmsConstructorHostState hostState = (CmsConstructorHostState) obj;
        CmsConstructorStructureEntry cmsConstructorStructureEntry = hostState.structureEntry;
        if (cmsConstructorStructureEntry == null) {
            return null;
        }
        CmsConstructorStructure cmsConstructorStructure = cmsConstructorStructureEntry.structure;
        if (cmsConstructorStructure == null) {
            return null;
        }
        // First descriptor of the selection goods widget, if any
        Iterator it = ((Iterable) cmsConstructorStructure.descriptors).iterator();
        while (true) {
            // found is cleared on every pass, so an exhausted iterator ends with null; the loop
            // stops at the first match.
            found = null;
            if (!it.hasNext()) {
                break;
            }
            Object next = it.next();
            if (((CmsConstructorWidgetDescriptor) next).type == WidgetType.SELECTION_GOODS) {
                found = next;
                break;
            }
        }
        CmsConstructorWidgetDescriptor cmsConstructorWidgetDescriptor = (CmsConstructorWidgetDescriptor) found;
        // Only the first SELECTION_GOODS descriptor is used. If its preload is absent, the result
        // is null even when a later descriptor of that type has one.
        if (cmsConstructorWidgetDescriptor == null || (cmsConstructorWidget = cmsConstructorStructure.preloads.get(cmsConstructorWidgetDescriptor.relationId)) == null) {
            return null;
        }
        if (!(cmsConstructorWidget instanceof CmsConstructorWidget.SelectionGoods)) {
            // A preload of another widget kind becomes null here instead of failing the cast
            // below.
            cmsConstructorWidget = null;
        }
        CmsConstructorWidget.SelectionGoods selectionGoods = (CmsConstructorWidget.SelectionGoods) cmsConstructorWidget;
        if (selectionGoods == null) {
            selectionGoodsFact = null;
        } else {
            // A zero collection id means no collection is set
            if (selectionGoods.collectionId == 0) {
                selectionGoods = null;
            }
            if (selectionGoods == null) {
                selectionGoodsFact = null;
            } else {
                // Example: a SelectionGoods with relationId 3, collectionId 0 and the promo flag
                // true gives null, while collectionId 12 gives SelectionGoodsFact(3, 12, true).
                selectionGoodsFact = new SelectionGoodsFact(selectionGoods.relationId, selectionGoods.collectionId, selectionGoods.showOnlyPromoGoods);
            }
        }
        return selectionGoodsFact;
    }
}
