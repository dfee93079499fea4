/*
 * Immutable state for the whole constructor screen. Every field has a default, so
 * CmsConstructorScreenState() builds a usable start state.
 */
package com.torletor.platform.cms.constructor.state

import com.torletor.platform.cms.constructor.entity.CmsConstructorListItem
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.entity.toggles.BannersScrollingSettings
import com.torletor.platform.inappstories.InAppStoryState

data class CmsConstructorScreenState(
    val isLoading: Boolean = true,
    val isRefreshing: Boolean = false,
    val isCmsContentLoaded: Boolean = false,
    val items: List<CmsConstructorListItem> = emptyList(),
    val preloads: List<CmsConstructorWidget> = emptyList(),
    val resultWidgets: List<CmsConstructorWidgetState> = emptyList(),
    val inAppStoryState: InAppStoryState = InAppStoryState(),
    val closableBannerState: ClosableBannerState = ClosableBannerState(
        isLoading = false,
        banner = null,
        reason = null,
        show = false,
        canBeHidden = true,
        advtReference = "",
        advtText = "",
    ),
    val hiddenClosableBannersIds: List<String> = emptyList(),
    val bannersScrollingSettings: BannersScrollingSettings = BannersScrollingSettings(),
    val bannerMainAutoScrollCounter: Long = 0L,
    val customSearchHint: String? = null,
    val animatedSearchHint: String? = null,
    val error: Throwable? = null
)
