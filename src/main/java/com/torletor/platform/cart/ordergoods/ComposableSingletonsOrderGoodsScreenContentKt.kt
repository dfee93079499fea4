/*
 * Defines four reusable composable lambdas for items in a lazy list. The first three draw a line
 * through DrawLine, and the fourth adds a fixed 92 dp vertical spacer.
 */
package com.torletor.platform.cart.ordergoods

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val lambda1: @Composable LazyItemScope.() -> Unit = {
    DrawLine()
}
internal val lambda2: @Composable LazyItemScope.() -> Unit = {
    DrawLine()
}
internal val lambda3: @Composable LazyItemScope.() -> Unit = {
    DrawLine()
}
internal val lambda4: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(92.dp))
}
