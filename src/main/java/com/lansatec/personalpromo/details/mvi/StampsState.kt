/*
 * Bundles an available stamps count with the stamps bottom-sheet state.
 */
package com.lansatec.personalpromo.details.mvi

import com.torletor.platform.goods.StampsBottomSheetState

data class StampsState(
    val availableStamps: Int,
    val stampsBottomSheetState: StampsBottomSheetState,
)
