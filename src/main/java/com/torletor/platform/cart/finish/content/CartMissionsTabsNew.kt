/*
 * Renders the cart checkout block where the user picks a receiving method from a row of tabs and
 * then sees the address for that method, or a shimmering skeleton while methods load.
 * CartMissionsTabsNew reads the view state and chooses between the skeleton and the tab row plus
 * address block. The tab row, MissionTabsRow, draws each tab with MissionSegment and switches from
 * a fixed row to a scrolling row once there are more than two tabs. Every click is turned into a
 * CartFinishEffect and sent through onEffect, so these composables hold no state of their own
 * beyond the scroll position of the tab row.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.graphics.ColorMatrixColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.torletor.platform.cart.finish.CartFinishViewState
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.clickableWithoutIndication
import com.torletor.uikit.extensions.loading

@Composable
internal fun CartMissionsTabsNew(
    onEffect: (CartFinishEffect) -> Unit,
    viewState: CartFinishViewState,
    missionsState: CartFinishViewState.CartMissionsViewState,
) {
    // The address rows get the negation of this flag as their selected value, so the address is
    // clickable only while this flag is false.
    val isShowIconNewUiCartCancelEditing = viewState.isShowIconNewUiCartCancelEditing

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(LocalAppColors.current.backgroundPrimary)
            .testTag("CartMissionsTabs"),
    ) {
        // While receive methods load, the skeleton replaces both the tabs and the address. It
        // draws one placeholder per known tab but never fewer than two: zero tabs gives 2
        // placeholders and three tabs gives 3.
        if (viewState.isReceiveMethodsLoading) {
            MissionsLoadingSkeleton(
                modifier = Modifier.padding(
                    vertical = LocalAppDimens.current.largeSpacing,
                ),
                count = missionsState.tabs.size.coerceAtLeast(2),
            )
        } else {
            // The click wraps the tab and its selected flag in MissionTabInvokeLambda built from
            // the current viewState. Whatever that emits is passed to onEffect as a
            // CartFinishEffect.
            MissionTabsRow(
                tabs = missionsState.tabs,
                selectedType = missionsState.selectedType,
                onTabClick = { tab, selected ->
                    MissionTabInvokeLambda(viewState) { onEffect(it as CartFinishEffect) }.invoke(tab, selected)
                },
                modifier = Modifier.padding(
                    start = 0.dp,
                    end = 0.dp,
                    top = LocalAppDimens.current.largeSpacing,
                    bottom = 0.dp,
                ),
            )
            LocalAppDimens.current.paddingDimensions
            Spacer(
                modifier = Modifier.height(12.dp),
            )
            Column(
                modifier = Modifier.padding(
                    start = LocalAppDimens.current.largeSpacing,
                    end = LocalAppDimens.current.largeSpacing,
                    bottom = LocalAppDimens.current.largeSpacing,
                ),
            ) {
                // missionsState.newAddressDesign picks the address layout. Both branches get the
                // same selected flag and forward clicks to onEffect the same way, through
                // CheckoutAddressLambda1 or CheckoutAddressLambda2.
                if (missionsState.newAddressDesign) {
                    NewAddressRow(
                        missionsState = missionsState,
                        selected = !isShowIconNewUiCartCancelEditing,
                        onClick = CheckoutAddressLambda1 { onEffect(it as CartFinishEffect) },
                    )
                } else {
                    LegacyAddressRow(
                        missionsState = missionsState,
                        selected = !isShowIconNewUiCartCancelEditing,
                        onClick = CheckoutAddressLambda2 { onEffect(it as CartFinishEffect) },
                    )
                }
            }
        }
    }
}

@Composable
internal fun MissionTabsRow(
    tabs: List<CartFinishViewState.CartMissionTab>,
    selectedType: CartFinishViewState.CartMissionTab.Type,
    onTabClick: (CartFinishViewState.CartMissionTab, Boolean) -> Unit,
    modifier: Modifier,
) {
    val segmentGap = LocalAppDimens.current.mediumSpacing

    // With two tabs or fewer, a plain Row gives each segment weight 1f, so the segments split the
    // width equally, for example two halves around one segmentGap. With more tabs, the scrolling
    // LazyRow below is used and each segment takes its natural width.
    if (tabs.size <= 2) {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(
                    horizontal = LocalAppDimens.current.largeSpacing,
                ),
            horizontalArrangement = Arrangement.spacedBy(segmentGap),
            verticalAlignment = Alignment.Top,
        ) {
            tabs.forEach { tab ->
                val selected = tab.type == selectedType
                MissionSegment(
                    modifier = Modifier.weight(1f),
                    tab = tab,
                    selected = selected,
                    onClick = { onTabClick(tab, selected) },
                )
            }
        }
        // The early return keeps the lazy-list state and the scroll effect out of composition for
        // the fixed-row case.
        return
    }

    val listState = rememberLazyListState()
    // indexOfFirst returns -1 when no tab has the selected type. Clamping to 0 makes the scroll
    // effect target the first tab instead of an invalid index.
    val selectedIndex = tabs.indexOfFirst { it.type == selectedType }.coerceAtLeast(0)

    // Scrolls to the selected tab when it is not fully in view
    LaunchedEffect(selectedType, tabs.size) {
        // The effect restarts whenever the selected type or the number of tabs changes. It
        // compares the selected index with the range of items currently laid out.
        val firstVisibleIndex = listState.firstVisibleItemIndex

        // This is null before the row has laid out any item. isVisible is then false, so the code
        // scrolls to the selected index.
        val lastVisibleIndex = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index

        val isVisible = lastVisibleIndex != null &&
            selectedIndex in firstVisibleIndex..lastVisibleIndex

        if (!isVisible) {
            listState.animateScrollToItem(selectedIndex)
        }
    }

    LazyRow(
        modifier = modifier.fillMaxWidth(),
        state = listState,
        contentPadding = PaddingValues(horizontal = LocalAppDimens.current.largeSpacing),
        horizontalArrangement = Arrangement.spacedBy(segmentGap),
    ) {
        // Keys come from the tab type name, and a lazy list requires keys to be unique. Each type
        // must therefore appear at most once in tabs, and a tab keeps its item state when the list
        // is reordered.
        items(
            items = tabs,
            key = { it.type.name },
        ) { tab ->
            val selected = tab.type == selectedType
            MissionSegment(
                modifier = Modifier,
                tab = tab,
                selected = selected,
                onClick = { onTabClick(tab, selected) },
            )
        }
    }
}

@Composable
internal fun MissionSegment(
    modifier: Modifier,
    tab: CartFinishViewState.CartMissionTab,
    selected: Boolean,
    onClick: () -> Unit,
) {
    val shape = RoundedCornerShape(12.dp)
    val backgroundColor = LocalAppColors.current.backgroundSecondary
    // An unselected tab still draws a 1dp border, in a transparent color, so selecting a tab
    // changes only the color and not the segment size.
    val borderColor = if (selected) LocalAppColors.current.mainPrimary else Color.Transparent
    // All three delivery types share one label, so a test tag cannot tell them apart. They also
    // share the icon tag below.
    val vendorLabel = when (tab.type) {
        CartFinishViewState.CartMissionTab.Type.DELIVERY,
        CartFinishViewState.CartMissionTab.Type.DELIVERY_BY_CUSTOMER,
        CartFinishViewState.CartMissionTab.Type.DELIVERY_EMPTY,
        -> "Delivery"

        CartFinishViewState.CartMissionTab.Type.STORE -> "Store"
        CartFinishViewState.CartMissionTab.Type.PICKUP -> "Pickup"
    }
    // This string serves only as the test tag on the segment, for example "Store : selected" or
    // "Pickup : unselected".
    val accessibilityLabel =
        "$vendorLabel : ${if (selected) "selected" else "unselected"}"

    Box(
        modifier = modifier
            .height(40.dp)
            .clip(shape)
            .background(backgroundColor)
            .border(width = 1.dp, color = borderColor, shape = shape)
            .clickableWithoutIndication(onClick = onClick)
            .testTag(accessibilityLabel),
        contentAlignment = Alignment.Center,
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val iconTag = when (tab.type) {
                CartFinishViewState.CartMissionTab.Type.DELIVERY,
                CartFinishViewState.CartMissionTab.Type.DELIVERY_BY_CUSTOMER,
                CartFinishViewState.CartMissionTab.Type.DELIVERY_EMPTY,
                -> "CartDeliveryIcon"

                CartFinishViewState.CartMissionTab.Type.STORE -> "CartStoreIcon"
                CartFinishViewState.CartMissionTab.Type.PICKUP -> "CartPickupIcon"
            }
            // Saturation 0 removes all color from the painted icon. The filter is applied only
            // when tab.isEnable is false, and enabled tabs draw the drawable as is.
            val colorMatrix = ColorMatrix()
            colorMatrix.setToSaturation(0f)
            val colorFilter = ColorMatrixColorFilter(colorMatrix)
            // Disabled tabs show a grayscale icon
            Image(
                painter = painterResource(id = tab.icon),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .testTag(iconTag)
                    .semantics(mergeDescendants = true) {},
                colorFilter = if (tab.isEnable) null else colorFilter,
            )
            Spacer(
                modifier = Modifier.width(6.dp),
            )
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Texts.FootnoteMedium(
                    text = tab.title,
                    color = LocalAppColors.current.textPrimary,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
                // The second line shows only when the tab carries an unavailable label. Otherwise
                // the title stands alone, on up to two lines.
                tab.unavailableLabel?.let { unavailableLabel ->
                    Texts.Caption1Medium(
                        text = unavailableLabel,
                        color = LocalAppColors.current.textSecondary,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
            }
        }
        // The optional discount badge is placed in the Box's top end corner, over the segment
        // content. Its corner radii (topStart 0, topEnd 12, bottomEnd 0, bottomStart 12) make its
        // top right match the segment's 12dp corner, and the segment clip trims anything past it.
        tab.discountLabel?.let { discountLabel ->
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .height(17.dp)
                    .clip(
                        RoundedCornerShape(0.dp, 12.dp, 0.dp, 12.dp),
                    )
                    .background(LocalAppColors.current.accentRed)
                    .padding(horizontal = 4.dp)
                    .testTag("Discount"),
                contentAlignment = Alignment.Center,
            ) {
                Texts.Caption1Bold(
                    text = discountLabel,
                    color = LocalAppColors.current.textTertiary,
                    maxLines = 1,
                )
            }
        }
    }
}

@Composable
internal fun LegacyAddressRow(
    missionsState: CartFinishViewState.CartMissionsViewState,
    selected: Boolean,
    onClick: () -> Unit,
) {
    // The click modifier is added only when selected is true. An unselected row shows the same
    // text but ignores taps.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .testTag("ReceiveMethodInfo")
            .then(
                if (selected) Modifier.clickableWithoutIndication(onClick) else Modifier,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Texts.Footnote1Medium(
            text = missionsState.addressTitle,
            color = LocalAppColors.current.textSecondary,
        )
        Spacer(modifier = Modifier.height(LocalAppDimens.current.extraSmallSpacing))
        // The address body is capped at two lines with an ellipsis, while the title above it has
        // no line limit.
        Texts.BodyMedium(
            text = missionsState.addressContent,
            color = LocalAppColors.current.textPrimary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
    }
}

@Composable
internal fun NewAddressRow(
    missionsState: CartFinishViewState.CartMissionsViewState,
    selected: Boolean,
    onClick: () -> Unit,
) {
    // This passes the title, address parts, store type label and selected flag to
    // CartMissionAddressDisplayScope, with the legacy row as its trailing content. The legacy row
    // receives the same selected flag and click handler.
    CartMissionAddressDisplayScope(
        missionsState.addressTitle,
        missionsState.addressParts,
        missionsState.storeTypeLabel,
        selected,
    ) {
        LegacyAddressRow(
            missionsState = missionsState,
            selected = selected,
            onClick = onClick,
        )
    }
}

@Composable
internal fun MissionsLoadingSkeleton(
    count: Int,
    modifier: Modifier,
) {
    Column(
        modifier = modifier
            .padding(
                horizontal = LocalAppDimens.current.largeSpacing,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // This mirrors the fixed-row tab layout: count boxes of equal weight, each 40dp tall with
        // 12dp corners and the same mediumSpacing gap.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(LocalAppDimens.current.mediumSpacing),
            verticalAlignment = Alignment.Top,
        ) {
            repeat(count) {
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(40.dp)
                        .clip(RoundedCornerShape(12.dp))
                        .loading(),
                )
            }
        }
        LocalAppDimens.current.paddingDimensions
        Spacer(modifier = Modifier.height(12.dp))
        // A single bar at 70% of the width stands in for the address text while loading.
        Box(
            modifier = Modifier
                .fillMaxWidth(0.7f)
                .height(16.dp)
                .clip(RoundedCornerShape(4.dp))
                .loading(),
        )
    }
}
