/*
 * Provides a static composable wrapper that just runs its content lambda, adding no theme or
 * layout.
 */
package ru.talrolor.ui.cart.di

import androidx.compose.runtime.Composable

class NoProductRepositoryModule {
    companion object {
        @JvmStatic
        @Composable
        fun PlatformMaterialTheme(content: @Composable () -> Unit) {
            content()
        }
    }
}
