/*
 * Re-runs BodyEndWithMinOrderCaption with the same captured body, caption text, click handler,
 * enabled flag, value and state, so Compose can recompose that scope by itself.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import com.torletor.platform.cart.finish.CartStickyButtonViewState

class StickyCheckoutButtonLambda23(
    private val bodyEnd: CartStickyButtonViewState.Body.CartPinned.BodyEnd,
    private val text: String,
    private val onClick: () -> Unit,
    private val enabled: Boolean,
    private val value: Long,
    private val state: MutableState<OnboardEditingCartFinishComposeState>,
    private val changed: Int
) : Function2<Composer, Int, Unit> {

    /**
     * Bit 1 forces the restarted call to run, and updateChangedFlags adjusts the captured change
     * bits before they are passed on.
     */
    override fun invoke(composer: Composer, flags: Int) = BodyEndWithMinOrderCaption(
        bodyEnd, text, onClick, enabled, value, state, composer, updateChangedFlags(changed or 1)
    )
}
