package com.torletor.platform.loyalty.categories

import androidx.compose.runtime.Composable
import com.torletor.platform.loyalty.categories.mvi.CategoriesEffect
import com.lansatec.core.ui.components.DefaultApplicationBackground

internal class DefaultBackgroundContent(
    private val onEffect: (CategoriesEffect) -> Unit,
    private val viewState: CategoriesViewState,
    private val content: @Composable () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        DefaultApplicationBackground {
            // The body is built and invoked at once inside the application background, so it draws
            // over that background.
            CategoriesScreenBody(
                onEffect = onEffect,
                viewState = viewState,
                content = content,
            )()
        }
    }
}
