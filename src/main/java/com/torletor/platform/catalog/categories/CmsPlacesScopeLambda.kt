/*
 * Composable content that wraps the catalog screen in a CMS places scope. The scope's key is
 * "cms_places:" plus the catalog page's screen key, and its content is ProvideCmsPlacesLambda
 * built around the view model.
 */
package com.torletor.platform.catalog.categories

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import com.torletor.platform.cms.constructor.core.models.page.CmsPageKey
import com.torletor.platform.cms.constructor.core.models.places.CmsPlacePage
import com.torletor.platform.cms.constructor.places.ProvideCmsPlacesScreenScope

class CmsPlacesScopeLambda(val model: GoodsCategoriesViewModel) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // When the composer reports that the body need not run, skipToGroupEnd skips this group
        // and its previous output is kept.
        if (p1.shouldExecute(p2 and 3 != 2, p2 and 1)) {
            val catalog = CmsPlacePage.Catalog
            val lambda = ProvideCmsPlacesLambda(model)
            ProvideCmsPlacesScreenScope(CmsPageKey("cms_places:" + catalog.screenKey), rememberComposableLambda(745519480, true, lambda), p1, 48)
        } else {
            p1.skipToGroupEnd()
        }
    }
}
