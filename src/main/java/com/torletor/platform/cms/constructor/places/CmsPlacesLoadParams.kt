package com.torletor.platform.cms.constructor.places

import com.torletor.platform.cms.constructor.core.models.page.CmsPageKey
import com.torletor.platform.cms.constructor.core.models.places.CmsPlacesScreenKey

data class CmsPlacesLoadParams(
    val screenKey: CmsPlacesScreenKey,
    val pageKey: CmsPageKey,
    val categoryId: String? = null,
    val searchToken: String? = null,
)
