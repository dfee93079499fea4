/*
 * Draws a checkout row for choosing to leave the order at the door. The row holds an optional
 * leading icon, a title with an optional badge, an optional description, a "how it works" link and
 * a trailing switch. The caller owns the switch state: it passes isChecked, receives changes
 * through onCheckedChange, and must recompose with the new value. Taps on the row body reach
 * onRowClick only while the switch is disabled, and link taps reach onHowItWorksClick in every
 * state.
 */
package com.torletor.platform.cart.checkout.content

import androidx.compose.foundation.clickable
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
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.BadgesImages
import com.torletor.uikit.components.Texts

@Composable
fun LeaveOrderAtDoorToggle(
    description: String,
    isNew: Boolean,
    isChecked: Boolean,
    showIcon: Boolean,
    isEnabled: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    onRowClick: () -> Unit,
    onHowItWorksClick: () -> Unit,
) {
    // The row is always clickable, but only reports clicks while the toggle is disabled
    val rowClickable = remember(isEnabled, onRowClick) {
        {
            // Keyed on isEnabled and onRowClick so the lambda never keeps an old flag. With
            // isEnabled false, a tap calls onRowClick. With isEnabled true, the tap does nothing
            // and the switch takes the input.
            if (isEnabled.not()) {
                onRowClick()
            }
        }
    }
    // Keyed on the callback so the link's clickable keeps the same lambda across recompositions
    // while the caller passes the same function.
    val onHowItWorksClick1 = remember(onHowItWorksClick) {
        {
            onHowItWorksClick()
        }
    }
    Row(
        Modifier
            .clickable(onClick = rowClickable)
            .fillMaxWidth()
            .testTag("LeaveOrderAtDoorContainer"),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // When showIcon is false, both the icon and its end padding are dropped, so the text
        // column starts at the row's leading edge.
        if (showIcon) {
            Icon(
                painter = painterResource(id = R.drawable.lp_cart_leave_order_at_door),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(end = LocalAppDimens.current.largeSpacing),
                tint = LocalAppColors.current.mainPrimary
            )
        }

        // weight(1f) gives the column all the width left after the icon and switch are measured,
        // which keeps the switch pinned to the end.
        Column(
            Modifier.wrapContentSize().fillMaxWidth().weight(1f),
            verticalArrangement = Arrangement.spacedBy(6.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Texts.BodyMedium(
                    text = stringResource(id = R.string.lp_cart_leave_order_at_door_title),
                    modifier = Modifier
                        .padding(end = LocalAppDimens.current.mediumSpacing)
                        .testTag("LeaveOrderAtDoorText"),
                    maxLines = 2
                )
                // The title's end padding separates it from the badge, and it still applies when
                // no badge is drawn.
                if (isNew) {
                    BadgesImages(
                        text = stringResource(id = R.string.lp_cart_new),
                        modifier = Modifier,
                        color = LocalAppColors.current.accentGreen
                    )
                }
            }

            // An empty description emits nothing, so spacedBy adds no 6.dp gap for it.
            if (description.isNotEmpty()) {
                Texts.Footnote1Medium(
                    text = description,
                    color = LocalAppColors.current.textSecondary,
                    modifier = Modifier
                        .testTag("LeaveOrderAtDoorDescription"),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
            }

            Texts.FootnoteBold(
                text = stringResource(id = R.string.lp_cart_dont_call_a_doorbell_how_it_works),
                color = LocalAppColors.current.mainPrimary,
                modifier = Modifier
                    .testTag("LeaveOrderAtDoorSecondaryText")
                    .clickable(onClick = onHowItWorksClick1)
            )
        }
        // When isEnabled is false, the switch ignores input and the row's click handler becomes
        // the only tap path.
        SwitchWithCheckedSemantics(
            checked = isChecked,
            testTag = "LeaveOrderAtDoorSwitcher",
            onCheckedChange = onCheckedChange,
            enabled = isEnabled,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(start = LocalAppDimens.current.mediumSpacing)
        )
    }
}
