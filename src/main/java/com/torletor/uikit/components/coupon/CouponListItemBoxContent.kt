/*
 * Adapts a BoxScope content lambda into a (Composer, Int) function. Invoking it composes the
 * content inside a Box that fills all available space and aligns it to the top start. The caller's
 * Composer and changed flags are passed straight through.
 */
package com.torletor.uikit.components.coupon

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Размещает контент в Box на всю доступную площадь
 */
internal class CouponListItemBoxContent(
    private val content: @Composable BoxScope.() -> Unit
) : Function2<Composer, Int, Unit> {
    /**
     * Built once per instance, so every invoke composes this same wrapper around the stored
     * content.
     */
    private val box: @Composable () -> Unit = {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            content()
        }
    }

    override fun invoke(composer: Composer, changed: Int) {
        // Компонуемая лямбда вызывается напрямую с переданным Composer
        @Suppress("UNCHECKED_CAST")
        (box as (Composer, Int) -> Unit)(composer, changed)
    }
}
