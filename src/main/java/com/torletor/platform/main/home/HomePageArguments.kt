/*
 * Launch arguments for the home page; defaults give source OTHER, no extra flows and no scroll
 * target.
 */
package com.torletor.platform.main.home

import com.torletor.platform.main.analytics.HomePageSource

data class HomePageArguments(
    val source: HomePageSource = HomePageSource.OTHER,
    val initialFlags: List<HomePageAdditionalFlow> = emptyList(),
    val scrollToRelationId: Int? = null,
)
