/*
 * Represents the outcome of loading page types as a sealed set of states, so a `when` over
 * `PagesTypesInfo` can be exhaustive and every new case must be handled there.
 */
package com.torletor.platform.actionpreview.actionpreview.mvi

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.action_preview.NonClickAreaSelector
import com.torletor.platform.action_preview.PreviewActionButtonSelector
import com.torletor.platform.action_preview.PromoTextSelector
import com.torletor.platform.cms.constructor.state.CmsConstructorScreenState

sealed interface PagesTypesInfo {
    data object Loading : PagesTypesInfo

    data class NetworkError(val baseNetworkError: BaseNetworkError) : PagesTypesInfo

    /**
     * Every field has a default, so `Success()` alone gives an empty title, a default CMS screen
     * state and selectors that are all null.
     */
    data class Success(
        val title: String = "",
        val cmsConstructorScreenState: CmsConstructorScreenState = CmsConstructorScreenState(),
        val selectors: Selectors = Selectors()
    ) : PagesTypesInfo {
        data class Selectors(
            val promoTextSelector: PromoTextSelector? = null,
            val nonClickAreaSelector: NonClickAreaSelector? = null,
            val previewActionButtonSelector: PreviewActionButtonSelector? = null,
        )
    }

    data object ActivityFalse : PagesTypesInfo
}
