/*
 * Draws a full-screen error state: optional caller content on top, then a vertically centred block
 * with image, title and message, then a primary button and, if text is given, a secondary text
 * button. The outer column stacks these in order, and the inner column's weight decides whether
 * the buttons are pinned to the bottom or follow right after the message. Blank title, message or
 * secondary text leaves that element out. Test tags are exposed as resource ids so UI tests can
 * find the elements.
 */
package com.torletor.uikit.components

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.torletor.uikit.Theme

/**
 * Setting fillHeight to true assumes the caller's modifier gives the outer column a bounded
 * height. Without one, the weighted inner column has no leftover space to fill.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun FullscreenError(
    modifier: Modifier = Modifier,
    painter: Painter,
    imageModifier: Modifier = Modifier.size(180.dp),
    title: String,
    titleMaxLines: Int = 2,
    message: String,
    messageMaxLines: Int= 5,
    buttonText: String,
    buttonEnabled: Boolean,
    fillHeight: Boolean = true,
    content: @Composable () -> Unit = {},
    secondaryButtonText: String? = null, // Если null, secondary-кнопка не показывается
    onSecondaryClick: () -> Unit = {},  // Обработчик для secondary-кнопки
    onButtonClick: () -> Unit,
) {
    // The background is set on the outer column, so it covers the caller content and the buttons
    // as well as the centred block.
    Column(
        modifier = modifier
            .background(Theme.colors.backgroundPrimary)
            .semantics { testTagsAsResourceId = true }
            .testTag("Column")
    ) {
        // Caller content is laid out unweighted, so it keeps its natural height. The inner column
        // only gets the space left after it and the buttons.
        content()

        Column(
            modifier = if (fillHeight) {
                // With weight(1f), the inner column takes all remaining height and centres its
                // children in it, which pushes the buttons to the bottom edge.
                Modifier.weight(1f).fillMaxSize()
            } else {
                // Without weight, the column is only as tall as its children, so the buttons sit
                // directly below the message.
                Modifier.fillMaxWidth().wrapContentHeight()
            },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The null contentDescription makes screen readers skip the image; the title and
            // message carry the meaning.
            Image(
                painter = painter,
                contentDescription = null,
                modifier = imageModifier.testTag("UpdateErrorImage")
                )

            Spacer(modifier = Modifier.height(36.dp))

            // A blank title is skipped entirely, but the 36dp spacer above it still stays.
            if (title.isNotBlank()) {
                Texts.H1Bold(
                    text = title,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = Theme.dimens.largeSpacing,
                            end = Theme.dimens.largeSpacing
                        )
                        .testTag("UpdateTitle"),
                    textAlign = TextAlign.Center,
                    maxLines = titleMaxLines,
                    overflow = TextOverflow.Ellipsis

                )
            }

            if (message.isNotBlank()) {
                // In fill mode the message is cut to messageMaxLines with an ellipsis instead of
                // scrolling.
                if (fillHeight) {
                    Texts.BodyMedium(
                        text = message,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = Theme.dimens.largeSpacing,
                                top = 8.dp,
                                end = Theme.dimens.largeSpacing,
                            )
                            .testTag("UpdateMessage"),
                        color = Theme.colors.textSecondary,
                        maxLines = messageMaxLines,
                        overflow = TextOverflow.Ellipsis,
                        textAlign = TextAlign.Center
                    )
                } else {
                    // Here messageMaxLines is not applied. weight(4f, fill = false) caps the
                    // message at its share of the inner column's free height, and it scrolls past
                    // that. For example, with 500dp free, split 4:1 with the spacer, the message
                    // may grow to 400dp.
                    Texts.BodyMedium(
                        text = message,
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(4f, fill = false)
                            .padding(
                                start = Theme.dimens.largeSpacing,
                                top = 8.dp,
                                end = Theme.dimens.largeSpacing,
                            )
                            .verticalScroll(rememberScrollState()).testTag("UpdateMessage"),
                        color = Theme.colors.textSecondary,
                        textAlign = TextAlign.Center
                    )
                }
            }

            // In non-fill mode the spacer's weight(1f, fill = false) caps it at its share, but its
            // height still keeps it at 36dp or less.
            Spacer(
                modifier = if (fillHeight) {
                    Modifier.height(36.dp)
                } else {
                    Modifier
                        .height(36.dp)
                        .weight(1f, fill = false)
                }
            )
        }

        // Bottom padding is dropped when a secondary button follows, because that button's box
        // adds its own 24dp above and below.
        Buttons.PrimaryButton(
            modifier = Modifier
                .padding(
                    start = Theme.dimens.largeSpacing,
                    end = Theme.dimens.largeSpacing,
                    bottom = if (secondaryButtonText.isNullOrBlank()) Theme.dimens.mediumSpacing else 0.dp
                ),
            text = buttonText,
            isActive = buttonEnabled,
            onClick = onButtonClick
        )

        // The same null-or-blank test as the padding above, so the spacing and the button's
        // presence always agree.
        if (!secondaryButtonText.isNullOrBlank()) {
            // The interaction source is remembered so press tracking persists across
            // recompositions. isPressed is then read to dim the text.
            val interactionSource = remember { MutableInteractionSource() }
            val isPressed by interactionSource.collectIsPressedAsState()

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = 24.dp,
                        bottom = 24.dp,
                    ),
                contentAlignment = Alignment.Center
            ) {
                // With indication set to null there is no ripple; the only press feedback is the
                // alpha dropping to 0.6. Role.Button reports the text as a button to accessibility
                // services.
                Texts.BodyMedium(
                    text = secondaryButtonText,
                    modifier = Modifier
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            role = Role.Button,
                            onClick = onSecondaryClick
                        ),
                    color = Theme.colors.mainPrimary.copy(alpha = if (isPressed) 0.6f else 1f),
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
