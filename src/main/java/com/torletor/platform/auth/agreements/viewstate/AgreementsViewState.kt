/*
 * Ready-to-render agreements screen data, where the error texts are null when no error is shown.
 */
package com.torletor.platform.auth.agreements.viewstate

data class AgreementsViewState(
    val title: String,
    val url: String,
    val content: String,
    val errorTitle: String?,
    val errorSubtitle: String?,
    val showsError: Boolean,
    val showsPage: Boolean,
    val isLoading: Boolean,
)
