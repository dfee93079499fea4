/*
 * Renders the goods-actions list's top bar. Its back button sends
 * GoodsActionsListEffect.Navigation.Back to onEffect rather than navigating by itself.
 */
package com.torletor.platform.goods_action.goods_action_list.android.content

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.lansatec.core.ui.components.AnimateCustomTitleAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.icemobile.lenta.prod.R
import com.torletor.platform.goods_action.goods_action_list.mvi.GoodsActionsListEffect

@Composable
internal fun AppBar(onEffect: (GoodsActionsListEffect) -> Unit) {
    // Visibility is fixed to true, so this bar is always requested as shown; the title is the
    // localized actions-list string with a divider beneath.
    AnimateCustomTitleAppBar(
        navigationAction = NavigationAction.Back(onBackClick = { onEffect(GoodsActionsListEffect.Navigation.Back) }),
        visible = true,
        title = stringResource(R.string.lp_goods_action_actions_title),
        showDivider = true,
    )
}
