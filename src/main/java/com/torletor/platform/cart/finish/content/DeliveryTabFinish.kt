/*
 * Renders one row of the cart finish screen for the chosen receiving method: an icon, a title, an
 * optional address line and, when the state allows, a trailing chevron. All content comes from
 * TabSelectedAddressViewState, and the only output is an OpenCheckoutAddress navigation effect
 * sent through onEffect. The isClickable flag decides both whether a tap sends that effect and
 * whether the chevron is drawn, so the arrow shows only when a tap does something.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.finish.TabSelectedAddressViewState
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts

@Composable
internal fun DeliveryTabFinish(
    onEffect: (CartFinishEffect) -> Unit,
    state: TabSelectedAddressViewState
) {
    // Read once and reused for the row's horizontal padding and the chevron's start padding.
    val largeSpacing = LocalAppDimens.current.largeSpacing

    Row(
        modifier = Modifier
            .padding(horizontal = largeSpacing, vertical = 24.dp)
            .clickable {
                // The clickable modifier is applied in every case, so the row still reacts to
                // touch; this check only decides whether an effect is sent, creating a new
                // OpenCheckoutAddress on each tap.
                if (state.isClickable) {
                    onEffect(
                        CartFinishEffect.Navigation.OpenCheckoutAddress()
                    )
                }
            }
            .fillMaxWidth()
            .testTag("ReceiveMethodInfo"),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = state.icon),
            contentDescription = null,
            modifier = Modifier
                .padding(end = LocalAppDimens.current.largeSpacing)
                .scale(scaleX = if (state.isIconMirrored) -1f else 1f, scaleY = 1f),
            colorFilter = if (state.isIconGrayscale) {
                // The matrix is rebuilt on each recomposition while isIconGrayscale is true;
                // otherwise colorFilter is null and the icon keeps its own colours.
                val cm = ColorMatrix().apply {
                    setToSaturation(0f) // 0 to turn off, 1 for normal saturation
                }
                ColorFilter.colorMatrix(cm)
            } else null
        )

        // Weight with fill true gives the texts all width left over after the icon and chevron,
        // keeping the chevron at the row's end.
        Column(
            modifier = Modifier
                .weight(1f, true),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Texts.BodyMedium(
                text = state.title
            )

            val address = state.address
            // With a null address only the title is shown, and spacedBy adds no gap below it.
            if (address != null) {
                Texts.Footnote1Medium(
                    text = address,
                    color = LocalAppColors.current.textSecondary
                )
            }
        }

        if (state.isClickable) {
            Icon(
                painter = painterResource(id = R.drawable.lp_core_uikit_ic_chevron_right_24),
                contentDescription = null,
                tint = LocalAppColors.current.mainPrimary,
                modifier = Modifier
                    .padding(start = largeSpacing)
            )
        }
    }
}
