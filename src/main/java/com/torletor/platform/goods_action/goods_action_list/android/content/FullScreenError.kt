/*
 * Shows a full-screen error for the goods-actions list, built from an Error content state. Its
 * button hands a reload request back to the caller through onEffect.
 */
package com.torletor.platform.goods_action.goods_action_list.android.content

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.lansatec.core.error.android.error.ErrorScreen
import com.icemobile.lenta.prod.R
import com.torletor.platform.goods_action.goods_action_list.android.GoodsActionsListViewState
import com.torletor.platform.goods_action.goods_action_list.mvi.GoodsActionsListEffect

@Composable
internal fun FullScreenError(
    error: GoodsActionsListViewState.ContentType.Error,
    onEffect: (GoodsActionsListEffect) -> Unit
) {
    // showRetry follows error.isLoading. The button emits Items.FirstPage.Request, so the caller
    // reloads the list starting from the first page.
    ErrorScreen(
        title = error.title,
        subtitle = error.subTitle,
        buttonText = stringResource(R.string.lp_core_listing_android_update),
        showRetry = error.isLoading,
        onAction = { onEffect(GoodsActionsListEffect.Items.FirstPage.Request) }
    )
}
