/*
 * Composable function object that draws the goods bottom sheet body by passing its captured view
 * state, effect sink, coroutine scope and sheet state to GoodsBottomSheetContent.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import com.torletor.platform.goods.details.BottomSheetViewState
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import kotlinx.coroutines.CoroutineScope

internal class BottomSheetLambda1(
    private val state: BottomSheetViewState,
    private val onEffect: (GoodsDetailsEffect) -> Unit,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // All four captured values are passed through unchanged.
        GoodsBottomSheetContent(state = state, effect = onEffect, scope = scope, sheetState = sheetState)
    }
}
