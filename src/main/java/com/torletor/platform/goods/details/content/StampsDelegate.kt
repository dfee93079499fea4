/*
 * Shows the stamp tabs of a goods page only while the stamps state marks them visible, and turns
 * each tab tap into a StampsSelected effect sent through onEffect. isEnabled only switches the
 * withParts100K option of the tabs.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.torletor.platform.goods.android.view.StampsTabs
import com.torletor.platform.goods.details.GoodsViewState
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.uikit.LocalAppDimens

@Composable
fun StampsDelegate(
    state: GoodsViewState,
    isEnabled: Boolean,
    onEffect: (GoodsDetailsEffect) -> Unit
) {
    val stampsViewState = state.stampsViewState

    if (stampsViewState.isVisible) {
        val stamps = stampsViewState.stamps
        val selectedIndex = stampsViewState.selectedIndex
        val padding = LocalAppDimens.current.mediumSpacing

        // Selecting the last tab clears the stamp selection
        val selectStamp = remember(state, onEffect) {
            { index: Int ->
                onEffect(
                    GoodsDetailsEffect.StampsSelected(
                        if (index == state.stampsViewState.stamps.lastIndex) null else index
                    )
                )
            }
        }

        // The selection lambda is remembered per state and onEffect, so it reads the last index
        // from the state that was drawn. With five stamps, tapping index 4 sends null and tapping
        // index 2 sends 2.
        StampsTabs(
            items = stamps,
            selectedIndex = selectedIndex,
            withParts100K = isEnabled,
            onTabSelected = selectStamp,
            bottomPadding = padding
        )
    }
}
