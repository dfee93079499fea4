/*
 * Passes three flags and a visibility callback to CartFinishImeTabBarVisibilityEffect under the
 * same names, so the effect sees exactly the values captured at construction.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.runtime.Composable

internal class ImeTabBarVisibilityContent(
    private val isFirst: Boolean,
    private val isSecond: Boolean,
    private val isThird: Boolean,
    private val onVisibility: (Boolean) -> Unit,
) {

    @Composable
    operator fun invoke() {
        CartFinishImeTabBarVisibilityEffect(
            isFirst = isFirst,
            isSecond = isSecond,
            isThird = isThird,
            onVisibility = onVisibility,
        )
    }
}
