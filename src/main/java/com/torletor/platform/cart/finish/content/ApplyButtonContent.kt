/*
 * Draws the promo apply control, a row holding an apply label and an arrow icon. A click clears
 * focus and sends PromoEffect.ApplyPromo through onEvent. The enabled flag only decides whether
 * the row reacts to clicks, and active only picks the label color and the icon. So a row can look
 * inactive and still be clickable. Each invoke with a Composer either draws the row or skips the
 * group.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torletor.platform.cart.common.mvi.effect.PromoEffect
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts

class ApplyButtonContent(
    private val enabled: Boolean,
    private val focusManager: FocusManager,
    private val onEvent: (PromoEffect) -> Unit,
    private val active: Boolean,
) : (Composer, Int) -> Unit {
    override operator fun invoke(p1: Composer, p2: Int) {
        // When the low two bits of p2 equal 2, the call's inputs are unchanged. For p2 = 6, 6 and
        // 3 is 2, so shouldExecute may skip.
        if (p1.shouldExecute(p2 and 3 != 2, p2 and 1)) {
            Row(
                modifier = Modifier
                    .padding(end = 3f.dp)
                    .clickable(enabled) {
                        // Focus is cleared before the effect is sent, so the input loses focus on
                        // every apply click.
                        focusManager.clearFocus()
                        onEvent(PromoEffect.ApplyPromo)
                    },
                verticalAlignment = Alignment.CenterVertically,
            ) {

                Texts.Footnote1SemiBold(
                    modifier = Modifier.padding(end = LocalAppDimens.current.smallSpacing),
                    text = stringResource(com.icemobile.lenta.prod.R.string.lp_cart_apply),
                    color = if (active) LocalAppColors.current.textInput else LocalAppColors.current.textSecondary,
                )
                Image(
                    modifier = Modifier.size(size = 24f.dp),
                    painter = if (active) {
                        painterResource(id = com.icemobile.lenta.prod.R.drawable.ic_core_uikit_right_arrow_circle)
                    } else {
                        painterResource(id = com.icemobile.lenta.prod.R.drawable.lp_core_uikit_ic_arrow_right_bg_24)
                    },
                    contentDescription = null,
                )
            }
        } else {
            p1.skipToGroupEnd()
        }
    }
}
