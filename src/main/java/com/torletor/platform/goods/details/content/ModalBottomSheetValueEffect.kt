package com.torletor.platform.goods.details.content

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect

/**
 * Эффект для просмотра изменений значения [ModalBottomSheetState].
 *
 * @property state состояние [ModalBottomSheetState].
 * @property effect эффект для передачи [GoodsDetailsEffect].
 */
internal class ModalBottomSheetValueEffect(
    private val state: ModalBottomSheetState,
    private val effect: (GoodsDetailsEffect) -> Unit
) {

    /**
     * Must be called from composition. The sheet state and the effect callback are passed through
     * unchanged.
     */
    @Composable
    operator fun invoke() {
        ModalBottomSheetValueLaunchedEffect(
            bottomSheetState = state,
            effect = effect
        )
    }
}
