/*
 * Loads a drawable painter through painterResource inside a replaceable group opened on composer
 * under key. startReplaceGroup and endReplaceGroup must stay paired, and painterComposer and
 * changed go straight to painterResource.
 */
package com.torletor.platform.cart.finish.content

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource

fun promoPainter(
    composer: Composer,
    key: Int,
    @DrawableRes resId: Int,
    painterComposer: Composer,
    changed: Int
): Painter {
    composer.startReplaceGroup(key)
    val painter = painterResource(resId, painterComposer, changed)
    composer.endReplaceGroup()
    return painter
}
