/*
 * Defers a call to the model-based ForgottenItemsScreenContentRedesign with the captured view
 * model and online flag, ignoring both invoke arguments.
 */
package com.torletor.platform.forgottenitems.content

import androidx.compose.runtime.Composer

import com.torletor.platform.forgottenitems.ForgottenItemsViewModel

private class ScreenContentCall(
    private val model: ForgottenItemsViewModel,
    private val isOnline: Boolean
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        ForgottenItemsScreenContentRedesign(
            model = model,
            isOnline = isOnline
        )
    }
}
