/*
 * Builds the CMS places load parameters for a submitted search, keying the page by the query text
 * so each distinct query gets its own page key.
 */
package com.torletor.platform.catalog.di.search;

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect;
import com.torletor.platform.catalog.search.mvi.GoodsSearchState;
import com.torletor.platform.cms.constructor.core.models.page.CmsPageKey;
import com.torletor.platform.cms.constructor.core.models.places.CmsKnownPlacesScreen;
import com.torletor.platform.cms.constructor.places.CmsPlacesLoadParams;

import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class ReloadParamsMapper implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        GoodsSearchEffect effect = (GoodsSearchEffect)obj;
        GoodsSearchState state = (GoodsSearchState)obj2;
        effect.getClass();
        state.getClass();
        String keyName;
        // The effect is cast to MakeSearch without a check, so callers must pass only that effect
        // type; any other effect throws ClassCastException.
        String text = ((GoodsSearchEffect.Search.MakeSearch)effect).getText();
        if(text != null) {
            String pageText = (!StringsKt.isBlank(text) ? 
                    text : null);
            if(pageText != null) {
                // With screen key value S and text "shoes", the page key becomes
                // "cms_places:S:shoes".
                keyName = "cms_places:" + CmsKnownPlacesScreen.SEARCH.getScreenKey().getValue() + ":" + pageText;
                return new CmsPlacesLoadParams(CmsKnownPlacesScreen.SEARCH.getScreenKey(), 
                        new CmsPageKey(keyName), null, text);
            }
        }
        // Null or blank text such as "  " falls back to the screen-wide key "cms_places:S", but
        // the raw text is still passed through as the last argument.
        keyName = "cms_places:".concat(CmsKnownPlacesScreen.SEARCH.getScreenKey().getValue());
        return new CmsPlacesLoadParams(CmsKnownPlacesScreen.SEARCH.getScreenKey(), 
                new CmsPageKey(keyName), null, text);
    }
}
