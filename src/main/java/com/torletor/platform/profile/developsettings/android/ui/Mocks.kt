/*
 * Renders the mock section of the developer settings screen in Jetpack Compose: a global switch,
 * override token inputs, a search field, collapsible endpoint groups and bulk action buttons. Data
 * flows one way: every composable reads DevelopSettingsViewState and reports user actions as
 * DevelopSettingsEffect values through the shared onEffect callback, and none of them writes to
 * the view state. UI-only state, such as expanded groups, editor and pending flags, and draft text
 * for tokens and mock fields, lives in remember blocks and exists only while that composable stays
 * in composition. Everything below the global switch is shown only while mockGlobalEnabled is
 * true.
 */
package com.torletor.platform.profile.developsettings.android.ui

import android.content.Intent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.developersettings.datasource.data.MockEndpointItem
import com.torletor.platform.profile.developsettings.android.DevelopSettingsViewState
import com.torletor.platform.developersettings.datasource.data.MockEntryData
import com.torletor.platform.profile.developsettings.mvi.DevelopSettingsEffect
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.SearchData
import com.torletor.uikit.components.Search
import com.torletor.uikit.components.TextInputs
import com.torletor.uikit.components.Texts

/**
 * Stacks the switch and the gated content in one padded column, and the child composables emit
 * straight into these columns without containers of their own.
 */
@Composable
internal fun Mocks(state: DevelopSettingsViewState, onEffect: (DevelopSettingsEffect) -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = LocalAppDimens.current.largeSpacing),
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(Modifier.height(LocalAppDimens.current.mediumSpacing))

        // Global mock toggle
        GlobalMockToggle(state, onEffect)

        // When mockGlobalEnabled turns false, the content animates out and then leaves
        // composition. Remembered child state (expanded groups, token drafts, open editors) is
        // discarded and starts fresh when mocks are turned back on.
        AnimatedVisibility(visible = state.mockGlobalEnabled) {
            Column {
                // Override tokens section
                TokensSection(state, onEffect)

                // Search within mocks
                SearchMocksEditable(state, onEffect)

                // Endpoint groups and mocks
                EndpointGroups(state, onEffect)

                // Clear all / Clear cache / Reset all
                ActionButtons(onEffect)
            }
        }
    }
}

/**
 * The switch does not flip itself locally. It shows state.mockGlobalEnabled and only emits
 * ToggleGlobalMock with the requested value, so the switch moves only after the state is updated
 * from that effect.
 */
@Composable
internal fun GlobalMockToggle(state: DevelopSettingsViewState, onEffect: (DevelopSettingsEffect) -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Texts.H3Medium(text = stringResource(R.string.lp_profile_developer_settings_mock_global_toggle))

        Switch(
            checked = state.mockGlobalEnabled,
            onCheckedChange = { onEffect(DevelopSettingsEffect.Mock.ToggleGlobalMock(it)) },
            colors = SwitchDefaults.colors(
                checkedThumbColor = LocalAppColors.current.mainPrimary
            )
        )
    }
}

/**
 * Emits its title, inputs and buttons into the caller's Column. Typed token text stays local until
 * Apply is pressed.
 */
@Composable
internal fun TokensSection(state: DevelopSettingsViewState, onEffect: (DevelopSettingsEffect) -> Unit) {
    Texts.BodySemiBold(text = stringResource(R.string.lp_profile_developer_settings_mock_tokens_section))
    Spacer(Modifier.height(8.dp))

    // The draft is keyed on the state value, so each time the override token in the state changes
    // it resets to that value. A null token shows as an empty field.
    val sessionToken = remember(state.overrideSessionToken) {
        mutableStateOf(state.overrideSessionToken ?: "")
    }

    val passportToken = remember(state.overridePassportToken) {
        mutableStateOf(state.overridePassportToken ?: "")
    }

    TextInputs.SingleLineTextInput(
        title = stringResource(R.string.lp_profile_developer_settings_mock_session_token),
        value = sessionToken.value,
        onValueChange = { sessionToken.value = it },
    )
    Spacer(Modifier.height(8.dp))

    TextInputs.SingleLineTextInput(
        title = stringResource(R.string.lp_profile_developer_settings_mock_passport_token),
        value = passportToken.value,
        onValueChange = { passportToken.value = it },
    )
    Spacer(Modifier.height(8.dp))

    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Sends both drafts exactly as typed, including empty strings. How blank values are
        // treated is left to whatever handles the effect.
        Buttons.SecondaryButton(
            modifier = Modifier.weight(1f),
            text = stringResource(R.string.lp_profile_developer_settings_mock_apply),
            onClick = { onEffect(DevelopSettingsEffect.Mock.SetOverrideTokens(sessionToken.value, passportToken.value)) }
        )

        // Only emits ClearOverrideTokens. The drafts empty only when the state token values change
        // and so invalidate the remember keys above; if the state tokens were already null, the
        // typed drafts stay on screen.
        Buttons.SecondaryButton(
            modifier = Modifier.weight(1f),
            text = stringResource(R.string.lp_profile_developer_settings_mock_clear_tokens),
            onClick = { onEffect(DevelopSettingsEffect.Mock.ClearOverrideTokens) }
        )
    }
}

/**
 * Keeps a local TextFieldValue so that cursor and selection survive recomposition. The state
 * supplies the text only at first composition and when the force-update counter changes.
 */
@Composable
internal fun SearchMocksEditable(state: DevelopSettingsViewState, onEffect: (DevelopSettingsEffect) -> Unit) {
    // The remember has no keys, so later changes to state.filterMocksText alone do not reach the
    // field.
    val searchFieldValue = remember {
        mutableStateOf(
            TextFieldValue(
                text = state.filterMocksText,
                selection = TextRange(state.filterMocksText.length)
            )
        )
    }

    // Sync field value with state when the force update counter changes
    LaunchedEffect(state.searchMocksForceUpdateCounter) {
        // The effect also runs once when the field enters composition. It replaces both text and
        // selection and puts the cursor after the last character, so for "get" the selection is
        // TextRange(3).
        val newValue = TextFieldValue(
            text = state.filterMocksText,
            selection = TextRange(state.filterMocksText.length)
        )
        searchFieldValue.value = newValue
    }

    // Holds the FocusRequester in state so that the same instance is passed to Search on every
    // recomposition.
    val focusRequester = remember { mutableStateOf(FocusRequester()) }
    val placeholderText = stringResource(R.string.lp_profile_developer_settings_search)
    // onValueChange updates the local value first and then emits only the text. onClearClick
    // leaves the local value untouched and only emits TextClear, so the visible text changes only
    // through the effect above.
    val searchBarData = SearchData.Editable(
        textFieldValue = searchFieldValue.value,
        onValueChange = {
            searchFieldValue.value = it
            onEffect(DevelopSettingsEffect.FilterMocks.TextChange(it.text))
        },
        onDone = {},
        placeholder = SearchData.Editable.PlaceholderData(placeholderText),
        focusRequester = focusRequester.value,
        isLoading = false,
        onClearClick = { onEffect(DevelopSettingsEffect.FilterMocks.TextClear) },
    )

    Search(
        data = searchBarData,
        modifier = Modifier
            .padding(bottom = LocalAppDimens.current.mediumSpacing),
    )
}

/**
 * expandedGroups maps an apiGroup name to its open flag, and a missing entry counts as collapsed.
 * Groups with the same apiGroup name therefore open and close together.
 */
@Composable
internal fun EndpointGroups(state: DevelopSettingsViewState, onEffect: (DevelopSettingsEffect) -> Unit) {
    val expandedGroups = remember { mutableStateMapOf<String, Boolean>() }

    state.mockEndpointGroups.forEach { group ->
        val isExpanded = expandedGroups[group.apiGroup] ?: false

        // The click writes the negation of isExpanded as read in this composition, then the map
        // write triggers recomposition.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { expandedGroups[group.apiGroup] = !isExpanded }
                .padding(vertical = 20.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The group name is followed by a resource string formatted with mockedCount and
            // endpoints.size, so a group with 2 mocked out of 5 endpoints passes 2 and 5.
            Texts.BodySemiBold(
                modifier = Modifier.weight(1f),
                text = "${group.apiGroup} (${
                    stringResource(
                        R.string.lp_profile_developer_settings_mock_mocked_count,
                        group.mockedCount,
                        group.endpoints.size
                    )
                })"
            )

            // The marker shows "[-]" while the group is open and "[+]" while it is collapsed.
            Texts.FootnoteMedium(
                text = if (isExpanded) "[-]" else "[+]",
            )
        }

        AnimatedVisibility(visible = isExpanded) {
            Column {
                // Keying by method and path makes each EndpointRow's remembered editor state
                // follow its endpoint when the list is filtered or reordered, instead of staying
                // at a list position.
                group.endpoints.forEach { endpoint ->
                    key(endpoint.httpMethod, endpoint.path) {
                        EndpointRow(endpoint = endpoint, onEffect)
                    }
                }
            }
        }
        // A divider follows every group, including the last.
        Divider()
    }
}

/**
 * isEditing shows the inline editor. isPending marks an editor that was opened by switching on an
 * endpoint that has no mock, and it makes the editor flag an empty URL at once.
 */
@Composable
internal fun EndpointRow(endpoint: MockEndpointItem, onEffect: (DevelopSettingsEffect) -> Unit) {
    val isEditing = remember { mutableStateOf(false) }
    val isPending = remember { mutableStateOf(false) }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 12.dp, bottom = 12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Method + path + toggle + edit label
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Texts.FootnoteMedium(
                modifier = Modifier.weight(1f),
                text = "${endpoint.httpMethod}  ${endpoint.path}"
            )

            // Checked comes from the mock, and a null mock counts as off. Switching on an endpoint
            // with no mock emits nothing, so the switch stays off until a mock is saved from the
            // editor.
            Switch(
                checked = endpoint.mock?.isEnabled ?: false,
                onCheckedChange = { enabled ->
                    if (enabled && endpoint.mock == null) {
                        // No mock configured yet: open the editor and highlight the empty URL
                        isPending.value = true
                        isEditing.value = true
                    } else {
                        // Covers turning a mock off and re-enabling an existing one. The switch
                        // reflects the change only once the endpoint data comes back updated.
                        onEffect(DevelopSettingsEffect.Mock.ToggleEndpointMock(endpoint.path, endpoint.httpMethod, enabled))
                    }
                },
                colors = SwitchDefaults.colors(checkedThumbColor = LocalAppColors.current.mainPrimary)
            )

            Spacer(Modifier.width(4.dp))

            // Clicking the label toggles only isEditing. A pending flag set by the switch is kept,
            // so it carries into the next opening.
            Texts.FootnoteSemiBold(
                text = stringResource(R.string.lp_profile_developer_settings_mock_edit) +
                    if (isEditing.value) " ▲" else " ▼",
                modifier = Modifier.clickable {
                    isEditing.value = !isEditing.value
                },
                color = LocalAppColors.current.mainPrimary
            )
        }

        // Mock URL, collapsible when longer than 50 characters
        val mock = endpoint.mock
        // The URL line appears only when a mock exists.
        if (mock != null) {
            // Because this remember sits inside the null check, the URL expansion flag is dropped
            // when the mock becomes null, and it starts collapsed when a mock appears again.
            val urlExpanded = remember { mutableStateOf(false) }
            val isLongUrl = mock.mockUrl.length > 50
            // For an 80-character URL the collapsed text is its first 50 characters plus "… ▼". A
            // URL of exactly 50 characters shows in full and is not clickable.
            val urlText = if (isLongUrl) {
                if (!urlExpanded.value) mock.mockUrl.take(50) + "… ▼" else mock.mockUrl + " ▲"
            } else {
                mock.mockUrl
            }
            Texts.Footnote1Medium(
                text = urlText,
                modifier = if (isLongUrl) {
                    Modifier.clickable { urlExpanded.value = !urlExpanded.value }
                } else {
                    Modifier
                },
                color = LocalAppColors.current.textSecondary
            )
        }

        // Cached response
        val cached = endpoint.cachedResponse
        // The cached-response row appears only when a cached response is present.
        if (cached != null) {
            CachedResponseRow(
                httpMethod = endpoint.httpMethod,
                path = endpoint.path,
                httpCode = cached.httpCode,
                timestampMs = cached.timestampMs,
                body = cached.body,
                onEffect = onEffect
            )
        }
    }

    // Edit dialog box (expandable)
    if (isEditing.value) {
        // The editor and its dividers are emitted after the row's Column, directly into the
        // caller's Column, so they do not get the 16dp start indent.
        Divider()
        // All three callbacks close the editor and clear the pending flag. onApply forwards
        // whatever effect the editor builds.
        MockEditDialog(
            item = endpoint,
            isPending = isPending.value,
            onCancel = {
                isEditing.value = false
                isPending.value = false
            },
            onApply = { effect ->
                onEffect(effect)
                isEditing.value = false
                isPending.value = false
            },
            onClearEndpoint = {
                onEffect(DevelopSettingsEffect.Mock.RemoveEndpointMock(endpoint.path, endpoint.httpMethod))
                isEditing.value = false
                isPending.value = false
            }
        )
        Divider()
    }
}

@Composable
private fun CachedResponseRow(
    httpMethod: String,
    path: String,
    httpCode: Int,
    timestampMs: Long,
    body: String,
    onEffect: (DevelopSettingsEffect) -> Unit
) {
    Row(
        modifier = Modifier
            .padding(start = 8.dp, top = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The age is computed during composition and does not tick on its own; it changes only
        // when the row recomposes. A timestamp in the future gives a negative age and falls into
        // the "just now" case.
        val timeAgo = System.currentTimeMillis() - timestampMs
        // Integer division rounds down: an age of 150_000 ms gives 2 minutes, and 7_500_000 ms
        // gives 2 hours.
        val relativeTime = when {
            timeAgo < 60_000 -> stringResource(R.string.lp_profile_developer_settings_mock_timestamp_just_now)
            timeAgo < 3_600_000 -> stringResource(
                R.string.lp_profile_developer_settings_mock_timestamp_min_ago,
                (timeAgo / 60_000).toInt()
            )
            else -> stringResource(
                R.string.lp_profile_developer_settings_mock_timestamp_h_ago,
                (timeAgo / 3_600_000).toInt()
            )
        }

        Texts.Footnote1Medium(
            text = stringResource(
                        R.string.lp_profile_developer_settings_mock_cached_label,
                        httpCode,
                        relativeTime
                    ),
            color = LocalAppColors.current.textSecondary
        )

        Spacer(Modifier.width(8.dp))

        Texts.FootnoteSemiBold(
            text = stringResource(R.string.lp_profile_developer_settings_mock_copy),
            modifier = Modifier.clickable {
                // The copy effect gets "METHOD path" as its first argument and the raw body as the
                // second.
                onEffect(DevelopSettingsEffect.CopyToClipboard("$httpMethod $path", body))
            },
            color = LocalAppColors.current.mainPrimary
        )

        Spacer(Modifier.width(8.dp))

        // The context is read during composition because composition locals cannot be read inside
        // the click lambda.
        val context = LocalContext.current
        Texts.FootnoteSemiBold(
            text = stringResource(R.string.lp_profile_developer_settings_mock_share),
            modifier = Modifier.clickable {
                // The shared text is the method and path, a blank line, then the body, sent as
                // plain text.
                val intent = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, "$httpMethod $path\n\n$body")
                }
                // A chooser with no title lets the user pick the target app.
                context.startActivity(Intent.createChooser(intent, null))
            },
            color = LocalAppColors.current.mainPrimary
        )
    }
}

/**
 * Works on local drafts only and never emits effects itself. Apply and Clear go through the
 * callbacks supplied by EndpointRow.
 */
@Composable
private fun MockEditDialog(
    item: MockEndpointItem,
    isPending: Boolean,
    onCancel: () -> Unit,
    onApply: (DevelopSettingsEffect) -> Unit,
    onClearEndpoint: () -> Unit
) {
    val mock = item.mock
    // The drafts are seeded once from the mock when the editor enters composition, with defaults
    // of an empty URL, code 200 and delay 0. Changes to item.mock while the editor is open do not
    // refresh them.
    val urlText = remember { mutableStateOf(mock?.mockUrl ?: "") }
    val httpCodeText = remember { mutableStateOf((mock?.httpCode ?: 200).toString()) }
    val delayText = remember { mutableStateOf((mock?.delayMs ?: 0L).toString()) }
    // The flag starts from isPending, so a pending editor flags an empty URL at once. Otherwise
    // the flag turns true on the first keystroke.
    val enabled = remember { mutableStateOf(isPending) }
    val expanded = remember { mutableStateOf(false) }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 16.dp),
        horizontalAlignment = Alignment.Start
    ) {

        Texts.BodySemiBold(text = "${item.httpMethod} ${item.path}")

        Spacer(Modifier.height(8.dp))

        // Mock URL
        if (expanded.value) {
            // The expanded view uses the multi-line input, which has no error flag. Only the
            // single-line field marks a blank URL, such as one made of spaces only, as an error.
            TextInputs.MultilineLineTextInput(
                hintSecondary = false,
                title = stringResource(R.string.lp_profile_developer_settings_mock_url),
                value = urlText.value,
                onValueChange = {
                    urlText.value = it
                    // Mark as ENABLED when user types
                    enabled.value = true
                }
            )
        } else {
            TextInputs.SingleLineTextInput(
                title = stringResource(R.string.lp_profile_developer_settings_mock_url),
                value = urlText.value,
                onValueChange = {
                    urlText.value = it
                    // Mark as ENABLED when user types
                    enabled.value = true
                },
                error = enabled.value && urlText.value.isBlank()
            )
        }

        // The toggle appears only for URLs longer than 50 characters. If the URL is shortened
        // while expanded, the flag stays true and the multi-line input remains without a toggle.
        if (urlText.value.length > 50) {
            Texts.FootnoteSemiBold(
                text = if (expanded.value) "▲ Свернуть" else "▼ Развернуть",
                modifier = Modifier
                    .padding(top = 4.dp)
                    .clickable { expanded.value = !expanded.value },
                color = LocalAppColors.current.mainPrimary
            )
        }

        Spacer(Modifier.height(8.dp))

        // HTTP code + delay row
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The code and delay fields take free text, which is parsed only when Apply is
            // pressed.
            TextInputs.SingleLineTextInput(
                modifier = Modifier.weight(1f),
                title = stringResource(R.string.lp_profile_developer_settings_mock_http_code),
                value = httpCodeText.value,
                onValueChange = { httpCodeText.value = it }
            )

            TextInputs.SingleLineTextInput(
                modifier = Modifier.weight(1f),
                title = stringResource(R.string.lp_profile_developer_settings_mock_delay),
                value = delayText.value,
                onValueChange = { delayText.value = it }
            )
        }

        Spacer(Modifier.height(12.dp))

        // Action buttons
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // With an existing mock this removes it through onClearEndpoint; without one it just
            // closes the editor.
            Buttons.SecondaryButton(
                modifier = Modifier.weight(1f),
                text = stringResource(R.string.lp_profile_developer_settings_mock_clear_endpoint),
                onClick = {
                    if (item.mock != null) onClearEndpoint() else onCancel()
                }
            )

            // Apply always sends isEnabled = true, whatever the local enabled flag says. Parsing
            // falls back to defaults, so a code of "abc" becomes 200 and an empty delay becomes 0;
            // "-5" parses and is kept, and a blank URL is sent as it is.
            Buttons.PrimaryButton(
                modifier = Modifier.weight(1f),
                text = stringResource(R.string.lp_profile_developer_settings_mock_apply),
                onClick = {
                    onApply(
                        DevelopSettingsEffect.Mock.SetMockForEndpoint(
                            MockEntryData(
                                endpointPath = item.path,
                                httpMethod = item.httpMethod,
                                mockUrl = urlText.value,
                                httpCode = httpCodeText.value.toIntOrNull() ?: 200,
                                delayMs = delayText.value.toLongOrNull() ?: 0L,
                                isEnabled = true,
                            )
                        )
                    )
                }
            )
        }
    }
}

/**
 * Emits two rows into the caller's Column: clear-all and clear-cache side by side, then a
 * full-width reset button. Each button emits its effect directly, with no confirmation step.
 */
@Composable
internal fun ActionButtons(onEffect: (DevelopSettingsEffect) -> Unit) {
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Buttons.SecondaryButton(
            modifier = Modifier.weight(1f),
            text = stringResource(R.string.lp_profile_developer_settings_mock_clear_all),
            onClick = { onEffect(DevelopSettingsEffect.Mock.RemoveAllMocks) }
        )

        Buttons.SecondaryButton(
            modifier = Modifier.weight(1f),
            text = stringResource(R.string.lp_profile_developer_settings_mock_clear_cache),
            onClick = { onEffect(DevelopSettingsEffect.Mock.ClearCachedResponses) }
        )
    }

    Spacer(Modifier.height(8.dp))

    Buttons.SecondaryButton(
        modifier = Modifier.fillMaxWidth(),
        text = stringResource(R.string.lp_profile_developer_settings_mock_reset_all),
        onClick = { onEffect(DevelopSettingsEffect.Mock.ResetAll) }
    )
}
