/*
 * Draws the face of a blocked card in one of two layouts chosen by CardOneBlockedCardLayout.
 * BlockedCard only dispatches. The horizontal layout shows an icon-and-message row above an
 * outlined button that calls the caller's onClick. The vertical layout shows a centred icon,
 * message and subtitle and takes no click handler. Spacing, colours and shapes come from the uikit
 * composition locals, so they follow the current theme.
 */
package com.lansatec.cardnumberone.card.content.legacydesign.bonuscards.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.icemobile.lenta.prod.R
import com.torletor.platform.application.type.brand.CardOneBlockedCardLayout
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.components.Texts

@Composable
fun BlockedCard(
    onClick: () -> Unit,
    layout: CardOneBlockedCardLayout
) {
    // The when covers both layout values with no else branch. onClick is passed only to the
    // horizontal layout, so it is never invoked in the vertical one.
    when (layout) {
        CardOneBlockedCardLayout.HORIZONTAL -> HorizontalBlockedCard(
            onClick = onClick
        )

        CardOneBlockedCardLayout.VERTICAL -> VerticalBlockedCard()
    }
}

@Composable
fun HorizontalBlockedCard(onClick: () -> Unit) {
    // Content is centred vertically but aligned to the start edge, so the row and the button line
    // up on the leading side.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(LocalAppDimens.current.largeSpacing),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null contentDescription makes accessibility services skip the icon and rely on the
            // message text beside it.
            Image(
                painter = painterResource(id = R.drawable.ic_status_close_24),
                contentDescription = null
            )

            Texts.BodyMedium(
                text = stringResource(R.string.lp_cardnumberone_card_is_blocked),
                modifier = Modifier
                    .padding(start = LocalAppDimens.current.largeSpacing)
            )
        }

        // Gives the same large gap between the message row and the button as the outer padding
        // uses.
        Spacer(
            modifier = Modifier
                .height(LocalAppDimens.current.largeSpacing)
        )

        // The button is full width and 52 dp tall, with a 2 dp border in the disabled main colour
        // on the primary background. It holds only a tinted icon and no text.
        OutlinedButton(
            modifier = Modifier
                .fillMaxWidth()
                .height(52.dp),
            shape = LocalAppShapes.current.buttonShape,
            border = BorderStroke(2.dp, LocalAppColors.current.mainDisable),
            colors = ButtonDefaults.outlinedButtonColors(
                backgroundColor = LocalAppColors.current.backgroundPrimary
            ),
            onClick = onClick
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_close),
                contentDescription = null,
                tint = LocalAppColors.current.mainPrimary
            )
        }
    }
}

/**
 * Centres everything both ways, with large horizontal and small vertical padding, and has no
 * interactive element.
 */
@Composable
fun VerticalBlockedCard() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                PaddingValues(
                    horizontal = LocalAppDimens.current.largeSpacing,
                    vertical = LocalAppDimens.current.smallSpacing
                )
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Color.Unspecified keeps the drawable's own colours instead of applying a tint, unlike
        // the tinted icons in the horizontal layout.
        Icon(
            painter = painterResource(id = com.torletor.uikit.R.drawable.lp_core_uikit_ic_close_red_24),
            contentDescription = null,
            tint = Color.Unspecified
        )

        Texts.BodyMedium(
            text = stringResource(R.string.lp_cardnumberone_card_is_blocked),
            modifier = Modifier.padding(top = LocalAppDimens.current.smallSpacing),
            textAlign = TextAlign.Center
        )

        // The subtitle uses the secondary text colour and sits 10 dp below the title.
        Texts.FootnoteMedium(
            color = LocalAppColors.current.textSecondary,
            text = stringResource(R.string.lp_cardnumberone_card_is_blocked_subtitle),
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(top = 10.dp)
        )
    }
}
