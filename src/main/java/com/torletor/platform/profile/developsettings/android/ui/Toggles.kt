/*
 * Renders the feature-toggle section of the developer settings screen with Jetpack Compose.
 * Toggles chooses between the editable toggle list and a notice, depending on whether the
 * GrowthBook environment selected in state equals the current one. The editable list is a search
 * field followed by one row per DeveloperFeature: a free-text field when the feature has at most
 * one available value, otherwise a key label with a dropdown of values. Each edit becomes a
 * DevelopSettingsEffect passed up through onEffect. The composables keep only local UI state, such
 * as field text, cursor position, menu visibility and tab index, and read everything else from
 * DevelopSettingsViewState.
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
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material3.SecondaryTabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.icemobile.lenta.prod.R
import com.torletor.platform.developersettings.datasource.data.DeveloperFeature
import com.torletor.platform.profile.developsettings.android.DevelopSettingsViewState
import com.torletor.platform.profile.developsettings.mvi.DevelopSettingsEffect
import com.torletor.platform.toggle.values.GBEnvironment
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.BadgesImages
import com.torletor.uikit.components.Search
import com.torletor.uikit.components.SearchData
import com.torletor.uikit.components.Texts

@Composable
internal fun Toggles(
    state: DevelopSettingsViewState,
    onEffect: (DevelopSettingsEffect) -> Unit,
) {
    // Toggles are listed only while the selected environment equals the current one. Otherwise
    // only the notice from OtherToggles is shown.
    if (state.gbEnvironmentSelected == state.gbEnvironmentCurrent) {
        CurrentToggles(state, onEffect)
    } else {
        OtherToggles()
    }
}

@Composable
internal fun CurrentToggles(
    state: DevelopSettingsViewState,
    onEffect: (DevelopSettingsEffect) -> Unit,
) {
    SearchTogglesEditable(state, onEffect)
    state.toggles.forEach { feature ->
        when {
            // A feature with at most one available value has no real choice, so it gets a
            // free-text field rather than a dropdown.
            feature.availableValues.size <= 1 -> {
                FeatureItemWithoutAvailableValues(feature) { key, value ->
                    onEffect(
                        DevelopSettingsEffect.ChangeFeatureToggleValue(key, value)
                    )
                }
            }

            // A list containing true keeps the default key weight of 0.9, leaving 0.1 of the row
            // for the value. Any other list passes 0.6, so the value column gets 0.4, which leaves
            // room for longer non-boolean values.
            feature.availableValues.any { it == true } -> {
                FeatureItemWithAvailableValues(feature) { key, value ->
                    onEffect(
                        DevelopSettingsEffect.ChangeFeatureToggleValue(key, value)
                    )
                }
            }

            else -> {
                FeatureItemWithAvailableValues(feature, 0.6f) { key, value ->
                    onEffect(
                        DevelopSettingsEffect.ChangeFeatureToggleValue(key, value)
                    )
                }
            }
        }
    }
}

@Composable
internal fun SearchTogglesEditable(
    state: DevelopSettingsViewState,
    onEffect: (DevelopSettingsEffect) -> Unit,
) {
    // This is remembered without a key, so the field reads state.filterTogglesText only on first
    // composition. After that it follows typing and is re-synced from state only by the effect
    // below. The selection is a collapsed range at the text length, which puts the cursor at the
    // end: "abc" gives TextRange(3, 3).
    val filterText = remember {
        mutableStateOf(
            TextFieldValue(
                text = state.filterTogglesText,
                selection = TextRange(
                    start = state.filterTogglesText.length,
                    end = state.filterTogglesText.length,
                ),
            )
        )
    }
    // This runs on first composition and again whenever searchTogglesForceUpdateCounter changes.
    // It overwrites the local text with state.filterTogglesText and moves the cursor to its end,
    // so bumping the counter is how state pushes text into the field.
    LaunchedEffect(
        key1 = state.searchTogglesForceUpdateCounter,
        block = {
            filterText.value = TextFieldValue(
                text = state.filterTogglesText,
                selection = TextRange(
                    start = state.filterTogglesText.length,
                    end = state.filterTogglesText.length,
                ),
            )
        },
    )
    // The FocusRequester is remembered so that Search receives the same instance on every
    // recomposition.
    val focusRequester = remember {
        mutableStateOf(FocusRequester())
    }
    // Neither the clear button nor the Done action writes filterText directly. Clear only sends
    // TextClear, and Done does nothing.
    Search(
        data = SearchData.Editable(
            textFieldValue = filterText.value,
            onValueChange = { newText ->
                filterText.value = newText
                if (newText.annotatedString.text != state.filterTogglesText) {
                    // A TextFieldValue also changes when only the cursor or selection moves. The
                    // text comparison keeps such changes from sending a TextChange effect whose
                    // text equals the state's.
                    onEffect(
                        DevelopSettingsEffect.FilterToggles.TextChange(newText.annotatedString.text)
                    )
                }
            },
            placeholder = SearchData.Editable.PlaceholderData(
                stringResource(R.string.lp_profile_developer_settings_search)
            ),
            focusRequester = focusRequester.value,
            isLoading = false,
            onClearClick = { onEffect(DevelopSettingsEffect.FilterToggles.TextClear) },
            onDone = {},
        ),
        modifier = Modifier
            .padding(
                start = LocalAppDimens.current.largeSpacing,
                end = LocalAppDimens.current.largeSpacing,
                bottom = LocalAppDimens.current.largeSpacing
            ),
    )
}

@Composable
fun FeatureItemWithoutAvailableValues(
    feature: DeveloperFeature<out Any>,
    weight: Float = 0.9f,
    onChange: (key: String, newValue: String) -> Unit,
) {
    Column(
        modifier = Modifier
            .padding(
                horizontal = LocalAppDimens.current.largeSpacing,
                vertical = LocalAppDimens.current.smallSpacing
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The key label takes the given weight of the row and is cut to one line with an
            // ellipsis.
            Texts.BodyBold(
                text = feature.key,
                modifier = Modifier.fillMaxWidth()
                    .weight(weight, fill = true),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
        // The description caption is shown only when it is non-empty.
        if (feature.description.isNotEmpty()) {
            Texts.Caption1Medium(
                text = feature.description,
                modifier = Modifier
                    .padding(start = 10.dp),
                style = MaterialTheme.typography.caption.copy(color = Color.Gray),
            )
        }
        // The text is saved across recreation and keyed by feature.key. It starts from
        // feature.value.toString() and resets only when the key changes, so a new value arriving
        // for the same key does not replace what is in the field.
        val valueState = rememberSaveable(feature.key) { mutableStateOf(feature.value.toString()) }
        // onChange runs on every keystroke with the full text, and Done sends the same text again.
        // Values always leave this row as strings.
        TextField(
            value = valueState.value,
            onValueChange = { newValue ->
                valueState.value = newValue
                onChange(feature.key, valueState.value)
            },
            modifier = Modifier.fillMaxWidth(),
            keyboardOptions = KeyboardOptions(
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(onDone = { onChange(feature.key, valueState.value) }),
            colors = TextFieldDefaults.textFieldColors(
                textColor = Color.Black,
                backgroundColor = LocalAppColors.current.backgroundSecondary,
                cursorColor = Color.Black,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent
            )
        )
    }
}

@Composable
internal fun FeatureItemWithAvailableValues(
    feature: DeveloperFeature<out Any>,
    weight: Float = 0.9f,
    onChange: (key: String, newValue: String) -> Unit,
) {
    // Plain remember is used here, so the menu does not stay open after the composable is
    // recreated.
    val isMenuVisible = remember {
        mutableStateOf(false)
    }
    Column(
        modifier = Modifier
            .padding(
                horizontal = LocalAppDimens.current.largeSpacing,
                vertical = LocalAppDimens.current.smallSpacing
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Texts.BodyBold(
                text = feature.key,
                modifier = Modifier
                    .weight(weight, fill = true)
                    .padding(end = 10.dp),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            // The value column takes the rest of the row: with a weight of 0.6 it gets 0.4.
            Column(
                modifier = Modifier.weight(1f - weight),
            ) {
                Texts.Caption1Medium(
                    text = feature.value.toString().uppercase(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // Tapping the current value opens or closes the dropdown.
                            isMenuVisible.value = !isMenuVisible.value
                        },
                    maxLines = 1,
                    textAlign = TextAlign.End,
                    overflow = TextOverflow.Ellipsis,
                )

                DropdownMenu(
                    expanded = isMenuVisible.value,
                    onDismissRequest = { isMenuVisible.value = false }
                ) {
                    // Each item click flips the menu's visibility. The menu is open at that
                    // moment, so the flip closes it.
                    feature.availableValues.forEach { value ->
                        DropdownMenuItem(
                            onClick = {
                                if (value.toString() != feature.value.toString()) {
                                    // Picking the value that is already set sends nothing. The
                                    // comparison uses toString, so values that print alike count
                                    // as equal.
                                    onChange(feature.key, value.toString())
                                }
                                isMenuVisible.value = !isMenuVisible.value
                            },
                            content = {
                                Text(
                                    text = value.toString().uppercase(),
                                    color = if (value.toString() == feature.value.toString()) {
                                        // The current value is drawn light gray and the other
                                        // values black.
                                        Color.LightGray
                                    } else {
                                        Color.Black
                                    },
                                    fontSize = 14.sp
                                )
                            }
                        )

                        // A divider goes between items, but not after any item equal to the list's
                        // last element.
                        if (value != feature.availableValues.last()) {
                            Divider()
                        }
                    }
                }
            }
        }

        if (feature.description.isNotEmpty()) {
            Texts.CaptionMedium(
                text = feature.description,
                modifier = Modifier
                    .padding(start = 10.dp),
                style = MaterialTheme.typography.caption.copy(color = Color.LightGray),
            )
        }

        // A badge marks features flagged isLocalOnly.
        if (feature.isLocalOnly) {
            BadgesImages(
                text = stringResource(R.string.lp_profile_developer_settings_is_local_only_toggle),
                modifier = Modifier.padding(LocalAppDimens.current.smallSpacing),
                color = LocalAppColors.current.mainPrimary,
            )
        }
    }
}

/**
 * Вкладки окружений GrowthBook. Вкладки неактивны: переключение окружения отсюда недоступно.
 */
@Composable
internal fun GBEnvironmentTabs(
    state: DevelopSettingsViewState,
    onEffect: (DevelopSettingsEffect) -> Unit
) {
    // The tab index starts at the ordinal of state.gbEnvironmentSelected. The tabs are built from
    // GBEnvironment.entries in declaration order, so the index and the ordinal match.
    // rememberSaveable has no key here, so the first index is kept even if state later selects
    // another environment.
    val tabIndex = rememberSaveable { mutableIntStateOf(state.gbEnvironmentSelected.ordinal) }
    Texts.H3Bold(
        text = stringResource(
            R.string.lp_profile_developer_settings_feature_toggles
        ),
        modifier = Modifier.padding(LocalAppDimens.current.largeSpacing)
    )
    SecondaryTabRow(
        selectedTabIndex = tabIndex.intValue,
        modifier = Modifier.padding(bottom = LocalAppDimens.current.largeSpacing),
        containerColor = LocalAppColors.current.backgroundPrimary,
    ) {
        // A click would set the index and send ChangeEnvironment for entries[index], but with
        // enabled = false Compose delivers no clicks. Each label puts "GrowthBook" on the first
        // line and the lowercased environment name on the second, within two lines.
        GBEnvironment.entries.forEachIndexed { index, environment ->
            Tab(
                selected = tabIndex.intValue == index,
                onClick = {
                    tabIndex.intValue = index
                    onEffect(DevelopSettingsEffect.GrowthBook.ChangeEnvironment(GBEnvironment.entries[index]))
                },
                enabled = false,
                text = {
                    Text(
                        text = "GrowthBook\n" + environment.name.lowercase(),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                    )
                },
            )
        }
    }
}

@Composable
internal fun OtherToggles() {
    // A static, centered hint tells the user to press the Save button to show the toggles of the
    // selected environment. It has 32.dp of bottom padding instead of the usual spacing.
    Texts.BodyBold(
        text = "Для отображения тоглов выбраного окружения необходимо нажать кнопку\n\"Сохранить\"",
        modifier = Modifier
            .padding(
                start = LocalAppDimens.current.largeSpacing,
                end = LocalAppDimens.current.largeSpacing,
                top = LocalAppDimens.current.largeSpacing,
                bottom = 32.dp
            ),
        textAlign = TextAlign.Center
    )
}
