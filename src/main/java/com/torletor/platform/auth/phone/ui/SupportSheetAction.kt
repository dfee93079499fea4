/*
 * Runs one of two merged no-argument actions on a shared untyped callback: variant 0 sends
 * CloseSupport, and any other variant sends a NeedScrollToTop effect with false.
 */
package com.torletor.platform.auth.phone.ui

import com.torletor.platform.auth.phone.intent.EnterPhoneIntent
import com.lansatec.cardnumberone.CardHomeStore

private class SupportSheetAction(
    private val function: (Any) -> Unit,
    private val variant: Int,
) : () -> Unit {
    // The variant selects which of the merged actions runs.
    override fun invoke(): Unit = when (variant) {
            0 -> function(EnterPhoneIntent.CloseSupport)
            else -> function(CardHomeStore.Effect.NeedScrollToTop(false))
        }
}
