/*
 * Shows HTML-capable body text, cut off with an ellipsis at the state's line limit, with an
 * optional tappable label below it. Each text layout reports to onEvent whether the text
 * overflows. Tapping the label sends a Clicked event. The composable only reads state and emits
 * events. It never changes the line limit or the label's visibility itself.
 */
package com.torletor.platform.cms.constructor.android.description

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.torletor.platform.cms.constructor.android.UiEvent
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.clickableWithoutIndication

@Composable
fun Description(
    state: DescriptionViewState,
    onEvent: (UiEvent) -> Unit,
) {
    // The URI handler is read here, during composition, because a CompositionLocal cannot be read
    // inside the plain onUrlClick lambda. Links tapped in the body text open through it.
    val handler = LocalUriHandler.current
    val maxLinesState = remember { mutableStateOf<TextLayoutResult?>(null) }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // HasVisualOverflow is sent on every layout pass, not only when the result changes, so its
        // handler can receive repeats. With a limit of 3 lines and text that needs 5, line index 2
        // is ellipsized and the event carries true. Text that needs 2 lines gives false.
        Texts.BodyMedium(
            text = state.text,
            color = LocalAppColors.current.textPrimary,
            modifier =
                Modifier
                    .padding(top = 4.dp)
                    .padding(horizontal = LocalAppDimens.current.largeSpacing)
                    .testTag("ActionDescription"),
            maxLines = state.descriptionMaxLines,
            overflow = TextOverflow.Ellipsis,
            onTextLayout = { textLayoutResult ->
                // The text overflows when its last visible line is ellipsized
                onEvent(
                    UiEvent.DescriptionEvent.HasVisualOverflow(
                        textLayoutResult.isLineEllipsized(textLayoutResult.multiParagraph.lineCount - 1),
                    ),
                )
                maxLinesState.value = textLayoutResult
            },
            onUrlClick = { href ->
                handler.openUri(href)
            },
        )
        // When buttonVisible is false the label is left out of composition entirely, so no Clicked
        // event can be sent.
        if (state.buttonVisible) {
            Texts.FootnoteSemiBold(
                text = state.buttonTitle,
                color = LocalAppColors.current.mainPrimary,
                modifier =
                    Modifier
                        .padding(start = LocalAppDimens.current.largeSpacing, top = 12.dp, bottom = 8.dp)
                        .clickableWithoutIndication { onEvent(UiEvent.DescriptionEvent.Clicked) }
                        .testTag("ActionCollapseExpand"),
            )
        }
    }
}
