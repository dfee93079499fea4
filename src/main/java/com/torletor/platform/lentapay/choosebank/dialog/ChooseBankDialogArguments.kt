/*
 * Carries the single URL the choose-bank dialog is opened with.
 */
package com.torletor.platform.lentapay.choosebank.dialog

data class ChooseBankDialogArguments(
    val url: String
)
