/*
 * Composable content lambda that renders CmsPlacesUnderCategories for the stored place list and
 * CMS screen context, passing along the current composer.
 */
package com.torletor.platform.catalog.categories

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext

class CmsPlacesUnderCategoriesLambda(val places: List<*>, val context: CmsScreenContext, changed: Int) : Function2<Composer?, Int, Unit> {
    override fun invoke(p1: Composer?, p2: Int) {
        CmsPlacesUnderCategories(places, context, p1, updateChangedFlags(1))
    }
}
