/*
 * Chooses how CMS places on the search screen react to a search effect: load, invalidate, or do
 * nothing.
 */
package com.torletor.platform.catalog.di.search;

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect;
import com.torletor.platform.cms.constructor.places.CmsPlacesReloadAction;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class ReloadActionMapper implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        GoodsSearchEffect effect = (GoodsSearchEffect)obj;
        effect.getClass();
        // A search submitted with non-blank text, such as "shoes", asks for a load only if needed,
        // while a submitted blank text like "  " fails this check and falls through.
        if(effect instanceof GoodsSearchEffect.Search.MakeSearch && 
                !StringsKt.isBlank(((GoodsSearchEffect.Search.MakeSearch)effect).getText())) {
            return CmsPlacesReloadAction.LoadIfNeeded;
        }
        // Typing input or clearing the search drops the cached places.
        if(effect instanceof GoodsSearchEffect.Search.SearchInput || 
                effect instanceof GoodsSearchEffect.Search.Clear) {
            return CmsPlacesReloadAction.Invalidate;
        }
        // Null means no reload action, for example for a blank-text search that is neither input
        // nor clear.
        return null;
    }
}
