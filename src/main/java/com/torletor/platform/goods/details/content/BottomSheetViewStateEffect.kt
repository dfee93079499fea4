package com.torletor.platform.goods.details.content

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import com.torletor.platform.goods.details.BottomSheetViewState
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect

/**
 * Эффект для просмотра изменений [BottomSheetViewState] и действий с [ModalBottomSheetState].
 *
 * @property state состояние [BottomSheetViewState].
 * @property modalState состояние [ModalBottomSheetState].
 * @property effect эффект для передачи [GoodsDetailsEffect].
 */
internal class BottomSheetViewStateEffect(
    private val state: BottomSheetViewState,
    private val modalState: ModalBottomSheetState,
    private val effect: (GoodsDetailsEffect) -> Unit
) {

    /**
     * Must be called from composition. The three constructor values go to the launched effect as
     * they are, with no copying or mapping here.
     */
    @Composable
    operator fun invoke() {
        // What the effect watches and when it restarts is decided by
        // BottomSheetViewStateLaunchedEffect.
        BottomSheetViewStateLaunchedEffect(
            state = state,
            bottomSheetState = modalState,
            effect = effect
        )
    }
}
