/*
 * Pairs the available stamp count with the stamps bottom-sheet state.
 */
package com.torletor.platform.catalog.similar.mvi

import com.torletor.platform.goods.StampsBottomSheetState

data class StampsState(
    val availableStamps: Int,
    val stampsBottomSheetState: StampsBottomSheetState
)
