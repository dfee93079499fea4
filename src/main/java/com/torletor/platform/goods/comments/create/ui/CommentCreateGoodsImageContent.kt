/*
 * Composable function object that shows the goods image by handing its fixed goods info view state
 * to HandleGoodsImage.
 */
package com.torletor.platform.goods.comments.create.ui

import androidx.compose.runtime.Composable
import com.torletor.platform.goods.comments.create.viewstate.GoodsInfoViewState

private class CommentCreateGoodsImageContent(
    private val state: GoodsInfoViewState
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        HandleGoodsImage(goodsViewState = state)
    }

}
