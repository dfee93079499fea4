/*
 * Renders the given CMS places under the categories as one lazy list item, passing the CMS screen
 * context to CmsPlacesUnderCategories as its catalogWidgetContext.
 */
package com.torletor.platform.catalog.categories

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.core.models.places.CmsPlace

internal class CmsPlacesItem(
    private val places: List<CmsPlace>,
    private val context: CmsScreenContext
) {

    @Composable
    operator fun LazyItemScope.invoke() {
        CmsPlacesUnderCategories(
            cmsPlacesUnderCategories = places,
            catalogWidgetContext = context
        )
    }
}
