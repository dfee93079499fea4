/*
 * Zero-argument callback that hides a modal bottom sheet.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class BottomSheetLambda0(
    private val state: ModalBottomSheetState,
    private val scope: CoroutineScope,
) : () -> Unit {
    override fun invoke() {
        // hide() is a suspend call, so it runs in a coroutine launched in the captured scope
        // instead of inline; the launched Job is not kept.
        scope.launch { state.hide() }
    }
}
