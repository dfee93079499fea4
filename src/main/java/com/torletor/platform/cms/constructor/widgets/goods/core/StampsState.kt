/*
 * Groups a goods widget's stamp count, stamps bottom sheet state and sheet visibility counter.
 */
package com.torletor.platform.cms.constructor.widgets.goods.core

import com.torletor.platform.goods.StampsBottomSheetState

data class StampsState(
    val availableStamps: Int,
    val stampsBottomSheetState: StampsBottomSheetState,
    val bottomSheetVisibilityCounter: Int,
)
