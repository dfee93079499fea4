/*
 * Draws the sticky home search row: a read-only search preview, an optional AI microphone button,
 * a scanner button and a "my choice" button, followed by a 2dp full-width divider. Every user
 * action leaves through onEffect as a HomeEffect, either analytics or navigation. Three remembered
 * flags drive the voice flow: showRecorder opens the voice bottom sheet, showDeniedDialog shows
 * the no-microphone dialog, and redirectedToSettings records that the sheet reported a missing
 * permission. The voiceText flow supplies the last recognized phrase, which can replace the hint
 * in the search field.
 */
package com.torletor.platform.main.home.content

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.main.home.mvi.effects.AnalyticsEffect
import com.torletor.platform.main.home.mvi.effects.HomeEffect
import com.torletor.platform.main.home.mvi.effects.NavigationEffect
import com.torletor.platform.palette.PlatformPaletteContainer
import com.torletor.uikit.Theme
import com.torletor.uikit.components.SearchData
import com.torletor.uikit.components.Search
import com.torletor.uikit.components.voice.NoMicrophonePermissionDialog
import com.torletor.uikit.components.voice.VoiceSearchAiOverlayBottomSheet
import com.torletor.uikit.components.voice.hasAudioPermission
import kotlinx.coroutines.flow.SharedFlow

@Composable
fun HomeCmsStickySearchBar(
    hint: String?,
    forceHint: Boolean,
    voiceText: SharedFlow<String?>,
    showMic: Boolean,
    onEffect: (HomeEffect) -> Unit
) {
    val context = LocalContext.current
    // Stays null until the flow emits, and a later null emission brings the hint back.
    val recognized = voiceText.collectAsState(initial = null).value
    var showRecorder by remember { mutableStateOf(false) }
    var showDeniedDialog by remember { mutableStateOf(false) }
    // Set only in onNoPermission and never cleared here. Once it is set, mic taps without
    // permission show the dialog instead of reopening the sheet.
    var redirectedToSettings by remember { mutableStateOf(false) }

    // The sheet is always composed, and showRecorder alone controls whether it is visible.
    VoiceSearchAiOverlayBottomSheet(
        visible = showRecorder,
        onDismiss = { showRecorder = false },
        onConfirmed = { text ->
            showRecorder = false
            if (text.isNotBlank()) {
                // Analytics is sent before navigation. A blank result only closes the sheet, and
                // neither effect is emitted.
                onEffect(AnalyticsEffect.VoiceSearch.Completed(userSearchRequest = text))
                onEffect(NavigationEffect.ToSearch(searchText = text, isAiSearch = true))
            }
        },
        onNoPermission = {
            showRecorder = false
            redirectedToSettings = true
            showDeniedDialog = true
        },
    )

    // Opened by onNoPermission or by a later mic tap without permission. Dismissing it clears only
    // its own flag, so redirectedToSettings stays set.
    NoMicrophonePermissionDialog(onDismiss = { showDeniedDialog = false }, visible = showDeniedDialog)

    // The search preview text comes from forceHint and the recognized phrase. If forceHint is true
    // or nothing has been recognized, the hint is shown; otherwise the phrase is shown. A null
    // result falls back to the palette string catalogFindIn. For example, hint "Find" and
    // recognized "milk" show "milk", and forceHint=true shows "Find" again. With a null hint and
    // nothing recognized, the catalog string is shown. Tapping the preview opens non-AI search
    // with no prefilled text.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Theme.colors.backgroundPrimary, RectangleShape)
            .padding(horizontal = Theme.dimens.largeSpacing)
            .padding(bottom = 6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Поиск
        Search(
            data = SearchData.NotEditable.Preview.NoScanButton(
                text = (if (forceHint || recognized == null) hint else recognized)
                    ?: stringResource(PlatformPaletteContainer.get().strings.catalogFindIn),
                onClick = { onEffect(NavigationEffect.ToSearch(searchText = null, isAiSearch = false)) }
            ),
            modifier = Modifier
                .weight(1f)
                .testTag("mainSearchSticky")
        )
        Spacer(Modifier.width(Theme.dimens.mediumSpacing))
        // The mic's trailing spacer sits inside this branch, so hiding the mic leaves no extra gap
        // before the scanner.
        if (showMic) {
            Box(
                modifier = Modifier
                    .size(Theme.dimens.searchHeight)
                    .clip(RoundedCornerShape(12.dp))
                    .clickable {
                        // With permission, the Pressed analytics event fires and the sheet opens.
                        // Without permission, the first tap still opens the sheet and leaves the
                        // missing permission for it to report. After the sheet has reported it,
                        // later taps show the dialog. Pressed is sent only on the granted path.
                        if (context.hasAudioPermission()) {
                            onEffect(AnalyticsEffect.VoiceSearch.Pressed())
                            showRecorder = true
                        } else {
                            if (redirectedToSettings) {
                                showDeniedDialog = true
                            } else {
                                showRecorder = true
                            }
                        }
                    },
                contentAlignment = Alignment.Center
            ) {
                // Color.Unspecified keeps the drawable's own colors instead of applying a theme
                // tint.
                Icon(
                    painter = painterResource(R.drawable.ic_core_ai_microphone),
                    contentDescription = null,
                    modifier = Modifier.size(Theme.dimens.searchHeight),
                    tint = Color.Unspecified
                )
            }
            Spacer(Modifier.width(Theme.dimens.mediumSpacing))
        }

        // Сканер
        Box(
            modifier = Modifier
                .size(Theme.dimens.searchHeight)
                .background(Theme.colors.mainDisable, RoundedCornerShape(12.dp))
                .padding(1.dp)
                .background(Theme.colors.backgroundPrimary, RoundedCornerShape(12.dp))
                .clip(RoundedCornerShape(12.dp))
                .clickable { onEffect(NavigationEffect.ToScan) },
            contentAlignment = Alignment.Center
        ) {
            // The enclosing box draws a 1dp outline. mainDisable fills the rounded shape, 1dp of
            // padding insets it, and backgroundPrimary fills the inner shape. The clip comes after
            // both backgrounds, so it only rounds the click ripple.
            Icon(
                painter = painterResource(R.drawable.lp_core_uikit_ic_scan_24),
                contentDescription = null,
                modifier = Modifier.size(Theme.dimens.iconsMediumSize),
                tint = Theme.colors.mainPrimary
            )
        }
        Spacer(Modifier.width(Theme.dimens.mediumSpacing))
        // Мой выбор
        Box(
            modifier = Modifier
                .size(Theme.dimens.searchHeight)
                .background(Theme.colors.mainDisable, RoundedCornerShape(12.dp))
                .padding(1.dp)
                .background(Theme.colors.backgroundPrimary, RoundedCornerShape(12.dp))
                .clip(RoundedCornerShape(12.dp))
                .clickable { onEffect(NavigationEffect.ToMyChoice()) }
                .testTag("mainMyChoiceSticky"),
            contentAlignment = Alignment.Center
        ) {
            // Uses the same outlined-box pattern as the scanner. A tap emits ToMyChoice, and the
            // box carries a test tag for UI tests.
            Icon(
                painter = painterResource(R.drawable.lp_core_uikit_ic_add_to_list_24),
                contentDescription = null,
                modifier = Modifier.size(Theme.dimens.iconsMediumSize),
                tint = Theme.colors.mainPrimary
            )
        }
    }

    // Нижняя кромка на всю ширину, без горизонтальных отступов
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(2.dp)
            .background(Theme.colors.backgroundSecondary)
    )
}
