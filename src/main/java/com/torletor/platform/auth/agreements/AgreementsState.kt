/*
 * Immutable agreements screen data; after creation only errorCode and isLoading change.
 */
package com.torletor.platform.auth.agreements

data class AgreementsState(
    val errorCode: Int?,
    val url: String,
    val content: String,
    val title: String,
    val isLoading: Boolean
)
