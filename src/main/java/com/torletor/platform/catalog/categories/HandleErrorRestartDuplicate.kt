/*
 * Acts as a composable wrapper that stores an error view state and an effect callback at
 * construction and passes both to HandleError on each invocation.
 */
package com.torletor.platform.catalog.categories

import androidx.compose.runtime.Composable
import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesEffect

internal class HandleErrorRestartDuplicate(
    private val onEffect: (GoodsCategoriesEffect) -> Unit,
    private val errorState: GoodsCategoriesViewState.ErrorViewState
) {

    @Composable
    operator fun invoke() {
        HandleError(
            onEffect = onEffect,
            state = errorState
        )
    }
}
