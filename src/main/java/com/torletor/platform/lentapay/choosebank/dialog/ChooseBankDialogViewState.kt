/*
 * Text the dialog shows: a title and a description.
 */
package com.torletor.platform.lentapay.choosebank.dialog

internal data class ChooseBankDialogViewState(
    val title: String,
    val description: String
)
