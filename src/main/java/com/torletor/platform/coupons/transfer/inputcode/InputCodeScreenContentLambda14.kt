/*
 * Composable body with no captured state that draws Loader, passing the composer and a fixed value
 * run through updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torletor.platform.coupons.transfer.inputcode

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class InputCodeScreenContentLambda14() : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int): Unit {
        return Loader(composer, updateChangedFlags(7))
    }
}
