/*
 * Immutable load state for one widget. isLoading, isContentLoaded and isError have no defaults, so
 * every caller must set them.
 */
package com.torletor.platform.cms.constructor.state

import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget

data class CmsConstructorWidgetState(
    val isLoading: Boolean,
    val needRefresh: Boolean = false,
    val needRefreshBySwipe: Boolean = false,
    val isContentRequested: Boolean = false,
    val isContentLoaded: Boolean,
    val isError: Boolean,
    val widget: CmsConstructorWidget?
)
