/*
 * Renders a full-screen listing placeholder from a placeholder view state and picks one of two
 * layouts by its type. Placeholder is the entry point: an EMPTY_RESPONSE type goes to
 * EmptyResponse, and every other type goes to NotEmptyResponse. EmptyResponse wraps the shared
 * empty-response content in padding and a secondary background. NotEmptyResponse centres an image,
 * a title and a subtitle in a column. It can also overlay a bottom button whose click reports the
 * placeholder type through the listeners bundled with the view state.
 */
package com.torletor.platform.listing.android

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.torletor.platform.palette.PlatformPaletteContainer
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.Theme
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.Texts

@Composable
fun Placeholder(
    placeholder: ListingViewStateWithListeners.Placeholder,
    modifier: Modifier = Modifier,
    topPadding: Dp = 0.dp
) {
    if (placeholder.viewState.type == ListingViewState.Placeholder.Type.EMPTY_RESPONSE) {
        EmptyResponse(modifier, topPadding, placeholder)
    } else {
        NotEmptyResponse(placeholder, modifier, topPadding)
    }
}

@Composable
fun EmptyResponse(
    modifier: Modifier,
    topPadding: Dp,
    placeholder: ListingViewStateWithListeners.Placeholder
) {
    // Padding comes before background in the modifier chain, so the topPadding gap is left
    // uncoloured and only the area below it gets the secondary background.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = modifier
            .padding(top = topPadding)
            .background(LocalAppColors.current.backgroundSecondary)
            .fillMaxSize()
    ) {
        // Only the subtitle is passed on, so the view state's title is not shown in this branch,
        // and isCarousel is fixed to false here.
        NewEmptyResponseContent(
            emptyResponseSubtitle = placeholder.viewState.subtitle,
            isCarousel = false
        )
    }
}

@Composable
fun NotEmptyResponse(
    placeholder: ListingViewStateWithListeners.Placeholder,
    modifier: Modifier,
    topPadding: Dp
) {
    val state = placeholder.viewState
    // The top padding is the caller's topPadding plus smallSpacing; for example, 16.dp becomes
    // 16.dp plus smallSpacing. The Box sets no size of its own, so its size comes from the column,
    // which fills all available space.
    Box(contentAlignment = Alignment.TopStart,
        modifier = modifier
            .padding(top = topPadding + Theme.dimens.smallSpacing)
            .background(Theme.colors.backgroundPrimary)
    ) {
        Column(modifier = Modifier
            .fillMaxSize()
            .padding(
                top = Theme.dimens.mediumSpacing,
                bottom = Theme.dimens.largeSpacing
            ),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally) {
            // NOT_FOUND gets the search-specific drawable, and any other type that reaches this
            // layout gets the generic one; no content description is given.
            Image(
                painter = when (state.type) {
                    ListingViewState.Placeholder.Type.NOT_FOUND -> {
                        painterResource(PlatformPaletteContainer.get().drawables.fullscreenEmptySearchPlaceholder)
                    }
                    else -> {
                        painterResource(
                            PlatformPaletteContainer.get().drawables.fullscreenEmptyPlaceholder
                        )
                    }
                }, null, Modifier.wrapContentSize()
            )

            // The title is clipped to one ellipsized line, and it gets a test tag only for
            // NOT_FOUND so tests can target the search empty state.
            Texts.H1Bold(
                text = state.title,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = Theme.dimens.largeSpacing,
                        top = Theme.dimens.largeSpacing,
                        end = Theme.dimens.largeSpacing
                    )
                    .testTag(
                        if (state.type == ListingViewState.Placeholder.Type.NOT_FOUND) "SearchEmptyListTitle"
                        else ""
                    ),
                maxLines = 1,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
            )

            // The subtitle uses the secondary text colour and is capped at two lines, with the
            // same NOT_FOUND-only test tag rule as the title.
            Texts.BodyMedium(
                text = state.subtitle,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = Theme.dimens.largeSpacing,
                        top = Theme.dimens.smallSpacing,
                        end = Theme.dimens.largeSpacing,
                    )
                    .testTag(
                        if (state.type == ListingViewState.Placeholder.Type.NOT_FOUND) "SearchEmptyListSubtitle"
                        else ""
                    ),
                color = Theme.colors.textSecondary,
                maxLines = 2,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis
            )
        }
        // The button is declared after the column inside the Box, so it is drawn over it, pinned
        // bottom-centre with largeSpacing on every side.
        if (state.shouldShowDummy) {
            // The click forwards the current placeholder type, so one callback can handle every
            // placeholder kind.
            Buttons.PrimaryButton(text = state.dummyTitle,
                modifier = Modifier
                    .padding(Theme.dimens.largeSpacing)
                    .align(Alignment.BottomCenter),
                onClick = {
                    placeholder.listeners.onPlaceholderButtonClick.invoke(
                        placeholder.viewState.type
                    )
                })
        }
    }
}
