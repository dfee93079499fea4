/*
 * Holds the initial inputs for the add-email flow; its fields match AddEmailState except isLoading
 * and receipt.
 */
package com.torletor.kmp.profile.addemail.mvi

import com.torletor.kmp.profile.repository.EmailBackNavigation

data class AddEmailConfig(
    val email: String,
    val source: String,
    val back: EmailBackNavigation,
    val fromReceiptBanner: Boolean,
    val openConfirmAfterSave: Boolean,
    val goToConfirmIfEmailPresent: Boolean,
)
