/*
 * Composable callback that either draws DefaultApplicationBackground_3IgeMak or skips; when it
 * draws, it supplies as content a remembered Lambda25 built from the captured state and function.
 */
package com.torletor.platform.cart.editaddresscheckout

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import com.lansatec.core.ui.components.DefaultApplicationBackground_3IgeMak
import com.torletor.platform.cart.editaddresscheckout.mvi.EditAddressCheckoutEffect

internal class EditAddressCheckoutScreenLambda23(
    private val state: EditAddressCheckoutViewState,
    private val function: (EditAddressCheckoutEffect) -> Unit
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // When the low two bits of changed equal 2, the first argument is false and the composer
        // may skip to the group end; for changed 6, 6 and 3 gives 2.
        if (composer.shouldExecute((changed and 0x3) != 0x2, changed and 0x1)) {
            DefaultApplicationBackground_3IgeMak(
                null,
                0L,
                rememberComposableLambda(
                    -1136521225,
                    true,
                    EditAddressCheckoutScreenLambda25(state, function),
                    composer,
                    0x36
                ),
                composer,
                0x180,
                3
            )
        } else composer.skipToGroupEnd()
    }
}
