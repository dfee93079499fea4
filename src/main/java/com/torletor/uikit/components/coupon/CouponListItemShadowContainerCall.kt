/*
 * Captures all ShadowContainer arguments and changed flags so that the call can be replayed as a
 * (Composer, Int) function. Invoking it composes ShadowContainer with the stored color, click
 * handlers, elevation, corner radius and content.
 */
package com.torletor.uikit.components.coupon

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.graphics.Color

internal class CouponListItemShadowContainerCall(
    private val color: Color,
    private val onClick: () -> Unit,
    private val elevation: Float,
    private val cornerRadius: Float,
    private val onLongClick: () -> Unit,
    private val content: @Composable () -> Unit,
    private val changed: Int
) : Function2<Composer, Int, Unit> {
    private val call: @Composable () -> Unit = {
        ShadowContainer(
            color,
            onClick,
            elevation,
            cornerRadius,
            onLongClick,
            content
        )
    }

    override fun invoke(composer: Composer, force: Int) {
        // Компонуемая лямбда вызывается напрямую с переданным Composer
        @Suppress("UNCHECKED_CAST")
        (call as (Composer, Int) -> Unit)(composer, updateChangedFlags(changed or 1))
    }
}
