/*
 * Composable function object that renders the goods name, an AnnotatedString fixed at
 * construction, through HandleGoodsName.
 */
package com.torletor.platform.goods.comments.create.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString

private class CommentCreateGoodsNameContent(private val name: AnnotatedString) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        HandleGoodsName(name = name)
    }

}
