/*
 * Function object that renders OrderDetailsBottomSheetOverlay with the sheet state, focus
 * requester, view state, callbacks and scope captured at construction.
 */
package com.torletor.platform.orderdetails

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
class OrderDetailsScreenLambda28(
    changed: Int,
    private val bottomSheetState: ModalBottomSheetState,
    private val requester: FocusRequester,
    private val state: OrderDetailsViewState,
    private val onBack: () -> Unit,
    private val onFirst: (Any?) -> Unit,
    private val scope: CoroutineScope
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Every invocation passes updateChangedFlags(4097) and the same captured arguments,
        // whatever changed holds. Showing different state therefore needs a new instance.
        OrderDetailsBottomSheetOverlay(
            updateChangedFlags(4097),
            bottomSheetState,
            composer,
            requester,
            state,
            onBack,
            onFirst,
            scope
        )
    }
}
