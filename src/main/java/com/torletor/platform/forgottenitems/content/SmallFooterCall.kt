/*
 * Captures the text input value, the device error flag, the loading flag and the order callback,
 * and passes them by name to ForgottenItemsSmallFooter when invoked, ignoring the Composer and
 * Int.
 */
package com.torletor.platform.forgottenitems.content

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

private class SmallFooterCall(
    private val modifier: Modifier,
    private val textInputValue: String,
    private val hasErrorIsDevices: Boolean,
    private val smallFooterButtonLoading: Boolean,
    private val toOrderGeneral: () -> Unit,
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) = ForgottenItemsSmallFooter(
        modifier = modifier,
        textInputValue = textInputValue,
        hasErrorIsDevices = hasErrorIsDevices,
        smallFooterButtonLoading = smallFooterButtonLoading,
        toOrderGeneral = toOrderGeneral,
    )
}
