/*
 * Draws a clickable cancel label in the textInput color. A click sends PromoEffect.Cancel.Start
 * through a remembered CancelStartAction. The label is drawn only when shouldExecute allows it;
 * otherwise the composer skips to the end of the group.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.torletor.platform.cart.common.mvi.effect.PromoEffect
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.components.Texts

class CancelButtonContent(
    private val onEvent: (PromoEffect) -> Unit,
) : (Composer, Int) -> Unit {
    override operator fun invoke(p1: Composer, p2: Int) {
        if (p1.shouldExecute(p2 and 3 != 2, p2 and 1)) {

            // Keyed on onEvent, so the click action is rebuilt only when the callback instance
            // changes.
            val onClick = remember(onEvent) { CancelStartAction(onEvent) }

            Texts.Footnote1SemiBold(
                modifier = Modifier.clickable(onClick = onClick),
                text = stringResource(com.icemobile.lenta.prod.R.string.lp_core_cart_android_cancel),
                color = LocalAppColors.current.textInput,
            )
        } else {
            // Skipping keeps the label and its remembered click action from the previous
            // composition.
            p1.skipToGroupEnd()
        }
    }
}
