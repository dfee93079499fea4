/*
 * Restarts MissionUnavailableStickyBanner with the captured banner, click handler and bounds
 * callback, oring bit 1 into the captured change bits so the restarted call always executes.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.geometry.Rect
import com.torletor.platform.cart.finish.CartStickyButtonViewState

class StickyCheckoutButtonLambda6(
    private val banner: CartStickyButtonViewState.Body.MissionUnavailableBanner,
    private val onClick: () -> Unit,
    private val onBoundsChanged: (Rect) -> Unit,
    private val changed: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(
        composer: Composer,
        flags: Int
    ) = MissionUnavailableStickyBanner(banner, onClick, onBoundsChanged, composer, updateChangedFlags(changed or 1))
}
