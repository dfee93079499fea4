/*
 * Wraps a call to StickyBottomButtons in a stored composable lambda. The constructor captures the
 * cart state, ten click actions, the quantity-text callback, the nullable onboarding-params
 * callback, eleven Boolean flags, the text and two composable slots. invoke hands these to
 * StickyBottomButtons unchanged, in the order they were declared.
 */
package com.torletor.platform.goods.common.content

import androidx.compose.runtime.Composable
import com.torletor.platform.goods.common.viewstates.CartState
import com.torletor.platform.goods.entity.listing.CustomQtyOnboardingParams

class StickyBottomButtonsLambda0(
    private val state: CartState,
    private val onAction1: () -> Unit,
    private val onAction2: () -> Unit,
    private val onAction3: () -> Unit,
    private val onAction4: () -> Unit,
    private val onAction5: () -> Unit,
    private val onAction6: () -> Unit,
    private val onAction7: () -> Unit,
    private val onAction8: () -> Unit,
    private val onQtyChange: (String) -> Unit,
    private val flag11: Boolean,
    private val onOnboardingParams: ((CustomQtyOnboardingParams) -> Unit)?,
    private val flag13: Boolean,
    private val text: String,
    private val flag15: Boolean,
    private val flag16: Boolean,
    private val flag17: Boolean,
    private val flag18: Boolean,
    private val flag19: Boolean,
    private val flag20: Boolean,
    private val flag21: Boolean,
    private val flag22: Boolean,
    private val flag23: Boolean,
    private val onAction9: () -> Unit,
    private val onAction10: () -> Unit,
    private val content1: @Composable () -> Unit,
    private val content2: @Composable () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Arguments are positional and many share the types () -> Unit or Boolean, so swapping two
        // neighbours still compiles but silently swaps behaviour. Keep this list aligned with
        // StickyBottomButtons' parameters.
        StickyBottomButtons(state, onAction1, onAction2, onAction3, onAction4, onAction5,
	onAction6, onAction7, onAction8, onQtyChange, flag11, onOnboardingParams, flag13, text, flag15, flag16, flag17, flag18, flag19, flag20, flag21, flag22, flag23, onAction9, onAction10, content1, content2)
    }
}
