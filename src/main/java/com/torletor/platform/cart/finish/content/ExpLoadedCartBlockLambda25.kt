/*
 * Turns RectBackground into a no-argument composable by capturing its modifier, nullable
 * visibility flag, corner radius and column content, then forwarding them unchanged.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius

class ExpLoadedCartBlockLambda25(private val modifier: Modifier, private val visibility: Boolean?, private val cornerRadius: CornerRadius, private val content: @Composable ColumnScope.() -> Unit) : @Composable () -> Unit {
    @Composable
    public override fun invoke() {
        RectBackground(modifier, visibility, cornerRadius, content)
    }
}
