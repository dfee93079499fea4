/*
 * Composable body that draws the order details content and then the overlay on top of it, both
 * from the current value of stateHolder.
 */
package com.torletor.platform.orderdetails

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
class OrderDetailsScreenLambda8(
    private val onFirst: (Any?) -> Unit,
    private val onBack: () -> Unit,
    private val scope: CoroutineScope,
    private val requester: FocusRequester,
    private val bottomSheetState: ModalBottomSheetState,
    private val onDismiss: () -> Unit,
    private val stateHolder: MutableState<OrderDetailsViewState>
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Skipped when the low two bits of changed equal 2 and the composer allows it, as with
        // changed = 2; the body then ends at skipToGroupEnd.
        if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
            // Reading the MutableState during composition makes this body recompose when a new
            // value is set. Each read gives the value current at that point.
            val value1 = stateHolder.value
            // onFirst fills two argument positions here, so both receive the same callback.
            OrderDetailsScreenContent(onFirst, value1, onFirst, onBack, composer, 3462)
            val value2 = stateHolder.value
            OrderDetailsScreenOverlay(232454, bottomSheetState, composer, requester, value2, onDismiss, onFirst, scope)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
