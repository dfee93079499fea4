/*
 * Decides when the unified empty-search CMS places should load: only on screen init or on a
 * submitted search with blank text.
 */
package com.torletor.platform.catalog.di.search;

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect;
import com.torletor.platform.cms.constructor.places.CmsPlacesReloadAction;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class UnifiedEmptyReloadActionMapper implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        GoodsSearchEffect effect = (GoodsSearchEffect)obj;
        effect.getClass();
        // Init returns LoadIfNeeded, MakeSearch with text "" or "  " also returns LoadIfNeeded,
        // and MakeSearch with "shoes" or any other effect returns null.
        if(!(effect instanceof GoodsSearchEffect.Init) && 
                (!(effect instanceof GoodsSearchEffect.Search.MakeSearch) || 
                        !StringsKt.isBlank(
                                ((GoodsSearchEffect.Search.MakeSearch)effect).getText()))) {
            return null;
        }
        return CmsPlacesReloadAction.LoadIfNeeded;
    }
}
