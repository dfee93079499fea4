/*
 * Suspends the caller until the given bottom sheet finishes its hide animation.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android

import androidx.compose.material.ModalBottomSheetState

internal suspend fun hideGoodsWidgetStampsSheet(
    modalBottomSheetState: ModalBottomSheetState,
) {
    modalBottomSheetState.hide()
}
