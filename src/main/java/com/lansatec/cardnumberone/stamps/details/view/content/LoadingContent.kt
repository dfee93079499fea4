/*
 * Draws a fixed placeholder layout inside SharedLoadingAnimation: an optional banner, a header
 * bar, a two-item chip selector, a large card and a scrolling row of three product cards.
 * ProductForChipsLoadingContent stacks TopLoadingSection above BottomLoadingSection in one
 * vertically scrolling Column. Each placeholder either gets the loading modifier itself or is
 * painted white over a parent that carries it. skeletonFill chooses between those two per call.
 * Apart from the scroll state nothing is remembered, and showBanner only adds or removes the
 * banner box.
 */
package com.lansatec.cardnumberone.stamps.details.view.content

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.extensions.SharedLoadingAnimation
import com.torletor.uikit.extensions.loading

@Composable
fun ProductForChipsLoadingContent(showBanner: Boolean) {
    // Everything below is composed as the content lambda of SharedLoadingAnimation, so both
    // sections share that one wrapper.
    SharedLoadingAnimation(content = {
        val scrollState = rememberScrollState()
        Column(
            modifier = Modifier
                .verticalScroll(scrollState)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Arrangement.Top places the sections in call order: the top section first, then the
            // bottom section directly under it.
            TopLoadingSection(showBanner)
            BottomLoadingSection()
        }
    })
}

@Composable
private fun TopLoadingSection(
    showBanner: Boolean
) {
    // The two padding calls both use largeSpacing, which gives the same result as one padding of
    // largeSpacing on all four sides.
    Column(
        modifier = Modifier
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .padding(vertical = LocalAppDimens.current.largeSpacing),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The bottom padding comes before height, so the banner takes 20 + 62 = 82dp of height,
        // while the loading modifier only covers the 62dp box.
        if (showBanner) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 20.dp)
                    .height(62.dp)
                    .loading(cornerRadius = 12.dp)
            )
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .loading(cornerRadius = 12.dp)
        )
        TopSectionHeaderRow()
        ChipsSelectorRow()
    }
}

@Composable
private fun TopSectionHeaderRow() {
    // The weighted Spacer takes all leftover width, which pushes the 80dp box to the far end of
    // the row, across from the 74dp box.
    Row(
        modifier = Modifier
            .height(41.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .width(74.dp)
                .height(17.dp)
                .loading(cornerRadius = 8.dp)
        )
        Spacer(modifier = Modifier.weight(1F))
        Box(
            modifier = Modifier
                .width(80.dp)
                .height(13.dp)
                .loading(cornerRadius = 7.dp)
        )
    }
}

@Composable
private fun ChipsSelectorRow() {
    // The loading modifier on the whole 60dp row acts as a backdrop. The chip items inside are
    // drawn on top of it.
    Row(
        modifier =
        Modifier
            .fillMaxWidth()
            .height(60.dp)
            .loading(cornerRadius = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Both items use weight 1f, so each gets half the row. The first is selected and loading,
        // so it gets a white pill with loading inner boxes. The second has no pill and white inner
        // boxes.
        ChipSelectorItem(
            isLoading = true,
            selected = true,
            modifier = Modifier.weight(1f)
        )
        ChipSelectorItem(isLoading = false, selected = false, modifier = Modifier.weight(1f))
    }
}

@Composable
private fun ChipSelectorItem(
    modifier: Modifier,
    isLoading: Boolean,
    selected: Boolean
) {
    // Modifier order matters here. The outer smallSpacing padding sits outside the optional white
    // background, and the 10dp vertical and 15/19dp horizontal padding sit inside it. Content
    // height is therefore 60 − 2·smallSpacing − 20dp.
    Row(
        modifier =
        modifier
            .padding(LocalAppDimens.current.smallSpacing)
            .fillMaxHeight()
            .run {
                // run returns either the chain extended with a background or the receiver
                // unchanged, so the later padding calls always continue the same chain.
                if (selected) {
                    background(Color.White, RoundedCornerShape(12.dp))
                } else {
                    this
                }
            }
            .padding(vertical = 10.dp)
            .padding(start = 15.dp, end = 19.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The radius is 16dp on a 32dp square, half its side, so the placeholder renders as a
        // circle.
        Box(
            modifier = Modifier
                .size(32.dp)
                .skeletonFill(isLoading, 16.dp)
        )
        Column(
            modifier = Modifier
                .padding(start = LocalAppDimens.current.mediumSpacing)
                .weight(1F)
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(15.dp)
                    .skeletonFill(isLoading, 8.dp)
            )
            // The top padding comes before height, so the gap sits above the 13dp bar, and the bar
            // covers 65% of the column width.
            Box(
                modifier = Modifier
                    .fillMaxWidth(0.65F)
                    .padding(top = LocalAppDimens.current.smallSpacing)
                    .height(13.dp)
                    .skeletonFill(isLoading, 7.dp)
            )
        }
    }
}

@Composable
private fun BottomLoadingSection() {
    // The 20dp-cornered loading modifier covers the whole bottom section. Every child here is
    // painted plain white on top of it, with no skeletonFill.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp)
            .loading(cornerRadius = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The padding comes before height and background, so the white 176dp card is inset by
        // largeSpacing on every side inside the loading area.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(LocalAppDimens.current.largeSpacing)
                .height(176.dp)
                .background(Color.White, RoundedCornerShape(12.dp))
        )
        BottomSectionHeaderRow()
        ProductsLoadingRow()
    }
}

@Composable
private fun BottomSectionHeaderRow() {
    // The horizontal padding matches the card above, so the two header boxes line up with its
    // edges.
    Row(
        modifier = Modifier
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .height(41.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .width(74.dp)
                .height(17.dp)
                .background(Color.White, RoundedCornerShape(8.dp))
        )
        Spacer(modifier = Modifier.weight(1F))
        Box(
            modifier = Modifier
                .width(23.dp)
                .height(13.dp)
                .background(Color.White, RoundedCornerShape(7.dp))
        )
    }
}

@Composable
private fun ProductsLoadingRow() {
    // contentPadding insets only the first and last cards, so scrolled cards can still reach the
    // screen edge. spacedBy sets the gap between cards.
    LazyRow(
        modifier = Modifier
            .padding(top = LocalAppDimens.current.largeSpacing, bottom = LocalAppDimens.current.largeSpacing),
        contentPadding = PaddingValues(horizontal = LocalAppDimens.current.largeSpacing),
        horizontalArrangement = Arrangement.spacedBy(LocalAppDimens.current.mediumSpacing)
    ) {
        // The count is fixed at three, so the row never depends on loaded data.
        items(3) {
            ProductLoadingItem()
        }
    }
}

@Composable
private fun ProductLoadingItem() {
    // The fixed 128×160dp size holds 88 + 13 + 13 + 21 = 135dp of boxes plus three smallSpacing
    // gaps.
    Column(
        modifier = Modifier
            .width(128.dp)
            .height(160.dp)
    ) {
        Box(
            modifier = Modifier
                .width(128.dp)
                .background(Color.White, RoundedCornerShape(8.dp))
                .height(88.dp),
        )
        // The padding comes before background, so the white bar starts below the smallSpacing gap
        // rather than filling it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = LocalAppDimens.current.smallSpacing)
                .background(Color.White, RoundedCornerShape(7.dp))
                .height(13.dp),
        )
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = LocalAppDimens.current.smallSpacing)
                .background(Color.White, RoundedCornerShape(7.dp))
                .height(13.dp),
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = LocalAppDimens.current.smallSpacing)
        ) {
            Spacer(modifier = Modifier.weight(1F))
            // The 10.5dp radius is half the 21dp height, which gives a pill shape pushed to the
            // right edge by the Spacer.
            Box(
                modifier = Modifier
                    .height(21.dp)
                    .width(45.dp)
                    .background(Color.White, RoundedCornerShape(10.5.dp)),
            )
        }
    }
}

/**
 * If shouldLoad is true, this applies loading with the given corner radius. Otherwise it paints a
 * white rounded background with the same radius, so both states have identical geometry. For
 * example, ChipSelectorItem passes isLoading = false to get white boxes over the row's loading
 * backdrop.
 */
@Composable
fun Modifier.skeletonFill(shouldLoad: Boolean, radius: Dp): Modifier {
    return if (shouldLoad) {
        this.loading(cornerRadius = radius)
    } else {
        this.background(Color.White, RoundedCornerShape(radius))
    }
}
