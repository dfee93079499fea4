package com.torletor.platform.support.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.support.navigation.SupportCommand
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.components.Texts
import com.torletor.uikit.components.common.Informer

@Suppress("LongParameterList")
@Composable
fun ColumnScope.SupportMethodsBottomSheetContent(
    state: SupportViewState,
    onCommand: (SupportCommand) -> Unit,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 24.dp,
                top = 16.dp,
                end = 24.dp,
                bottom = 24.dp,
            ),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top,
    ) {
        state.methods.forEach { button ->
            when (button) {
                is SupportViewState.Method.Chat ->
                    HelpdeskButton(
                        onCommand = onCommand,
                        chat = button,
                        onClick = onClick,
                    )

                SupportViewState.Method.Call ->
                    PhoneButton(
                        onCommand = onCommand,
                        onClick = onClick,
                    )

                SupportViewState.Method.Telegram ->
                    ButtonTelegram(
                        onTelegramClick = { onCommand(SupportCommand.Telegram) },
                        onClick = onClick,
                    )
            }
        }
    }
}

@Composable
fun HelpdeskButton(
    onCommand: (SupportCommand) -> Unit,
    chat: SupportViewState.Method.Chat,
    onClick: () -> Unit,
) {
    Box(contentAlignment = Alignment.TopStart) {
        MethodButton(
            painter = painterResource(R.drawable.lp_core_uikit_ic_chat_stroke_24),
            title = stringResource(R.string.lp_core_support_hde),
            testTag = "Chat",
            tinted = true,
            onClick = {
                onClick()
                onCommand(SupportCommand.Helpdesk(chat.source))
            },
        )
        if (chat.unreadCount.collectAsState().value != 0) Informer(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .offset(8.dp, (-9).dp)
                .clearAndSetSemantics { },
            text = "1",
            backgroundColor = LocalAppColors.current.accentOrange,
        )
    }
}

@Composable
fun PhoneButton(
    onCommand: (SupportCommand) -> Unit,
    onClick: () -> Unit,
) {
    MethodButton(
        painter = painterResource(R.drawable.ic_core_uikit_phone),
        title = stringResource(R.string.lp_core_support_call),
        testTag = "Call",
        tinted = true,
        onClick = {
            onClick()
            onCommand(SupportCommand.Phone)
        },
    )
}

@Composable
fun ButtonTelegram(
    onTelegramClick: () -> Unit,
    onClick: () -> Unit,
) {
    MethodButton(
        painter = painterResource(R.drawable.ip_core_uikit_ic_telegram),
        title = stringResource(R.string.lp_core_support_telegram),
        testTag = "Telegram",
        tinted = false,
        onClick = {
            onClick()
            onTelegramClick()
        },
    )
}

@Composable
fun MethodButton(
    painter: Painter,
    title: String,
    testTag: String,
    tinted: Boolean,
    onClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .testTag(testTag)
            .semantics(mergeDescendants = true) {
                contentDescription = title
                role = Role.Button
            }
            .clickable(role = Role.Button, onClick = onClick),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            modifier = Modifier
                .size(56.dp)
                .background(
                    color = LocalAppColors.current.backgroundSecondary,
                    shape = RoundedCornerShape(12.dp),
                ),
            contentAlignment = Alignment.Center,
        ) {
            if (tinted) Icon(
                painter = painter,
                contentDescription = null,
                tint = LocalAppColors.current.mainPrimary,
            ) else Image(painter, null)
        }
        Spacer(modifier = Modifier.height(8.dp))
        Texts.Footnote1Medium(
            text = title,
            color = LocalAppColors.current.textSecondary,
            textAlign = TextAlign.Center,
        )
    }
}
