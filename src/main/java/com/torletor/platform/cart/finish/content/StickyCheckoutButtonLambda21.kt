/*
 * Re-runs BodyEnd with the arguments captured at its last composition, so Compose can restart only
 * this scope when state it read changes.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import com.torletor.platform.cart.finish.CartStickyButtonViewState

class StickyCheckoutButtonLambda21(
    private val bodyEnd: CartStickyButtonViewState.Body.CartPinned.BodyEnd,
    private val onClick: () -> Unit,
    private val enabled: Boolean,
    private val value: Long,
    private val state: MutableState<OnboardEditingCartFinishComposeState>,
    private val changed: Int
) : Function2<Composer, Int, Unit> {

    /**
     * Ors in bit 1 to force the restarted call to execute, and passes the captured change bits
     * through updateChangedFlags.
     */
    override fun invoke(composer: Composer, flags: Int) = BodyEnd(
        bodyEnd, onClick, enabled, value, state, composer, updateChangedFlags(changed or 1)
    )
}
