/*
 * Lists the actions and events the paper-receipt settings screen can send, as a sealed set, so a
 * `when` over them can cover every case.
 */
package com.torletor.platform.profile.settings.paperreceipt.intent

sealed interface PaperReceiptIntent {

    /**
     * When only a title is given, the url falls back to the receipt refusal document address.
     */
    data class Web(
        val title: String,
        val url: String = "https://shop.example/api/doc/get?url=/refusalprintreceipts",
    ) : PaperReceiptIntent

    data object DisableShown : PaperReceiptIntent

    data object PopupShown : PaperReceiptIntent

    data object ConfirmPressed : PaperReceiptIntent

    data class Change(val emailReceiptEnabled: Boolean) : PaperReceiptIntent

    data object TermsPressed : PaperReceiptIntent

    data object DisablePressed : PaperReceiptIntent

    data object Close : PaperReceiptIntent
}
