/*
 * Holds the tutorial screen's launch options: the first-time flag, the open-screen source and
 * full-screen mode.
 */
package com.torletor.platform.loyalty.tutorial

import com.torletor.platform.loyalty.analytics.additional.TutorialOpenScreenSource

data class TutorialArguments(
    val isFirstTime: Boolean,
    val openScreenSource: TutorialOpenScreenSource,
    val isFullScreen: Boolean,
)
