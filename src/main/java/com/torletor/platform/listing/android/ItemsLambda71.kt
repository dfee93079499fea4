/*
 * Draws a full-height error or empty-search screen as a single lazy-list item: an illustration, an
 * optional title and subtitle, and at most one primary button. ErrorSearchViewState drives every
 * choice. Its isPlaceholder flag selects both the picture and which button label appears, and its
 * isLoading flag goes straight to the button. No button appears when listeners is null, and either
 * button calls the same listeners.onClick.
 */
package com.torletor.platform.listing.android

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.palette.PlatformPaletteContainer
import com.torletor.uikit.Theme
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.Texts

internal class ItemsLambda71(
    private val state: ErrorSearchViewState,
    private val listeners: ErrorListeners?,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // with(scope) is needed for fillParentMaxHeight, a LazyItemScope modifier that sizes the
        // column to the list's viewport height so the screen fills it.
        with(scope) {
            // Top arrangement plus 56.dp vertical padding keeps the content near the top even
            // though the column spans the full height.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillParentMaxHeight()
                    .background(Theme.colors.backgroundPrimary, RectangleShape)
                    .padding(
                        horizontal = Theme.dimens.largeSpacing,
                        vertical = 56.dp
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                val isPlaceholder = state.isPlaceholder
                val subTitle = state.subTitle
                val title = state.title
                // True shows the palette's empty-search illustration and false its error
                // illustration. A null contentDescription leaves the 180.dp image undescribed for
                // accessibility services.
                Image(
                    painter = painterResource(if (isPlaceholder) PlatformPaletteContainer.get().drawables.fullscreenEmptySearchPlaceholder else PlatformPaletteContainer.get().drawables.fullscreenError),
                    contentDescription = null,
                    modifier = Modifier.size(180.dp)
                )
                Spacer(modifier = Modifier.height(36.dp))
                // A blank title, for example "  ", is left out entirely; otherwise the title is
                // centred and cut to two lines with an ellipsis.
                if (title.isNotBlank()) {
                    Texts.H1Bold(
                        text = title,
                        modifier = Modifier.fillMaxWidth(),
                        maxLines = 2,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis
                    )
                }
                // The subtitle's own top padding sets the gap after the title. With no title it
                // sits mediumSpacing below the 36.dp spacer, and it wraps to at most five lines.
                if (subTitle.isNotBlank()) {
                    Texts.BodyMedium(
                        text = subTitle,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = Theme.dimens.mediumSpacing),
                        color = Theme.colors.textSecondary,
                        maxLines = 5,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis
                    )
                }
                listeners?.let {
                    // In the placeholder state, a clear-filters button appears only when
                    // isClearFiltersEnabled is true; otherwise no button is drawn.
                    if (state.isPlaceholder) {
                        if (state.isClearFiltersEnabled) {
                            Buttons.PrimaryButton(
                                modifier = Modifier.padding(
                                    start = Theme.dimens.largeSpacing,
                                    top = Theme.dimens.largeSpacing,
                                    end = Theme.dimens.largeSpacing
                                ),
                                text = stringResource(R.string.lp_core_listing_android_clear_filters),
                                onClick = listeners.onClick,
                                isLoading = state.isLoading
                            )
                        }
                    } else {
                        // Any non-placeholder state always offers the update button.
                        Buttons.PrimaryButton(
                            modifier = Modifier.padding(
                                start = Theme.dimens.largeSpacing,
                                top = Theme.dimens.largeSpacing,
                                end = Theme.dimens.largeSpacing
                            ),
                            text = stringResource(R.string.lp_core_listing_android_update),
                            onClick = listeners.onClick,
                            isLoading = state.isLoading
                        )
                    }
                }
            }
        }
    }
}
