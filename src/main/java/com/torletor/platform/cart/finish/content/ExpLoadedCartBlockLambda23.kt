/*
 * Wraps column-scoped content in a Column so callers can pass block content as a plain no-argument
 * composable.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

class ExpLoadedCartBlockLambda23(private val content: @Composable ColumnScope.() -> Unit) : @Composable () -> Unit {
    @Composable
    public override fun invoke() {
        // The Column spans the parent's full width, stacks children from the top and aligns them
        // to the start edge.
        Column(
            modifier = Modifier.fillMaxWidth(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            content = content
        )
    }
}
