/*
 * Draws the overlay background inside an animated visibility block. The box takes the theme's
 * translucent color when visible and its transparent color otherwise, and it sends clicks to
 * onEffect through ClickLambda without a visual indication.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape

import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.extensions.clickableWithoutIndication

class OverlayBackgroundLambda(
    private val modifier: Modifier,
    private val visible: Boolean,
    private val onEffect: (GoodsDetailsEffect) -> Unit,
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {

    /**
     * The animated visibility scope and the changed flags are not read, so the body runs on every
     * call.
     */
    override fun invoke(animatedVisiblityScope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        val color: Color
        // Each branch reads its color inside its own keyed replace group, so the composer can tell
        // the two reads apart when visible flips.
        if (visible) {
            composer.startReplaceGroup(-2129490266)
            color = composer.consume(LocalAppColors).translucent
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(-2129412890)
            color = composer.consume(LocalAppColors).transparent
            composer.endReplaceGroup()
        }
        // The background goes on the modifier passed in, so whatever size the caller set decides
        // the area that is tinted and takes the click.
        val backgroundModifier = modifier.background(color = color, shape = RectangleShape)
        // The click handler is remembered and recreated only when onEffect changes
        val effectChanged = composer.changed(onEffect)
        var onClick = composer.rememberedValue()
        if (effectChanged || onClick === Composer.Empty) {
            onClick = ClickLambda(onEffect)
            composer.updateRememberedValue(onClick)
        }
        @Suppress("UNCHECKED_CAST")
        Box(
            backgroundModifier.clickableWithoutIndication(onClick as () -> Unit),
            composer,
            0
        )
    }
}
