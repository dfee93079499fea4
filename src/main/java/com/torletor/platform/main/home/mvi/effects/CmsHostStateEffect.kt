package com.torletor.platform.main.home.mvi.effects

import com.torletor.platform.cms.constructor.host.CmsConstructorHostState

sealed interface CmsHostStateEffect : HomeEffect {
    data class HostStateChanged(val hostState: CmsConstructorHostState?) : CmsHostStateEffect
    data class SearchWidgetPresent(val present: Boolean) : CmsHostStateEffect
}
