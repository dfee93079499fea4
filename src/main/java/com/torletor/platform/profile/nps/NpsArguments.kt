/*
 * Holds the three rating titles and the source passed into the NPS subcomponent.
 */
package com.torletor.platform.profile.nps

import com.torletor.platform.profile.analytics.NpsSource

data class NpsArguments(
    val lowRatingTitle: String,
    val mediumRatingTitle: String,
    val highRatingTitle: String,
    val source: NpsSource,
)
