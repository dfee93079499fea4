/*
 * Builds the grey skeleton placeholders for the home screen while its content loads, using
 * fixed-size boxes passed through the shared loading modifier. HomeCmsContentLoadingState stacks
 * the section placeholders top to bottom in one full-width column, and each section function lays
 * out its own row or carousel. The carousels use LazyRow with a fixed item count, so the number of
 * placeholders does not depend on screen width. Only bannerState comes from outside, and it is
 * forwarded unchanged to the banner placeholder.
 */
package com.torletor.platform.main.home.content

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.Theme
import com.torletor.uikit.components.banners.BannersLoadingState
import com.torletor.uikit.extensions.loading

/** Skeleton placeholders shown while the home screen content is loading. */
@Composable
fun HomeCmsContentLoadingState(bannerState: State<IntSize>) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The call order fixes the on-screen order: stories, search, banners, links, products,
        // then recipes.
        StoriesLoadingState()
        SearchLoadingState()
        BannersLoadingState(bannerState)
        LinksLoadingState()
        // This padding is applied to the products column after fillMaxWidth, giving smallSpacing
        // above the header row and 12dp below the carousel.
        ProductsLoadingState(PaddingValues(top = Theme.dimens.smallSpacing, bottom = 12.dp))
        RecipeLoadingState()
    }
}

@Composable
fun StoriesLoadingState() {
    // The background comes before padding in the chain, so the 10dp vertical padding is painted
    // with backgroundPrimary too. Content padding is only on the start edge, so the last item can
    // run off the right side.
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .background(Theme.colors.backgroundPrimary, RectangleShape)
            .padding(vertical = 10.dp),
        contentPadding = PaddingValues(start = LocalAppDimens.current.largeSpacing),
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // The index is ignored; every one of the four items is identical.
        items(4) {
            // The column is as wide as its widest child, so each story item is 68dp wide (the 60dp
            // circle and the 52dp bar are narrower) and sits left-aligned.
            Column {
            Box(
                modifier = Modifier
                    .size(60.dp)
                    .loading(
                        cornerRadius = 50.dp
                    )
            )
            // A square Spacer inside a Column adds mediumSpacing of height; its width is smaller
            // than the 68dp bar, so the item width stays the same.
            Spacer(modifier = Modifier.size(Theme.dimens.mediumSpacing))
            Box(
                modifier = Modifier
                    .size(68.dp, 11.dp)
                    .loading(
                        cornerRadius = 16.dp
                    )
            )
            Spacer(modifier = Modifier.size(Theme.dimens.smallSpacing))
            Box(
                modifier = Modifier
                    .size(52.dp, 11.dp)
                    .loading(
                        cornerRadius = 16.dp
                    )
            )
            }
        }
    }
}

@Composable
fun SearchLoadingState() {
    Row(
        modifier = Modifier.padding(
            horizontal = Theme.dimens.largeSpacing,
            vertical = Theme.dimens.mediumSpacing
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // weight(1f) gives this box all the width left after the two fixed squares and spacers.
        // For example, on a 360dp row it gets 360 minus 2·largeSpacing minus 2·searchHeight minus
        // 2·mediumSpacing.
        Box(
            modifier = Modifier
                .height(Theme.dimens.searchHeight)
                .fillMaxWidth()
                .weight(1f)
                .loading(
                    cornerRadius = 12.dp
                )
        )
        // The zero height makes this spacer add only a horizontal gap without changing the row
        // height.
        Spacer(modifier = Modifier.size(width = Theme.dimens.mediumSpacing, height = 0.dp))
        Box(
            modifier = Modifier
                .size(Theme.dimens.searchHeight)
                .loading(
                    cornerRadius = 12.dp
                )
        )
        Spacer(modifier = Modifier.size(width = Theme.dimens.mediumSpacing, height = 0.dp))
        Box(
            modifier = Modifier
                .size(Theme.dimens.searchHeight)
                .loading(
                    cornerRadius = 12.dp
                )
        )
    }
}

@Composable
fun LinksLoadingState() {
    // Unlike the stories row, content padding is set on both ends, so the last link placeholder
    // keeps a largeSpacing gap from the right edge when scrolled to the end.
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = LocalAppDimens.current.largeSpacing),
        contentPadding = PaddingValues(horizontal = LocalAppDimens.current.largeSpacing),
        horizontalArrangement = Arrangement.spacedBy(LocalAppDimens.current.mediumSpacing)
    ) {
        items(5) {
            DrawLinkSkeleton()
        }
    }
}

@Composable
fun DrawLinkSkeleton() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The circle is centred in the 68dp-wide column, 4dp in from each side. In
        // StoriesLoadingState the same circle stays at the start edge.
        Box(
            modifier = Modifier
                .size(60.dp)
                .loading(
                    cornerRadius = 50.dp
                )
                .align(Alignment.CenterHorizontally)
        )
        Spacer(modifier = Modifier.size(LocalAppDimens.current.mediumSpacing))
        Box(
            modifier = Modifier
                .size(68.dp, 11.dp)
                .loading(
                    cornerRadius = 16.dp
                )
        )
        Spacer(modifier = Modifier.size(LocalAppDimens.current.smallSpacing))
        Box(
            modifier = Modifier
                .size(52.dp, 11.dp)
                .loading(
                    cornerRadius = 16.dp
                )
        )
    }
}

@Composable
fun ProductsLoadingState(paddingValues: PaddingValues) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxWidth()
            .padding(paddingValues)
    ) {
        // SpaceBetween pushes the 74dp title bar to the left and the 23dp box to the right, with
        // the vertical padding giving 14dp above and below.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = LocalAppDimens.current.largeSpacing, vertical = 14.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .size(74.dp, 20.dp)
                    .loading(
                        cornerRadius = 50.dp
                    )
            )
            Box(
                modifier = Modifier
                    .size(23.dp, 18.dp)
                    .loading(
                        cornerRadius = 50.dp
                    )
            )
        }
        // Only the start edge is padded, matching the stories row.
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(start = LocalAppDimens.current.largeSpacing),
            horizontalArrangement = Arrangement.spacedBy(LocalAppDimens.current.mediumSpacing)
        ) {
            items(4) {
                ProductCarouselLoadingState()
            }
        }
    }
}

@Composable
fun RecipeLoadingState(recipeSize: DpSize = DpSize(181.dp, 232.dp)) {
    Spacer(modifier = Modifier.size(8.dp))
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = LocalAppDimens.current.largeSpacing),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size(74.dp, 20.dp)
                .loading(
                    cornerRadius = 50.dp
                )
        )
        Box(
            modifier = Modifier
                .size(23.dp, 18.dp)
                .loading(
                    cornerRadius = 50.dp
                )
        )
    }
    // The order of these steps sets the vertical spacing: 8dp above the header, 14dp between the
    // header and the cards, and 8dp after the carousel.
    Spacer(modifier = Modifier.size(14.dp))
    // Content padding here is mediumSpacing with largeSpacing between cards, the opposite of the
    // links and products rows.
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = LocalAppDimens.current.mediumSpacing),
        horizontalArrangement = Arrangement.spacedBy(LocalAppDimens.current.largeSpacing)
    ) {
        items(2) {
            // With the default size, each card column is 181dp wide, because the image is wider
            // than the 153dp and 108dp text bars.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Box(
                    modifier = Modifier
                        .size(recipeSize)
                        .loading(
                            cornerRadius = 16.dp
                        )
                )
                Spacer(modifier = Modifier.size(10.dp))
                Box(
                    modifier = Modifier
                        .size(153.dp, 16.dp)
                        .loading(
                            cornerRadius = 10.dp
                        )
                )
                Spacer(modifier = Modifier.size(4.dp))
                Box(
                    modifier = Modifier
                        .size(108.dp, 16.dp)
                        .loading(
                            cornerRadius = 10.dp
                        )
                )
            }
        }
    }
    Spacer(modifier = Modifier.size(8.dp))
}

@Composable
fun ProductCarouselLoadingState() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // No corner radius is passed, so the default of the loading extension applies to the 140dp
        // image square, which also sets the card width.
        Box(
            modifier = Modifier
                .size(140.dp)
                .loading()
        )
        Spacer(modifier = Modifier.size(LocalAppDimens.current.mediumSpacing))
        Box(
            modifier = Modifier
                .size(120.dp, 11.dp)
                .loading(
                    cornerRadius = 16.dp
                )
        )
        // The square spacer adds smallSpacing of height, so the gap between the two bars is
        // smaller than the mediumSpacing gap under the image.
        Spacer(modifier = Modifier.size(LocalAppDimens.current.smallSpacing))
        Box(
            modifier = Modifier
                .size(80.dp, 11.dp)
                .loading(
                    cornerRadius = 16.dp
                )
        )
    }
}
