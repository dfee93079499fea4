/*
 * Holds the category tiles widget state, which starts loading with an empty links widget and no
 * error.
 */
package com.lansatec.clubs.appdiscovery.mvi.substates

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget

data class CategoryTilesState(
    val widget: CmsConstructorWidget.Links = CmsConstructorWidget.Links(0, "", emptyList()),
    val isLoading: Boolean = true,
    val error: BaseNetworkError? = null
)
