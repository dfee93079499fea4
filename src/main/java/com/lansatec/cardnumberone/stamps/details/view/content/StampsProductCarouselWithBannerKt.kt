/*
 * Renders a stamps product carousel as a rounded card that can hold an optional banner above a
 * horizontally scrolling product row. ProductCarouselWithBanner draws the card and decides which
 * parts appear, and CarouselProductsContent draws the header and the product row. Both read their
 * data from a CarouselWithBannerViewState through a with block. For authorized users, a tap on the
 * header's "show all" link sends a navigation effect through the view model's interactor.
 */
package com.lansatec.cardnumberone.stamps.details.view.content

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lansatec.cardnumberone.stamps.details.ProductForStampsViewModel
import com.lansatec.cardnumberone.stamps.details.mvi.ProductForStampsEffect
import com.lansatec.cardnumberone.stamps.details.view.ProductForStampsViewState
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts
import com.torletor.uikit.components.productpreview.MaxiVerticalProductPreviewPainters
import com.torletor.uikit.extensions.clickableWithoutIndication

@Composable
internal fun ProductCarouselWithBanner(
    model: ProductForStampsViewModel,
    state: ProductForStampsViewState,
    carouselWithBannerViewState: ProductForStampsViewState.CarouselWithBannerViewState,
    painters: MaxiVerticalProductPreviewPainters
) = with(carouselWithBannerViewState) {
    // The property is copied into a local val so the null check below can smart cast it to a
    // non-null value for StampsBannerDelegate.
    val bannerImage = bannerImage
    // Modifier order matters here. The first padding sits outside the background, leaving a gap
    // below the card. The second padding sits inside the rounded background and spaces the content
    // from the card's top and bottom edges.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(bottom = LocalAppDimens.current.largeSpacing)
            .background(
                LocalAppColors.current.backgroundSecondary,
                shape = RoundedCornerShape(20.dp)
            )
            .padding(vertical = LocalAppDimens.current.largeSpacing),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each part is shown independently. A carousel with neither a banner nor products still
        // draws an empty rounded card with its paddings.
        if (bannerImage != null) {
            StampsBannerDelegate(model, bannerImage, carouselName, carouselId)
        }
        // The emptiness check lives here, so CarouselProductsContent always receives at least one
        // product when called from this card.
        if (products.isNotEmpty()) {
            CarouselProductsContent(model, state, carouselWithBannerViewState, painters)
        }
    }
}

/**
 * Emits a header Row and a LazyRow without a wrapping container, so they stack inside the caller's
 * Column.
 */
@Composable
internal fun CarouselProductsContent(
    model: ProductForStampsViewModel,
    state: ProductForStampsViewState,
    carouselWithBannerViewState: ProductForStampsViewState.CarouselWithBannerViewState,
    painters: MaxiVerticalProductPreviewPainters
) = with(carouselWithBannerViewState) {
    val products = products
    val context = LocalContext.current
    Row(
        modifier = Modifier
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .fillMaxWidth(1f),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Texts.Headline(
            text = carouselDisplayName,
            modifier = Modifier.testTag(
                "HeaderTitle"
            )
        )
        // The weighted spacer takes all the free width and pushes the "show all" link to the row's
        // end after the title.
        Spacer(modifier = Modifier.weight(1f))

        // Unauthorized users get only the title, with no navigation link.
        if (state.isAuthorized)
            Row(
                modifier = Modifier.fillMaxHeight(1f)
                    .clickableWithoutIndication {
                        // Only the carousel's name and id, plus a constant false flag, are passed
                        // along with the navigation effect.
                        model.interactor.effect(
                            ProductForStampsEffect.Navigation.AllProductList(
                                carouselName, carouselId, false)
                        )
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Texts.Footnote1SemiBold(
                    text = stringResource(id = R.string.show_all_short),
                    color = LocalAppColors.current.mainPrimary,
                    modifier = Modifier.padding(start = LocalAppDimens.current.mediumSpacing)
                        .testTag(
                            "HeaderNavigationName")
                )
                // SrcIn tints the chevron drawable fully with mainPrimary so it matches the link
                // text. It has no content description because the text beside it already labels
                // the tap target.
                Image(
                    painter = painterResource(id = R.drawable.lp_core_uikit_ic_chevron_right_24),
                    contentDescription = null,
                    colorFilter = BlendModeColorFilter(LocalAppColors.current.mainPrimary, BlendMode.SrcIn)
                )
            }
    }

    // The horizontal content padding lets the first and last items line up with the header while
    // the row still scrolls to the card's edges.
    LazyRow(
        modifier = Modifier
            .padding(top = LocalAppDimens.current.largeSpacing)
            .fillMaxWidth(1f),
        contentPadding = PaddingValues(horizontal = LocalAppDimens.current.largeSpacing),
        horizontalArrangement = Arrangement.spacedBy(LocalAppDimens.current.mediumSpacing)
    ) {
        // Item emission is handed off to listingItems, which receives the context, state and
        // painters needed to build each product preview.
        listingItems(context, model, state, products, carouselId, painters)
    }
}
