/*
 * Builds the load parameters for CMS places on the first catalog level, with the screen key taken
 * from CATALOG_LEVEL_1 and the page key taken from the catalog place page's screen key prefixed
 * with "cms_places:".
 */
package com.torletor.platform.catalog.di.categories;

import com.torletor.platform.cms.constructor.core.models.page.CmsPageKey;
import com.torletor.platform.cms.constructor.core.models.places.CmsKnownPlacesScreen;
import com.torletor.platform.cms.constructor.core.models.places.CmsPlacePage;
import com.torletor.platform.cms.constructor.core.models.places.CmsPlacesScreenKey;
import com.torletor.platform.cms.constructor.places.CmsPlacesLoadParams;

import kotlin.jvm.functions.Function1;

public final /* synthetic */ class CmsPlacesReloadMiddlewareKt$$ExternalSyntheticLambda1 implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        CmsPlacesScreenKey screenKey = CmsKnownPlacesScreen.CATALOG_LEVEL_1.screenKey;
        // For example, if getScreenKey() returned "catalog", the page key would be
        // "cms_places:catalog"; concat throws a NullPointerException if the screen key is null.
        String pageKey = "cms_places:".concat(CmsPlacePage.Catalog.INSTANCE.getScreenKey());
        CmsPageKey key = new CmsPageKey(pageKey);
        return new CmsPlacesLoadParams(screenKey, key, "0", null, 8);
    }
}
