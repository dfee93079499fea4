/*
 * Walks the host state to its structure, finds the first descriptor of type HEADER, and returns
 * the text of the Header widget preloaded under that descriptor's relation id. Null comes back at
 * each gap: no entry, no structure, no header descriptor, a preload that is not a Header, or text
 * that is blank.
 */
package com.torletor.platform.combo.combodetails.android.content;

import com.torletor.platform.cms.constructor.core.models.structure.CmsConstructorStructure;
import com.torletor.platform.cms.constructor.core.models.structure.CmsConstructorStructureEntry;
import com.torletor.platform.cms.constructor.core.models.structure.CmsConstructorWidgetDescriptor;
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget;
import com.torletor.platform.cms.constructor.entity.WidgetType;
import com.torletor.platform.cms.constructor.host.CmsConstructorHostState;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

/**
 * Finds the first Header widget and returns its preloaded text, or null if it is missing or blank.
 */
public final class HeaderTextFinder implements Function1 {

    @Override
    public final Object invoke(Object o) {
        CmsConstructorHostState snapshot = (CmsConstructorHostState) o;
        // A null state throws NullPointerException here.
        snapshot.getClass();
        CmsConstructorStructureEntry structureEntry = snapshot.getStructureEntry();
        if (structureEntry != null) {
            CmsConstructorStructure structure = structureEntry.getStructure();
            if (structure != null) {
                Iterable descriptors = (Iterable) structure.getDescriptors();
                Object obj = null;
                Iterator it = descriptors.iterator();
                // Only the first HEADER descriptor is used, so a later header is never checked
                // even if the first one has blank text.
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    Object element = it.next();
                    if (((CmsConstructorWidgetDescriptor) element).getType() == WidgetType.HEADER) {
                        obj = element;
                        break;
                    }
                }
                CmsConstructorWidgetDescriptor descriptor = (CmsConstructorWidgetDescriptor) obj;
                if (descriptor == null) {
                    return null;
                }
                // Preloads are keyed by the boxed relation id.
                CmsConstructorWidget widget = structure.getPreloads().get(Integer.valueOf(descriptor.getRelationId()));
                // Whitespace-only text counts as blank, so a preload of spaces yields null just
                // like a missing one.
                return widget instanceof CmsConstructorWidget.Header
                        && !StringsKt.isBlank(((CmsConstructorWidget.Header) widget).getText()) ? ((CmsConstructorWidget.Header) widget).getText() : null;
            }
        }
        return null;
    }
}
