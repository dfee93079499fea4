/*
 * Renders the search header shown while voice search is locked: a non-editable search field with a
 * back button, followed by a microphone icon. The field shows the current query or a fallback
 * hint. Back hides the keyboard and then sends a back-navigation effect, and tapping the icon
 * calls the caller's microphone handler.
 */
package com.torletor.platform.catalog.search.content.parts

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.catalog.search.GoodsSearchViewState
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.palette.PlatformPaletteContainer
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Search
import com.torletor.uikit.components.SearchData

/**
 * The caller's modifier applies only to the outer row; the field and icon build their own
 * modifiers from scratch.
 */
@Composable
internal fun VoiceSearchLockedSearchComponent(
    state: GoodsSearchViewState,
    onEffect: (GoodsSearchEffect) -> Unit,
    keyboardController: SoftwareKeyboardController?,
    modifier: Modifier,
    onMicrophoneClick: () -> Unit,
) {
    val searchViewState = state.searchViewState
    // Resolved here because the semantics block below is not composable and cannot call
    // stringResource.
    val microphoneAccessibilityLabel =
        stringResource(R.string.lp_core_uikit_a11y_microphone_button)
    val dimens = LocalAppDimens.current
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Blank text, including whitespace such as "  ", falls back to the custom hint and then to
        // the palette's catalog hint string.
        val searchText = if (searchViewState.searchText.isNotBlank()) {
            searchViewState.searchText
        } else {
            searchViewState.customSearchHint
                ?: stringResource(PlatformPaletteContainer.get().strings.catalogFindIn)
        }
        // The empty onClick means a tap on the field does nothing; only back reacts. Weight 1f
        // gives the field whatever width the spacer and icon leave.
        Search(
            data = SearchData.NotEditable.Result.WithBackButton(
                text = searchText,
                onClick = {},
                onBackClick = {
                    keyboardController?.hide()
                    onEffect(GoodsSearchEffect.Navigate.Back)
                },
            ),
            modifier = Modifier
                .weight(1f)
                .height(52.dp),
        )
        Spacer(modifier = Modifier.width(dimens.mediumSpacing))
        Icon(
            painter = painterResource(id = R.drawable.ic_core_ai_microphone),
            contentDescription = null,
            modifier = Modifier
                .size(dimens.searchHeight)
                .semantics {
                    // The icon's own contentDescription is null, so this label is the only one
                    // announced. Color.Unspecified keeps the drawable's original colors.
                    contentDescription = microphoneAccessibilityLabel
                }.clickable(onClick = onMicrophoneClick)
                .testTag("SearchResultMicrophoneButton"),
            tint = Color.Unspecified,
        )
    }
}
