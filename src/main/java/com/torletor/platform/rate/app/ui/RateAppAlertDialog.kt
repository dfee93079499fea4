/*
 * Builds a rate-the-app follow-up dialog with Compose: RateAppDialog puts TitleDialog,
 * DescriptionDialog and ButtonsDialog into a Material AlertDialog's title, text and buttons slots.
 * Nothing here holds state. The only output is the caller's onClickEvent, which gets
 * RateAppScreenEffect.Input.NotNow or Input.Chat when a button is tapped. Dismiss requests are
 * ignored, so the caller must stop composing RateAppDialog when it handles one of those inputs, or
 * the dialog stays on screen.
 */
package com.torletor.platform.rate.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.icemobile.lenta.prod.R
import com.torletor.kmp.rateapp.mvi.RateAppScreenEffect
import com.torletor.uikit.components.Texts

@Composable
fun RateAppDialog(onClickEvent: (RateAppScreenEffect.Input) -> Unit) {
    AlertDialog(
        // Outside taps and back presses do nothing.
        onDismissRequest = { },
        buttons = { ButtonsDialog(onClickEvent) },
        title = { TitleDialog() },
        text = { DescriptionDialog() },
        shape = RoundedCornerShape(28.dp)
    )
}

@Composable
fun TitleDialog() {
    val titleText = stringResource(R.string.lp_rate_app_thanks_for_rate)
    // maxLines limits the title to two lines, so a long translation cannot push the text and
    // buttons further down.
    Texts.H2Medium(
        text = titleText,
        modifier = Modifier
            .fillMaxWidth()
            .testTag("ThanksForRateTitle"),
        style = TextStyle(fontWeight = FontWeight.W400),
        textAlign = TextAlign.Start,
        maxLines = 2
    )
}

@Composable
fun DescriptionDialog() {
    val description = stringResource(R.string.lp_rate_app_write_chat)
    // Top padding of 10.dp keeps the description apart from the title slot above it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp),
        verticalArrangement = Arrangement.spacedBy(2.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The test tags here and on the title and buttons let UI tests find each node.
        Texts.FootnoteMedium(
            color = Color(0xFF414941),
            modifier = Modifier.testTag("ThanksForRateDescription"),
            style = TextStyle(lineHeight = 20.sp),
            textAlign = TextAlign.Start,
            text = description
        )
    }
}

@Composable
fun ButtonsDialog(onClickEvent: (RateAppScreenEffect.Input) -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 10.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Three equal-weight spacers share the row's leftover width. This leaves equal gaps
            // before, between and after the two buttons.
            Spacer(Modifier.weight(1f))
            // A tap only sends NotNow to the callback. The dialog does not close itself.
            TextButton(
                onClick = { onClickEvent.invoke(RateAppScreenEffect.Input.NotNow) },
                modifier = Modifier.testTag("ThanksForRateNegativeButton"),
                content = RateAppNotNowText
            )
            Spacer(Modifier.weight(1f))
            // A tap sends Chat to the same callback.
            TextButton(
                onClick = { onClickEvent.invoke(RateAppScreenEffect.Input.Chat) },
                modifier = Modifier.testTag("ThanksForRatePositiveButton"),
                content = RateAppChatText
            )
            Spacer(Modifier.weight(1f))
        }
    }
}
