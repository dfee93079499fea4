/*
 * Renders the developer-settings sections that show device identifiers and tokens and let the user
 * pick a backend server pair. DeviceData shows the device id, then TokenTabs, then one cell per
 * saved push token. Tapping any of these cells sends a CopyToClipboard effect through setEffect
 * instead of copying here. ServersList builds a ServerItem for each entry in state.allServers,
 * pairing its monolit item with its API gateway item. Picking a regular pair sends SelectServers,
 * while the entry named "Custom" opens the bottom sheet through the given coroutine scope.
 */
package com.torletor.platform.profile.developsettings.android.ui

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SecondaryTabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.icemobile.lenta.prod.R
import com.torletor.platform.profile.developsettings.android.DevelopSettingsViewState
import com.torletor.platform.profile.developsettings.mvi.DevelopSettingsEffect
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells
import com.torletor.uikit.components.Texts
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The clipboard label is read with context.getString rather than stringResource because onClick
 * runs outside composition, where stringResource, being composable, cannot be called; both use the
 * same resource, so title and label match.
 */
@Composable
internal fun DeviceData(
    state: DevelopSettingsViewState,
    setEffect: (DevelopSettingsEffect) -> Unit,
    context: Context,
) {
    Cells.Cell(
        parameters = CellBodyParameters(
            bodyStart = CellBodyStart.Empty,
            bodyCenter = CellBodyCenter.Subtitled.TitleWithSubtitle(
                title = stringResource(R.string.lp_profile_developer_settings_device_id),
                subtitle = state.deviceId,
            ),
            bodyEnd = CellBodyEnd.Empty(onClick = { }),
            true,
        ),
        enabledOverride = true,
        onClick = {
            setEffect(
                DevelopSettingsEffect.CopyToClipboard(
                    label = context.getString(R.string.lp_profile_developer_settings_device_id),
                    value = state.deviceId,
                )
            )
        },
    )
    TokenTabs(state, setEffect, context)
    // Emits one cell per map entry, in the map's own iteration order, and nothing for an empty
    // map. The title is the resource text, a space, then the key, so key "A" gives "<saved push
    // token text> A"; the bare key is used as the clipboard label.
    for (entry in state.savedPushTokens.entries) {
        Cells.Cell(
            parameters = CellBodyParameters(
                bodyStart = CellBodyStart.Empty,
                bodyCenter = CellBodyCenter.Subtitled.TitleWithSubtitle(
                    title = stringResource(R.string.lp_profile_developer_settings_saved_push_token) + " " + entry.key,
                    subtitle = entry.value,
                ),
                bodyEnd = CellBodyEnd.Empty(onClick = { }),
                true,
            ),
            enabledOverride = true,
            onClick = {
                setEffect(
                    DevelopSettingsEffect.CopyToClipboard(label = entry.key, value = entry.value)
                )
            },
        )
    }
}

/**
 * secondName is never displayed; it is only handed back through onSelect so the caller receives
 * both environment names. details is expected to hold two lines joined by a newline, matching
 * subtitleDoubleLine.
 */
@Composable
internal fun ServerItem(
    name: String,
    secondName: String,
    details: String,
    selected: Boolean,
    onSelect: (String, String) -> Unit,
) {
    Cells.Cell(
        parameters = CellBodyParameters(
            bodyStart = CellBodyStart.Empty,
            bodyCenter = CellBodyCenter.Subtitled.TitleWithSubtitle(
                title = name,
                subtitle = details,
                subtitleDoubleLine = true,
            ),
            bodyEnd = CellBodyEnd.RadioButton(
                onSelect = {
                    // Only the custom server may be chosen again while it is selected
                    if (!selected || name == "Custom") onSelect(name, secondName)
                },
                enabled = true,
                selected = selected,
            ),
            true,
        ),
    )
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun ServersList(
    state: DevelopSettingsViewState,
    bottomSheetState: ModalBottomSheetState,
    coroutineScope: CoroutineScope,
    setEffect: (DevelopSettingsEffect) -> Unit,
) {
    Texts.H3Bold(
        text = stringResource(R.string.lp_profile_developer_settings_server_list),
        modifier = Modifier.padding(LocalAppDimens.current.largeSpacing),
    )
    // Each server contributes exactly one row; whether the row is selected depends only on the
    // monolit item's isSelected, not on the gateway item.
    for (server in state.allServers) {
        val monolitServerItem = server.monolitServerItem
        val apiGatewayServerItem = server.apiGatewayServerItem
        // This literal must match the "Custom" check in ServerItem, otherwise the custom row could
        // not be tapped again to reopen the sheet while it is selected.
        if (monolitServerItem.environmentName == "Custom") {
            // The custom server is configured in the bottom sheet
            ServerItem(
                name = monolitServerItem.environmentName,
                secondName = state.customApiGatewayServerUrl.orEmpty(),
                details = state.customServerUrl + "\n" + state.customApiGatewayServerUrl,
                selected = monolitServerItem.isSelected,
                onSelect = { _, _ ->
                    coroutineScope.launch {
                        // show() suspends while the sheet animates, so it runs in the scope passed
                        // in; the lambda ignores the names it is given, and no effect is sent
                        // until the sheet itself acts.
                        bottomSheetState.show()
                    }
                },
            )
        } else {
            // Sends both environment names so the monolit and gateway servers are switched
            // together. Tapping an already selected row does nothing because of ServerItem's
            // guard.
            ServerItem(
                name = monolitServerItem.environmentName,
                secondName = apiGatewayServerItem.environmentName,
                details = monolitServerItem.environmentUrl + "\n" + apiGatewayServerItem.environmentUrl,
                selected = monolitServerItem.isSelected,
                onSelect = { name, secondName ->
                    setEffect(DevelopSettingsEffect.SelectServers(name, secondName))
                },
            )
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun TokenTabs(
    state: DevelopSettingsViewState,
    setEffect: (DevelopSettingsEffect) -> Unit,
    context: Context,
) {
    // Starts on index 0, the session token tab. remember keeps it across recompositions only, so
    // recreating the screen resets it to 0.
    var selectedTab by remember { mutableIntStateOf(0) }
    // Rebuilt on every composition from the current state, so the shown token follows state
    // updates. List order defines the tab index, with 0 for session and 1 for passport.
    val tabs = listOf(
        Pair(R.string.lp_profile_developer_settings_session_token, state.sessionToken),
        Pair(R.string.lp_profile_developer_settings_passport_token, state.passportToken),
    )
    Column {
        SecondaryTabRow(
            selectedTabIndex = selectedTab,
            containerColor = LocalAppColors.current.backgroundPrimary,
        ) {
            tabs.forEachIndexed { index, item ->
                val resId = item.first
                Tab(
                    selected = selectedTab == index,
                    onClick = {
                        selectedTab = index
                    },
                    text = {
                        Text(stringResource(resId))
                    },
                )
            }
        }
        // selectedTab only ever holds 0 or an index produced by forEachIndexed over this same
        // list, so the lookup stays in range.
        val (resId, token) = tabs[selectedTab]
        // Shows and copies only the token of the active tab, labelled with that tab's string
        // resource, so switching tabs changes both the displayed value and what gets copied.
        Cells.Cell(
            parameters = CellBodyParameters(
                bodyStart = CellBodyStart.Empty,
                bodyCenter = CellBodyCenter.Title(title = token),
                bodyEnd = CellBodyEnd.Empty(onClick = { }),
                true,
            ),
            enabledOverride = true,
            onClick = {
                setEffect(
                    DevelopSettingsEffect.CopyToClipboard(
                        label = context.getString(resId),
                        value = token,
                    )
                )
            },
        )
    }
}
