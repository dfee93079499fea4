/*
 * Renders the developer settings list as a search field followed by one editable row per
 * preference. Every change goes upward through the single onEffect callback as a
 * DevelopSettingsEffect. Prefs picks a row composable by preference type, and each row's (key,
 * value) callback is wrapped into the matching Change…PrefValue effect. Each row keeps its own
 * copy of the value, keyed by the preference key, so an edit shows at once without waiting for a
 * new viewState. SearchPrefsEditable keeps a local TextFieldValue and sends TextChange only when
 * the typed text differs from filterPrefsText.
 */
package com.torletor.platform.profile.developsettings.android.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.icemobile.lenta.prod.R
import com.torletor.platform.developersettings.datasource.data.BooleanDeveloperPreference
import com.torletor.platform.developersettings.datasource.data.IntDeveloperPreference
import com.torletor.platform.developersettings.datasource.data.StringDeveloperPreference
import com.torletor.platform.profile.developsettings.android.DevelopSettingsViewState
import com.torletor.platform.profile.developsettings.mvi.DevelopSettingsEffect
import com.torletor.platform.profile.developsettings.mvi.DevelopSettingsEffect.FilterPrefs.TextChange
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Search
import com.torletor.uikit.components.SearchData
import com.torletor.uikit.components.Texts

/**
 * Emits the search field and the rows straight into the caller's layout with no container of its
 * own, so the caller decides stacking and scrolling. Rows appear in the order of viewState.prefs,
 * and a preference of any type not matched below is skipped without output.
 */
@Composable
internal fun Prefs(
    viewState: DevelopSettingsViewState,
    onEffect: (DevelopSettingsEffect) -> Unit,
) {
    SearchPrefsEditable(
        uiState = viewState,
        onEffect = onEffect,
    )
    // The loop has no key() wrapper, so composition slots follow list position. When filtering
    // moves a different preference into a position, the row's remember(root.key) sees a new key
    // and reseeds its state from that preference's value.
    for (item in viewState.prefs) {
        when (item) {
            is StringDeveloperPreference -> StringPrefsItem(
                root = item,
                onEffect = { key, value ->
                    onEffect(DevelopSettingsEffect.ChangeStringPrefValue(key = key, value = value))
                }
            )
            is BooleanDeveloperPreference -> BooleanPrefsItem(
                root = item,
                onEffect = { key, value ->
                    onEffect(DevelopSettingsEffect.ChangeBooleanPrefValue(key = key, value = value))
                }
            )
            is IntDeveloperPreference -> IntPrefsItem(
                root = item,
                onEffect = { key, value ->
                    onEffect(DevelopSettingsEffect.ChangeIntPrefValue(key = key, value = value))
                }
            )
            else -> {}
        }
    }
}

/**
 * Shows the key on the left and the current value on the right, split by weight. With the default
 * 0.9 the key gets 90% of the row and the value 10%. Tapping the value toggles a dropdown of
 * root.availableValues.
 */
@Composable
internal fun BooleanPrefsItem(root: BooleanDeveloperPreference, weight: Float = 0.9f, onEffect: (String, Boolean) -> Unit) {
    // Not keyed by root.key, so an open menu stays tied to the row position rather than to the
    // preference.
    var showMenu by remember { mutableStateOf(false) }
    // Held locally so the label updates as soon as an item is picked. Seeded from root.value only
    // when first created for this key.
    var valueActual by remember(root.key) { mutableStateOf(root.value) }
    val description = root.description
    Column(modifier = Modifier.padding(horizontal = LocalAppDimens.current.largeSpacing, vertical = LocalAppDimens.current.smallSpacing), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
            Texts.BodyBold(
                text = root.key,
                modifier = Modifier.weight(weight).padding(start = 0.dp, top = 0.dp, end = 10.dp, bottom = 0.dp),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            // Row weights must be greater than zero, so weight has to stay strictly between 0 and
            // 1 for both sides to be valid. For example, 1.0 leaves this column with weight 0.
            Column(modifier = Modifier.weight(1f - weight), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Texts.Caption1Medium(modifier = Modifier
                    .fillMaxWidth().clickable(onClick = {
                        showMenu = !showMenu
                    }),
                    text = valueActual.toString().uppercase(),
                    maxLines = 1,
                    textAlign = TextAlign.End,
                    overflow = TextOverflow.Ellipsis,
                )
                // Items come straight from availableValues. If that list is empty, the menu opens
                // with nothing in it, and the loop never reaches items.last().
                DropdownMenu(
                    expanded = showMenu,
                    onDismissRequest = { showMenu = false }
                ) {
                    val items = root.availableValues
                    for (item in items) {
                        // Picking the value already shown only closes the menu and sends no
                        // effect. Picking another value updates the label locally first and then
                        // reports it.
                        DropdownMenuItem(onClick = {
                            if (item != valueActual) {
                                valueActual = item
                                onEffect(root.key, item)
                            }
                            showMenu = !showMenu
                        }) {
                            // The entry equal to the current value is drawn light gray and the
                            // others black, which marks the selection without a check mark.
                            Text(
                                text = item.toString().uppercase(),
                                fontSize = 14.sp,
                                color = if (item == valueActual) Color.LightGray else Color.Black
                            )
                        }
                        // Dividers go only between entries. The check compares by value, so any
                        // entry equal to the last one also gets no divider after it.
                        if (item != items.last()) {
                            Divider()
                        }
                    }
                }
            }
        }
        // Descriptions are optional, and an empty string means no caption is drawn at all.
        if (description.isNotEmpty()) {
            Texts.CaptionMedium(
                text = description,
                modifier = Modifier.padding(start = 10.dp),
                style = MaterialTheme.typography.caption.copy(color = Color.LightGray)
            )
        }
    }
}

/**
 * Shows the key, an optional description and a free-text field whose every edit is reported at
 * once.
 */
@Composable
internal fun StringPrefsItem(root: StringDeveloperPreference, weight: Float = 0.9f, onEffect: (String, String) -> Unit) {
    val description = root.description
    Column(modifier = Modifier.padding(horizontal = LocalAppDimens.current.largeSpacing, vertical = LocalAppDimens.current.smallSpacing), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            Texts.BodyBold(
                text = root.key,
                modifier = Modifier.fillMaxWidth().weight(weight),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
        if (description.isNotEmpty()) {
            Texts.Caption1Medium(
                text = description,
                modifier = Modifier.padding(start = 10.dp),
                style = MaterialTheme.typography.caption.copy(color = Color.Gray),
            )
        }
        // rememberSaveable keeps typed text across configuration changes and resets only when
        // root.key changes. A new root.value for the same key does not replace what is shown.
        val valueActual = rememberSaveable(root.key) { mutableStateOf(root.value) }
        // onValueChange reports every keystroke, so pressing Done sends the value that was already
        // sent by the last edit.
        TextField(
            value = valueActual.value,
            onValueChange = {
                valueActual.value = it
                onEffect(root.key, valueActual.value)
            },
            modifier = Modifier.fillMaxWidth(),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = {
                onEffect(root.key, valueActual.value)
            }),
            colors = TextFieldDefaults.textFieldColors(textColor = Color.Black, backgroundColor = LocalAppColors.current.backgroundSecondary, cursorColor = Color.Black, focusedIndicatorColor = Color.Transparent, unfocusedIndicatorColor = Color.Transparent)
        )
    }
}

/**
 * Same layout as the string row, but the number is edited as text and converted to Int before it
 * is reported.
 */
@Composable
internal fun IntPrefsItem(root: IntDeveloperPreference, weight: Float = 0.9f, onEffect: (String, Int) -> Unit) {
    val description = root.description
    Column(modifier = Modifier.padding(horizontal = LocalAppDimens.current.largeSpacing, vertical = LocalAppDimens.current.smallSpacing), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            Texts.BodyBold(
                text = root.key,
                modifier = Modifier.fillMaxWidth().weight(weight),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
        if (description.isNotEmpty()) {
            Texts.Caption1Medium(
                text = description,
                modifier = Modifier.padding(start = 10.dp),
                style = MaterialTheme.typography.caption.copy(color = Color.Gray),
            )
        }
        // Held as a String rather than an Int so that in-between input such as "" or "-" can stay
        // on screen while the user types.
        val valueActual = rememberSaveable(root.key) { mutableStateOf(root.value.toString()) }
        // Each edit is parsed with toIntOrNull. "42" sends 42, while "", "-" and text past the Int
        // range such as "9999999999" all give null and send 0, even though the field keeps showing
        // what was typed.
        TextField(
            value = valueActual.value,
            onValueChange = {
                valueActual.value = it
                onEffect(root.key, if (it.toIntOrNull() == null) 0 else it.toInt())
            },
            modifier = Modifier.fillMaxWidth(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = {
                val value = valueActual.value
                val intValue = if (value.toIntOrNull() != null) {
                    // toInt cannot throw here because toIntOrNull has just returned non-null for
                    // the same text.
                    value.toInt()
                } else {
                    // Text that toIntOrNull cannot parse sends 0 on Done, the same as on each
                    // keystroke.
                    0
                }
                onEffect(root.key, intValue)
            }),
            colors = TextFieldDefaults.textFieldColors(textColor = Color.Black, backgroundColor = LocalAppColors.current.backgroundSecondary, cursorColor = Color.Black, focusedIndicatorColor = Color.Transparent, unfocusedIndicatorColor = Color.Transparent)
        )
    }
}

/**
 * Wraps the shared Search component in editable mode, with local text state that is reset only
 * when the view state asks for it.
 */
@Composable
internal fun SearchPrefsEditable(
    uiState: DevelopSettingsViewState,
    onEffect: (DevelopSettingsEffect) -> Unit,
) {
    // Seeded once from filterPrefsText with the cursor at the end. Later changes to
    // filterPrefsText do not reach the field unless searchPrefsForceUpdateCounter changes.
    var textFieldValue by remember {
        mutableStateOf(
            TextFieldValue(
                text = uiState.filterPrefsText,
                selection = TextRange(uiState.filterPrefsText.length)
            )
        )
    }
    // Re-syncs the field with the state whenever a forced update is requested.
    LaunchedEffect(uiState.searchPrefsForceUpdateCounter) {
        // The cursor is placed after the last character, so for "abc" the selection is
        // TextRange(3). This also runs on first composition and repeats the initial value.
        textFieldValue = TextFieldValue(
            text = uiState.filterPrefsText,
            selection = TextRange(uiState.filterPrefsText.length)
        )
    }
    // isLoading is fixed to false, and the FocusRequester is remembered so the same instance is
    // kept across recompositions.
    Search(
        data = SearchData.Editable(
            placeholder = SearchData.Editable.PlaceholderData(
                placeholderText = stringResource(R.string.lp_profile_developer_settings_search)
            ),
            textFieldValue = textFieldValue,
            onValueChange = {
                textFieldValue = it
                if (it.annotatedString.text != uiState.filterPrefsText) {
                    // Moving the cursor or changing the selection also calls onValueChange with
                    // unchanged text. The comparison with filterPrefsText from the current
                    // composition keeps those calls from sending a TextChange.
                    onEffect(TextChange(it.annotatedString.text))
                }
            },
            isLoading = false,
            onClearClick = { },
            onDone = { },
            focusRequester = remember { FocusRequester() },
        ), modifier = Modifier.padding(
            start = LocalAppDimens.current.largeSpacing,
            top = 0.dp,
            end = LocalAppDimens.current.largeSpacing,
            bottom = LocalAppDimens.current.largeSpacing,
        )
    )
}
