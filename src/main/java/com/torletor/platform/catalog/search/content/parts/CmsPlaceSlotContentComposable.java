/*
 * Renders one CMS place slot inside a list item. Given a place id string and its item index, it
 * records whether either value changed and skips when the change bits show neither did. Otherwise
 * it draws the slot at a position counted past the search header entries.
 */
package com.torletor.platform.catalog.search.content.parts;

import androidx.compose.runtime.Composer;

import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext;
import com.torletor.platform.cms.constructor.core.models.places.CmsPlaceGuids;
import com.torletor.platform.cms.constructor.core.models.places.CmsPlaceId;
import com.torletor.platform.cms.constructor.places.CmsPlaceSlotContentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class CmsPlaceSlotContentComposable implements Function4 {
    public final CmsScreenContext context;

    public CmsPlaceSlotContentComposable(CmsScreenContext screenContext) {
        super();
        this.context = screenContext;
    }

    @Override
    public final Object invoke(Object itArg, Object indexArg, Object composerArg, Object changedArg) {
        String it = (String) itArg;
        int index = (Integer) indexArg;
        Composer $composer = (Composer) composerArg;
        int $changed = (Integer) changedArg;
        // Dereferences the id, so a null id fails here with a NullPointerException before any
        // composer work.
        it.getClass();
        int $dirty = $changed;
        if ((6 & $changed) == 0) {
            $dirty = $dirty | ($composer.changed(it) ? 0x4 : 0x2);
        }
        if ((0x30 & $changed) == 0) {
            $dirty = $dirty | ($composer.changed(index) ? 0x20 : 0x10);
        }
        // Skips only when the bits under mask 0x93 equal 0x92, which needs the 0x2 and 0x10 bits
        // set, meaning neither the id nor the index counted as changed.
        if (!$composer.shouldExecute(($dirty & 0x93) != 0x92, $dirty & 0x1)) {
            $composer.skipToGroupEnd();
            return Unit.INSTANCE;
        } else {
            // The position is one-based and follows the search headers: with 3 headers, index 0
            // gives 3 + 0 + 1 = 4. The default mask 0x11 marks the first and fifth arguments, the
            // two nulls, as taking their defaults.
            CmsPlaceSlotContentKt.CmsPlaceSlotContent(
                null,
                new CmsPlaceId(it),
                ((CmsPlaceGuids.Search.headers.size() + index) + 0x1),
                this.context,
                null,
                $composer,
                0x0,
                0x11
            );
            return Unit.INSTANCE;
        }
    }
}
