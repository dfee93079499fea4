/*
 * Returns the name of the structure in the host state, or null when the structure entry or the
 * structure itself is missing. A null state argument throws NullPointerException at the getClass
 * call.
 */
package com.torletor.platform.combo.combodetails.android.content;

import com.torletor.platform.cms.constructor.core.models.structure.CmsConstructorStructure;
import com.torletor.platform.cms.constructor.core.models.structure.CmsConstructorStructureEntry;
import com.torletor.platform.cms.constructor.host.CmsConstructorHostState;

import kotlin.jvm.functions.Function1;

/**
 * Reads the structure name from the host state, or null when no structure is present.
 */
public final class StructureNameFinder implements Function1 {

    @Override
    public final Object invoke(Object obj) {
        CmsConstructorHostState cmsState = (CmsConstructorHostState) obj;
        cmsState.getClass();
        CmsConstructorStructureEntry structureEntry = cmsState.getStructureEntry();
        if (structureEntry != null) {
            CmsConstructorStructure structure = structureEntry.getStructure();
            if (structure != null) {
                // The name is passed through unchecked, so blank names are not filtered here.
                return structure.getName();
            }
            return null;
        }
        return null;
    }
}
