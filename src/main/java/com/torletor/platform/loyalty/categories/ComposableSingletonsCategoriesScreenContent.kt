/*
 * Keeps fixed composable lambdas for the categories list's items in an object, so each is a single
 * instance that is reused rather than rebuilt every time it is used.
 */
package com.torletor.platform.loyalty.categories

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Suppress("MaxLineLength", "FUNCTION_NAME", "ClassName")
object ComposableSingletonsCategoriesScreenContentKt {
    /**
     * A 96 dp gap list item.
     */
    val largeSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(96.dp))
    }

    val subtitle: @Composable LazyItemScope.() -> Unit = {
        SubtitleContent()
    }

    /**
     * An 18 dp gap list item.
     */
    val smallSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(18.dp))
    }
}
