/*
 * Extracts the header title from a CMS constructor host state and returns null whenever any step
 * is missing. It finds the first HEADER descriptor, looks up its relationId in the preloaded
 * widgets, and returns the text only when that preload is a Header widget.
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

public final /* synthetic */ class ActionDetailsPageDataKt$$ExternalSyntheticLambda2 implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Object found;
        CmsConstructorWidget cmsConstructorWidget;
        CmsConstructorHostState hostState = (CmsConstructorHostState) obj;
        CmsConstructorStructureEntry cmsConstructorStructureEntry = hostState.structureEntry;
        // A missing entry or structure means nothing has loaded yet, so the result is null rather
        // than an empty title.
        if (cmsConstructorStructureEntry == null) {
            return null;
        }
        CmsConstructorStructure cmsConstructorStructure = cmsConstructorStructureEntry.structure;
        if (cmsConstructorStructure == null) {
            return null;
        }
        // First descriptor of the header widget, if any
        Iterator it = ((Iterable) cmsConstructorStructure.descriptors).iterator();
        while (true) {
            // found is reset on each pass, so running out of descriptors leaves it null; the loop
            // stops at the first HEADER match.
            found = null;
            if (!it.hasNext()) {
                break;
            }
            Object next = it.next();
            if (((CmsConstructorWidgetDescriptor) next).type == WidgetType.HEADER) {
                found = next;
                break;
            }
        }
        CmsConstructorWidgetDescriptor cmsConstructorWidgetDescriptor = (CmsConstructorWidgetDescriptor) found;
        // Example: descriptors [SELECTION_GOODS, HEADER with relationId 7] give the text of
        // preloads[7] if it is a Header. A missing key 7 or another widget kind gives null, even
        // if a later HEADER descriptor has a preload.
        if (cmsConstructorWidgetDescriptor == null || (cmsConstructorWidget = cmsConstructorStructure.preloads.get(cmsConstructorWidgetDescriptor.relationId)) == null || !(cmsConstructorWidget instanceof CmsConstructorWidget.Header)) {
            return null;
        }
        return ((CmsConstructorWidget.Header) cmsConstructorWidget).text;
    }
}
