/*
 * Screen state for the add-email flow: the config fields plus a loading flag and an optional
 * receipt context.
 */
package com.torletor.kmp.profile.addemail.mvi

import com.torletor.kmp.profile.repository.EmailBackNavigation

data class AddEmailState(
    val email: String,
    val isLoading: Boolean,
    val source: String,
    val back: EmailBackNavigation,
    val fromReceiptBanner: Boolean,
    val openConfirmAfterSave: Boolean,
    val goToConfirmIfEmailPresent: Boolean,
    val receipt: EmailReceiptContext?,
)
