/*
 * Maps the CMS screen a carousel is shown on to the source value used by combo details analytics.
 */
package com.torletor.platform.cms.constructor.widgets.combocarousel.analytics

import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenType
import com.torletor.platform.combo.analytics.ComboDetailsSource

internal fun CmsScreenContext.toComboDetailsSource(): ComboDetailsSource? = when (screenType) {
    CmsScreenType.MAIN -> ComboDetailsSource.MAIN_PAGE
    CmsScreenType.CATALOG_1 -> ComboDetailsSource.CATALOG_1
    CmsScreenType.CATALOG_2 -> ComboDetailsSource.CATALOG_2
    CmsScreenType.CONSTRUCTOR_LISTING -> ComboDetailsSource.LISTING
    // Both search screen types report as one search source; any other screen type yields null, so
    // callers must cope with a missing source.
    CmsScreenType.TEXT_SEARCH,
    CmsScreenType.INTELLECT_SEARCH -> ComboDetailsSource.SEARCH
    else -> null
}
