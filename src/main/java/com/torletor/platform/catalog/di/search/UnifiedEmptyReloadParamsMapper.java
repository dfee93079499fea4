/*
 * Produces fixed load parameters for the unified empty-search CMS places, regardless of which
 * effect or state triggers it.
 */
package com.torletor.platform.catalog.di.search;

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect;
import com.torletor.platform.catalog.search.mvi.GoodsSearchState;
import com.torletor.platform.cms.constructor.core.models.page.CmsPageKey;
import com.torletor.platform.cms.constructor.core.models.places.CmsKnownPlacesScreen;
import com.torletor.platform.cms.constructor.core.models.places.CmsPlacePage;
import com.torletor.platform.cms.constructor.places.CmsPlacesLoadParams;

import kotlin.jvm.functions.Function2;

public final class UnifiedEmptyReloadParamsMapper implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        GoodsSearchEffect effect = (GoodsSearchEffect)obj;
        GoodsSearchState state = (GoodsSearchState)obj2;
        // Both arguments are only checked for null; the result does not depend on them.
        effect.getClass();
        state.getClass();
        // The screen key comes from CmsKnownPlacesScreen.SEARCH_UNIFIED, while the page key string
        // comes from CmsPlacePage.SearchUnified; no query text is passed, so every call yields the
        // same page key.
        return new CmsPlacesLoadParams(CmsKnownPlacesScreen.SEARCH_UNIFIED.getScreenKey(), 
                new CmsPageKey("cms_places:".concat(CmsPlacePage.SearchUnified.INSTANCE.getScreenKey())), null, 
                null);
    }
}
