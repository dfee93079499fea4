/*
 * Describes the comments bottom sheet: whether it is visible, and a body that can only be the
 * sorting list.
 */
package com.torletor.platform.goods.comments.all.viewstate

import kotlinx.collections.immutable.ImmutableList

data class BottomSheetViewState(
    val isShow: Boolean,
    val body: Body.SortingBottomSheetViewState,
) {
    sealed class Body {
        data class SortingBottomSheetViewState(
            val title: String,
            val sortTypes: ImmutableList<SortType>,
        ) : Body()
    }
}
