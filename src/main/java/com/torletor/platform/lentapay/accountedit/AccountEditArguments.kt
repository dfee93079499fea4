/*
 * Holds the account id and title that the account-edit screen is opened with.
 */
package com.torletor.platform.lentapay.accountedit

data class AccountEditArguments(
    val accountId: String,
    val accountTitle: String
)
