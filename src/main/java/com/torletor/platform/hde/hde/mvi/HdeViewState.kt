/*
 * Display-ready values with the HDE flags and URL, resolved error texts, and web page visibility
 * flags.
 */
package com.torletor.platform.hde.hde.mvi

data class HdeViewState(
    val hdeIsLoading: Boolean,
    val hdeIsError: Boolean,
    val hdeUrl: String?,
    val hdeIsLoaded: Boolean,
    val webErrorTitle: String?,
    val webErrorSubtitle: String?,
    val webShowsError: Boolean,
    val webShowsPage: Boolean,
    val webIsLoading: Boolean
)
