/*
 * Restart body that calls the receiver's SimilarProductButton again with the captured modifier,
 * state and click callback. The flags given to invoke are ignored in favor of the stored
 * changedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torletor.uikit.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

internal class BatteryButtonsSimilarProductLambda(
    private val receiver: BatteryButtons,
    private val modifier: Modifier,
    private val state: BatteryButtons.BatteryState.SimilarProducts,
    private val onSimilarProductClick: () -> Unit,
    private val changedFlags: Int,
    private val default: Int,
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, changed: Int) {
        val call: @Composable () -> Unit = {
            with(receiver) {
                // Arguments are positional and must match SimilarProductButton's parameter order.
                SimilarProductButton(
                    modifier,
                    state,
                    onSimilarProductClick,
                )
            }
        }
        // Or-ing 1 sets the force bit, so the button recomposes instead of skipping. For example,
        // changedFlags 4 becomes 5.
        @Suppress("UNCHECKED_CAST")
        (call as (Composer, Int) -> Unit)(composer, updateChangedFlags(changedFlags or 1))
    }
}
