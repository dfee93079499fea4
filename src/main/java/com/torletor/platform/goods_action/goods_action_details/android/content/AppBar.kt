/*
 * Top app bar for the screen; its back button sends GoodsActionDetailsEffect.Navigation.Back
 * through onEffect, and nothing is drawn while loading.
 */
package com.torletor.platform.goods_action.goods_action_details.android.content

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.lansatec.core.ui.components.AnimateCustomTitleAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.torletor.platform.goods_action.goods_action_details.mvi.GoodsActionDetailsEffect

@Composable
fun AppBar(
    isTitleShown: State<Boolean>,
    isLoading: State<Boolean>,
    title: String,
    customTitle: @Composable (() -> Unit),
    onEffect: (GoodsActionDetailsEffect) -> Unit,
) {
    // Keyed on onEffect, so the same back lambda is kept across recompositions until onEffect
    // changes.
    val onBack = remember(onEffect) { {
        onEffect(GoodsActionDetailsEffect.Navigation.Back)
    } }
    // Reading these State values here makes the bar recompose when they change.
    if (!isLoading.value) {
        AnimateCustomTitleAppBar(
            visible = isTitleShown.value,
            title = title,
            navigationAction = NavigationAction.Back(
                onBackClick = onBack,
            ),
            content = { customTitle() },
        )
    }
}
