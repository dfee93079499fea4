/*
 * Calls CategoriesSuggestions as a composable function object, keeping the effect callback,
 * category list, nullable keyboard controller and focus manager in fields so each invocation
 * passes the same four arguments in the same order.
 */
package com.torletor.platform.catalog.search.content.unified

import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

import com.torletor.platform.goods.entity.Category
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect

internal class CategoriesSuggestionsRestartLambda(
    private val function: (GoodsSearchEffect) -> Unit,
    private val categories: List<Category>,
    private val controller: SoftwareKeyboardController?,
    private val manager: FocusManager,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        CategoriesSuggestions(function, categories, controller, manager)
    }
}
