/*
 * Renders the placeholder for a notifications section with nothing to show, and picks its title
 * and subtitle from state.section. ORDERS and PROMOTION each get their own strings, and any other
 * section falls back to the generic pair. Only ORDERS adds a bottom button, which sends
 * NotificationsListIntent.OpenCatalog through onIntent. Its tap filter reads and writes
 * SafeClick.lastClick, which other code can also update, so a tap elsewhere within the last second
 * also suppresses this one.
 */
package com.torletor.platform.notifications.list.ui.content

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lansatec.core.ui.tools.action.SafeClick
import com.icemobile.lenta.prod.R
import com.torletor.platform.notifications.SectionType
import com.torletor.platform.notifications.list.intent.NotificationsListIntent
import com.torletor.platform.notifications.list.viewstate.NotificationsListViewState
import com.torletor.platform.palette.PlatformPaletteContainer
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.Texts

@Composable
internal fun DrawEmpty(
    state: NotificationsListViewState,
    onIntent: (NotificationsListIntent) -> Unit,
) {
    // The section is read once and reused by both string choices and the button condition, so the
    // three always agree within one composition.
    val type = state.section
    Column(modifier = Modifier.fillMaxSize()) {
        // Weight 1f gives this inner column all the height left after the optional button. This
        // keeps the text block centred in the free space and pins the button to the bottom.
        Column(
            modifier = Modifier
                .weight(weight = 1f, fill = true)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The drawable comes from the palette container. Its contentDescription is null, so
            // accessibility services treat the image as decorative.
            Image(
                modifier = Modifier
                    .size(180.dp)
                    .align(Alignment.CenterHorizontally),
                painter = painterResource(PlatformPaletteContainer.get().drawables.notificationEmptyPlaceholder),
                contentDescription = null
            )
            Spacer(modifier = Modifier.height(16.dp))
            Texts.H1Bold(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(horizontal = LocalAppDimens.current.largeSpacing),
                text = stringResource(
                    when (type) {
                        // For example, a PROMOTION section gets the promo title, and any value
                        // other than ORDERS or PROMOTION reaches the else branch.
                        SectionType.ORDERS -> R.string.lp_notifications_empty_notifications_title_orders
                        SectionType.PROMOTION -> R.string.lp_notifications_empty_notifications_title_promo
                        else -> R.string.lp_notifications_empty_notifications_title
                    }
                ),
                maxLines = 2,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis
            )
            Spacer(modifier = Modifier.height(8.dp))
            // The subtitle allows up to five centred lines before the ellipsis, while the title
            // allows two.
            Texts.BodyMedium(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(horizontal = LocalAppDimens.current.largeSpacing),
                text = stringResource(
                    when (type) {
                        SectionType.ORDERS -> R.string.lp_notifications_empty_notifications_subtitle_orders
                        SectionType.PROMOTION -> R.string.lp_notifications_empty_notifications_subtitle_promo
                        else -> R.string.lp_notifications_empty_notifications_subtitle
                    }
                ),
                color = LocalAppColors.current.textSecondary,
                maxLines = 5,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                lineHeight = 20.8.sp
            )
        }
        // No other section offers an action, so for them the outer column holds only the centred
        // block.
        if (type == SectionType.ORDERS) {
            Buttons.PrimaryButton(
                modifier = Modifier.padding(
                    start = LocalAppDimens.current.largeSpacing,
                    end = LocalAppDimens.current.largeSpacing,
                    bottom = LocalAppDimens.current.mediumSpacing
                ),
                text = stringResource(R.string.lp_notifications_empty_notifications_button_orders),
                onClick = {
                    // Ignores repeated taps within a second
                    if (System.currentTimeMillis() - SafeClick.lastClick > 1000L) {
                        onIntent(NotificationsListIntent.OpenCatalog)
                        // The timestamp is stored only after a tap is accepted, so the one-second
                        // window counts from that tap and rejected taps do not extend it.
                        SafeClick.lastClick = System.currentTimeMillis()
                    }
                }
            )
        }
    }
}
