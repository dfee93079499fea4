/*
 * Draws one section of the card screen from an optional view state: a loading placeholder, a
 * tappable status button or an error block with a refresh button. SbpDelegate picks which
 * composable to show, and the others only render. User actions are not handled here; they are sent
 * upward as CardHomeStore effects through the onEffect callback. No state is kept in this file, so
 * what is shown depends only on the state passed in.
 */
package com.lansatec.cardnumberone.card.content.legacydesign.sbp

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lansatec.cardnumberone.CardHomeStore
import com.lansatec.cardnumberone.card.viewstate.SbpViewState
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.components.ErrorWithRefreshButton
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.loading

@Composable
fun SbpDelegate(
    state: SbpViewState?,
    onEffect: (CardHomeStore.Effect) -> Unit,
) {
    when (state) {
        SbpViewState.Skeleton -> Skeleton()
        is SbpViewState.Button -> Button(state, onEffect)
        is SbpViewState.Error -> Error(state, onEffect)
        // A null state draws nothing, so the section takes no space at all.
        null -> Unit
    }
}

@Composable
fun Skeleton() {
    val p = LocalAppDimens.current.largeSpacing
    // Uses the same horizontal and top spacing as Button, so the 59.dp placeholder sits in the
    // slot the button will take.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = p)
            .padding(top = p)
            .height(59.dp)
            .loading(
                cornerRadius = 12.dp,
            ),
    )
}

@Composable
fun Button(
    button: SbpViewState.Button,
    onEffect: (CardHomeStore.Effect) -> Unit,
) {
    val p = LocalAppDimens.current.largeSpacing
    // The outer padding goes on the Surface, so the shadow and shape start inside the spacing
    // instead of reaching the screen edges.
    Surface(
        Modifier
            .padding(horizontal = p)
            .padding(top = p)
            .testTag("LentaPayStatusButton"),
        shape = LocalAppShapes.current.buttonShape,
        elevation = LocalAppDimens.current.elevationDefault,
    ) {
        // The inner 12.dp padding comes after clickable, so taps on the padding also open the
        // payment types screen.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onEffect(CardHomeStore.Effect.Navigation.LentaPaymentTypes) }
                .padding(12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the text column all the width the icon does not need, so long text
            // is cut off at its line limits and never pushes the icon off the row.
            Column(
                modifier = Modifier
                    .padding(end = 12.dp)
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Texts.BodyBold(text = button.title, maxLines = 2)

                Texts.CaptionMedium(
                    text = button.subtitle,
                    color = LocalAppColors.current.textSecondary,
                    maxLines = 1,
                )
            }
            Image(
                painter = painterResource(button.icon),
                contentDescription = null,
            )
        }
    }
}

@Composable
fun Error(error: SbpViewState.Error, onEffect: (CardHomeStore.Effect) -> Unit) {
    // Refresh sends GetBonusCards(true), and the button is disabled while isLoading is true, so
    // repeated taps can't start more requests before the first one ends. The background comes
    // after the padding, so the coloured shape does not cover the outer spacing.
    val name = stringResource(id = R.string.refresh)
    val p = LocalAppDimens.current.largeSpacing
    val shape = LocalAppShapes.current.labelShapes.medium
    ErrorWithRefreshButton(
        modifier = Modifier
            .padding(top = p)
            .padding(horizontal = p)
            .background(
                color = LocalAppColors.current.backgroundSecondary,
                shape = shape,
            ),
        title = error.errorText,
        buttonText = name,
        onClick = { onEffect(CardHomeStore.Effect.Barcode.GetBonusCards(true)) },
        enabled = !error.isLoading,
    )
}
