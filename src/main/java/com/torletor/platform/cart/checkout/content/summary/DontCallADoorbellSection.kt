/*
 * Renders a checkout row where a delivery customer can ask not to have the doorbell rung, shown
 * only for one experiment variant. DontCallADoorbellSection reads the view state, decides whether
 * the row appears, and builds the callback that turns each switch flip into two effects.
 * DontCallADoorbellToggle holds no state of its own and only lays out an icon, a title and
 * description column, and a switch. The switch position comes from the view state passed in, not
 * from anything remembered here.
 */
package com.torletor.platform.cart.checkout.content.summary

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.checkout.content.SwitchWithCheckedSemantics
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.viewstate.CheckoutViewStateNew
import com.torletor.platform.toggle.ExpWithoutADoorbellType
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts

@Composable
fun DontCallADoorbellSection(viewState: CheckoutViewStateNew, onEffect: (CheckoutEffect) -> Unit) {
    // The row is hidden for pickup orders and for any experiment value other than TEST_A; when
    // hidden nothing is emitted, so the row takes no space.
    if (viewState.expWithoutADoorbell == ExpWithoutADoorbellType.TEST_A && !viewState.isPickup) {
        val checked = viewState.withoutADoorbellChecked
        // Keyed on onEffect, so the lambda is rebuilt only when the handler instance changes and
        // the toggle gets the same callback across recompositions.
        val onCheckedChange = remember(onEffect) {
            { isChecked: Boolean ->
                onEffect(CheckoutEffect.DoorBellSettings.SwitchWithoutDoorbellStatus(isChecked))
                // Analytics is sent after the status change, with the same new value: turning the
                // switch on sends SwitchWithoutDoorbellStatus(true), then
                // WithoutDoorbellPressed(true).
                onEffect(CheckoutEffect.Analytics.WithoutDoorbellPressed(isChecked))
            }
        }
        DontCallADoorbellToggle(checked, onCheckedChange)
    }
}


@Composable
fun DontCallADoorbellToggle(checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .testTag("DontCallADoorbellContainer"),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        // contentDescription is null, so screen readers skip the icon. It is centred vertically on
        // its own, while the row as a whole aligns children to the top.
        Icon(
            painter = painterResource(id = R.drawable.ip_core_uikit_disable_bell),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(end = LocalAppDimens.current.largeSpacing),
            tint = LocalAppColors.current.mainPrimary,
        )

        // weight(1f) gives the text column all the width left after the icon and switch, so long
        // text wraps within two lines instead of pushing the switch off screen.
        Column(
            modifier = Modifier
                .wrapContentSize()
                .weight(1f),
            verticalArrangement = Arrangement.spacedBy(6.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Texts.BodyMedium(
                text = stringResource(id = R.string.lp_cart_dont_call_a_doorbell_title),
                modifier = Modifier
                    .padding(end = LocalAppDimens.current.mediumSpacing)
                    .testTag("DontCallADoorbellText"),
                maxLines = 2,
            )
            // Unlike the title above, the description sets an ellipsis, so text longer than two
            // lines ends in "…".
            Texts.Footnote1Medium(
                text = stringResource(id = R.string.lp_cart_dont_call_a_doorbell_description),
                modifier = Modifier.testTag("DontCallADoorbellDescription"),
                color = LocalAppColors.current.textSecondary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
        }
        // The switch is always enabled. Its position is whatever the caller passes, so a flip
        // shows only once the new value comes back in.
        SwitchWithCheckedSemantics(
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(start = LocalAppDimens.current.mediumSpacing),
            testTag = "DontCallADoorbellSwitcher",
            onCheckedChange = onCheckedChange,
            checked = checked,
            enabled = true,
        )
    }
}
