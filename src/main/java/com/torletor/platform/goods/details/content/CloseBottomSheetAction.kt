/*
 * Asks for the bottom sheet to close by sending a bottom-sheet state effect with state false to
 * the effect callback.
 */
package com.torletor.platform.goods.details.content

import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect

/**
 * Закрытие [ModalBottomSheetLayout].
 *
 * @property effect эффект для передачи [GoodsDetailsEffect].
 */
internal class CloseBottomSheetAction(
    private val effect: (GoodsDetailsEffect) -> Unit
) : () -> Unit {

    override fun invoke() {
        effect(GoodsDetailsEffect.BottomSheet.State(state = false))
    }
}
