/*
 * Renders a developer sandbox screen for a WebSocket connection: a URL field with a status dot, a
 * connect/disconnect button, subscribe and unsubscribe buttons with a second status dot, a
 * horizontally scrolling strip of channel names and a scrolling log list. The screen holds no
 * state of its own. Every value it shows is read from DevelopSettingsViewState, and every user
 * action becomes a DevelopSettingsEffect.WsSandbox effect passed to onEffect, so nothing on screen
 * changes until the caller supplies a new state. The three composable lambdas at the end hold text
 * for a placeholder and the two subscription buttons, but WsSandbox itself builds its own Text
 * instead of using them.
 */
package com.torletor.platform.profile.developsettings.android.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.icemobile.lenta.prod.R
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.TextButton
import androidx.compose.material.TextFieldDefaults
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.torletor.platform.profile.developsettings.android.DevelopSettingsViewState
import com.torletor.platform.profile.developsettings.mvi.DevelopSettingsEffect
import com.torletor.platform.profile.developsettings.mvi.DevelopSettingsState
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens

/**
 * Stateless screen body; the caller must recompose it with a fresh state after each effect for
 * user input to become visible.
 */
@Composable
internal fun WsSandbox(state: DevelopSettingsViewState, onEffect: (DevelopSettingsEffect) -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(LocalAppColors.current.backgroundPrimary)
            .padding(LocalAppDimens.current.largeSpacing),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Read once so the emptiness check and the chip list below work on the same list instance.
        val wsSubscriptions = state.wsSubscriptions
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This is a controlled field: it always shows state.wsUrl and sends the whole new text
            // as UrlChanged on each edit, so typed characters only appear once the state's wsUrl
            // has been updated from that effect.
            OutlinedTextField(
                value = state.wsUrl,
                onValueChange = { newValue ->
                    onEffect(DevelopSettingsEffect.WsSandbox.UrlChanged(newValue))
                },
                modifier = Modifier.weight(1f),
                label = { Text(text = "WebSocket URL") },
                shape = RoundedCornerShape(12.dp),
                colors = TextFieldDefaults.outlinedTextFieldColors(
                    backgroundColor = LocalAppColors.current.backgroundPrimary
                ),
                singleLine = true,
            )
            Spacer(Modifier.width(8.dp))

            // Connection status dot; its color resource comes from the view state rather than
            // being chosen here.
            Box(
                modifier = Modifier
                    .size(14.dp)
                    .background(
                        shape = CircleShape,
                        color = colorResource(state.wsConnectionStatusColorRes)
                    )
            )
        }
        Spacer(Modifier.height(12.dp))

        // The button's background color is also taken from the view state, while the content color
        // is fixed to white.
        Button(
            onClick = { 
                if (state.wsIsConnectionActive) {
                    onEffect(DevelopSettingsEffect.WsSandbox.Disconnect)
                } else {
                    onEffect(DevelopSettingsEffect.WsSandbox.Connect)
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(52.dp),
            shape = RoundedCornerShape(14.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = colorResource(state.wsActionButtonBackgroundColorRes),
                contentColor = colorResource(R.color.white)
            )
        ) {
            Text(
                text = stringResource(
                    if (state.wsIsConnectionActive) R.string.lp_profile_developer_settings_ws_disconnect
                    else R.string.lp_profile_developer_settings_ws_connect
                ),
                fontWeight = FontWeight.SemiBold,
            )
        }
        Spacer(Modifier.height(12.dp))
        // SpaceBetween keeps the two text buttons at the start and pushes the subscription status
        // dot to the far end.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Neither subscription effect carries a channel name, so the screen passes no
                // input with them.
                TextButton(onClick = { onEffect(DevelopSettingsEffect.WsSandbox.SubscribeChannel) }) {
                    Text(
                        text = stringResource(
                            id = R.string.lp_profile_developer_settings_ws_subscribe
                        )
                    )
                }
                TextButton(onClick = { onEffect(DevelopSettingsEffect.WsSandbox.UnsubscribeChannel) }) {
                    Text(
                        text = stringResource(
                            id = R.string.lp_profile_developer_settings_ws_unsubscribe
                        )
                    )
                }
            }

            Box(
                modifier = Modifier
                    .size(14.dp)
                    .background(
                        shape = CircleShape,
                        color = colorResource(state.wsSubscriptionStatusColorRes)
                    ),
            )
        }
        // The chip row, including its top padding, is only composed when the list is non-empty, so
        // an empty list adds no gap.
        if (!wsSubscriptions.isEmpty()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = LocalAppDimens.current.mediumSpacing)
                    .horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Empty names are dropped before drawing: ["a", "", "b"] gives two chips. A list
                // holding only empty strings still composes the padded row, but with no chips in
                // it.
                wsSubscriptions
                    .filterNot { it.isEmpty() }
                    .forEach { channel ->
                        Text(
                            modifier = Modifier
                                .border(1.dp, LocalAppColors.current.backgroundSecondary, RoundedCornerShape(8.dp))
                                .padding(
                                    horizontal = 10.dp,
                                    vertical = 6.dp
                                ),
                            text = channel,
                        )
                    }
            }
        }

        Spacer(Modifier.height(16.dp))

        // Fills the remaining height and shows the logs in list order, with index 0 at the top.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Items are addressed by index with no keys, so Compose tracks each entry by its
            // position in wsLogs.
            items(count = state.wsLogs.size) { index ->
                val entry: DevelopSettingsState.WsLogEntry = state.wsLogs[index]
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .border(1.dp, LocalAppColors.current.backgroundSecondary, RoundedCornerShape(10.dp))
                        .padding(12.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The timestamp is shown as is, only wrapped in square brackets, above the
                    // message.
                    Text(
                        text = "[${entry.timestamp}]",
                        fontWeight = FontWeight.Bold,
                        color = LocalAppColors.current.textPrimary,
                    )
                    Text(text = entry.message, color = LocalAppColors.current.textSecondary)
                }
            }
        }
    }
}

/**
 * Slot-shaped content: a plain composable for a text field placeholder and RowScope lambdas
 * matching the content parameter of a button.
 */
internal val wsUrlPlaceholder: @Composable () -> Unit = {
    Text(text = stringResource(id = R.string.lp_profile_developer_settings_ws_url_placeholder))
}

internal val wsSubscribe: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(id = R.string.lp_profile_developer_settings_ws_subscribe))
}

internal val wsUnsubscribe: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(id = R.string.lp_profile_developer_settings_ws_unsubscribe))
}
