/*
 * Draws one fixed-size combo card for the listing. It shows the image with overlays, then a
 * two-line title and description, then either an add-to-cart row or a quantity counter, chosen by
 * the card's cart state. Every callback receives the card's comboId. A tap anywhere on the card
 * opens it, and the counter's increase reuses the add callback.
 */
package com.torletor.platform.combo.items.android

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import com.torletor.platform.combo.items.CartSectionViewState
import com.torletor.platform.combo.items.ComboItemViewState
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.components.Texts
import com.torletor.uikit.components.productpreview.boxShadow
import com.torletor.uikit.extensions.clickableWithoutIndication

@Composable
internal fun ListingComboItemCard(
    modifier: Modifier,
    state: ComboItemViewState,
    showAgeLimit: Boolean,
    onCardClick: (comboId: Long) -> Unit,
    onAddClick: (comboId: Long) -> Unit,
    onCounterChange: (comboId: Long) -> Unit,
) {
    // Modifier order matters here: the shadow and background come before the padding, so they
    // cover the whole 160 by 304 dp card, and the click area includes the padding as well.
    Column(
        modifier = modifier
            .width(160.dp)
            .height(304.dp)
            .boxShadow(
                color = Color.Black.copy(alpha = 0.1f),
                offset = Offset.Zero,
                radius = 12f,
                shape = LocalAppShapes.current.buttonShape
            )
            .background(LocalAppColors.current.backgroundPrimary, shape = LocalAppShapes.current.buttonShape)
            .clickableWithoutIndication(onClick = remember(state, onCardClick) { { onCardClick(state.comboId) } })
            .padding(LocalAppDimens.current.mediumSpacing)
            .testTag("ComboListingItemCard"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // When showAgeLimit is true, the image URL is passed as hidden, and items blocked for sale
        // get the overlay.
        ComboImageWithOverlays(
            data = state.imageUrl,
            imageHeight = 136.dp,
            isUrlHidden = showAgeLimit,
            shouldShowOverlay = state.isBlockedForSale,
        )

        Spacer(modifier = Modifier.height(8.dp))
        Texts.FootnoteMedium(
            text = state.title,
            modifier = Modifier
                .fillMaxWidth()
                .testTag("ComboListingItemCardTitle"),
            maxLines = 2
        )
        Spacer(modifier = Modifier.height(4.dp))
        Texts.CaptionMedium(
            text = state.description,
            modifier = Modifier
                .fillMaxWidth()
                .testTag("ComboListingItemCardDescription"),
            color = LocalAppColors.current.textSecondary,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )

        // The weighted spacer takes the leftover height, which keeps the cart section at the
        // bottom of the card whatever the text length.
        Spacer(modifier = Modifier.weight(1f))

        when (val cartState = state.cartState) {
            is CartSectionViewState.NotInCart -> {
                ListingNotInCartRow(
                    state = state,
                    onAddToCart = onAddClick,
                )
            }

            is CartSectionViewState.InCart -> {
                // Increase goes to onAddClick and decrease goes to onCounterChange, so adding from
                // the counter and adding from the row share one callback.
                InCartCounter(
                    comboId = state.comboId,
                    cart = cartState,
                    onIncrease = onAddClick,
                    onDecrease = onCounterChange,
                )
            }
        }
    }
}
