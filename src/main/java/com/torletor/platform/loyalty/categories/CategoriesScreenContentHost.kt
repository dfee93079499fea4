/*
 * Composable callable that renders the categories screen content for the stored view model when
 * invoked.
 */
package com.torletor.platform.loyalty.categories

import androidx.compose.runtime.Composable

internal class CategoriesScreenContentHost(
    private val model: CategoriesViewModel,
    private val flags: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        CategoriesScreenContent(model)
    }
}
