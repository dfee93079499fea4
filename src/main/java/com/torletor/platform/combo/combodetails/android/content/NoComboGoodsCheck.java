/*
 * Signals that a loaded page has no combo goods widget. It returns Unit only when the host state
 * holds a structure, the load state is Ready, and no descriptor is of type COMBO_GOODS. Every
 * other case, including a structure that is not yet Ready, yields null, so a null result does not
 * tell a page with the widget apart from an unready one.
 */
package com.torletor.platform.combo.combodetails.android.content;

import com.torletor.platform.cms.constructor.core.models.structure.CmsConstructorStructure;
import com.torletor.platform.cms.constructor.core.models.structure.CmsConstructorStructureEntry;
import com.torletor.platform.cms.constructor.core.models.structure.CmsConstructorWidgetDescriptor;
import com.torletor.platform.cms.constructor.entity.WidgetType;
import com.torletor.platform.cms.constructor.host.CmsConstructorHostLoadState;
import com.torletor.platform.cms.constructor.host.CmsConstructorHostState;

import java.util.Collection;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Returns Unit when the ready structure has no combo goods widget, otherwise null.
 */
public final class NoComboGoodsCheck implements Function1 {

    @Override
    public final Object invoke(Object o) {
        CmsConstructorHostState snapshot = (CmsConstructorHostState) o;
        Unit empty;
        snapshot.getClass();
        CmsConstructorStructureEntry structureEntry = snapshot.getStructureEntry();
        if (structureEntry != null) {
            CmsConstructorStructure structure = structureEntry.getStructure();
            // A structure in any load state other than Ready yields null, even if it has no combo
            // goods descriptor.
            if (structure != null && snapshot.getLoadState() == CmsConstructorHostLoadState.Ready) {
                Iterable list = (Iterable) structure.getDescriptors();
                // An empty collection skips the loop and gives Unit at once; the loop would reach
                // the same answer.
                if (list instanceof Collection && ((Collection) list).isEmpty()) {
                    empty = Unit.INSTANCE;
                } else {
                    empty = null;
                    Iterator<Object> it = list.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            empty = Unit.INSTANCE;
                            break;
                        }
                        if (((CmsConstructorWidgetDescriptor) it.next()).getType() == WidgetType.COMBO_GOODS) {
                            break;
                        }
                    }
                }
                return empty;
            }
        }
        return null;
    }
}
