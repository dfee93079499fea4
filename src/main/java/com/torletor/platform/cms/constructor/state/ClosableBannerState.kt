/*
 * Immutable snapshot of one closable banner. CmsConstructorScreenState's default has banner and
 * reason null, show false and canBeHidden true.
 */
package com.torletor.platform.cms.constructor.state

import com.torletor.platform.cms.constructor.entity.ClosableBannerHideReasonType
import com.torletor.platform.entity.main.ClosableBanner

data class ClosableBannerState(
    val isLoading: Boolean,
    val banner: ClosableBanner?,
    val reason: ClosableBannerHideReasonType?,
    val show: Boolean,
    val canBeHidden: Boolean,
    val advtReference: String,
    val advtText: String,
)
