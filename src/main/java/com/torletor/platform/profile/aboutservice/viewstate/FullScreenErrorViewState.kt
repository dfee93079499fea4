/*
 * Describes a full-screen error: its visibility, title, subtitle and loading flag.
 */
package com.torletor.platform.profile.aboutservice.viewstate

data class FullScreenErrorViewState(
    val isVisible: Boolean,
    val title: String,
    val subTitle: String,
    val isLoading: Boolean
)
