/*
 * Renders the start page's nearby stores section from a NearbyStoresViewState: a header with a
 * title and an "all" link, then one tappable card per store, or a placeholder skeleton while
 * loading. NearbyStoresSection picks the branch. NearbyStoresSuccess builds the header and hands
 * the list to StoreItemsInfo, which emits a StoreCard per item. Clicks flow back up as lambdas:
 * card taps pass the store's id, alias id, market type and pickup flag to onStoreClick, and the
 * header link calls onAllClick. The newAddressDesign flag is threaded down unchanged and switches
 * where working time, pickup status and the address line limit appear inside each card.
 */
package com.torletor.platform.startpage.startpage.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.receivemethod.entity.MarketType
import com.torletor.platform.receivemethod.utils.getStoreAttributes
import com.torletor.platform.receivemethod.zoneshops.resolveGbOrFallbackColor
import com.torletor.platform.startpage.startpage.NearbyStoresViewState
import com.torletor.platform.startpage.startpage.NearbyStoresViewState.Success.NearbyStoreViewState
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.Theme
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.loading
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * Entry point used as an expression body, so every branch of the when must yield Unit; Loading
 * shows the skeleton, while Error and Hide draw nothing and so take no space.
 */
@Composable
fun NearbyStoresSection(
    state: NearbyStoresViewState,
    onStoreClick: (id: Int?, aliasId: Int?, marketType: MarketType, pickupEnable: Boolean?) -> Unit,
    onAllClick: () -> Unit,
    onLayout: (LayoutCoordinates) -> Unit,
) = when (state) {
    is NearbyStoresViewState.Success -> {
        // When needToShowSection is false the Success state draws nothing; the explicit else Unit
        // keeps the if a complete expression, which the expression-bodied when requires.
        if (state.needToShowSection) {
            // The list is converted to an ImmutableList so Compose can treat the argument as
            // stable and skip recomposing the section when the same stores arrive again.
            NearbyStoresSuccess(
                state.title,
                state.nearbyStores.toImmutableList(),
                state.newAddressDesign,
                onStoreClick,
                onAllClick,
                onLayout,
            )
        } else Unit
    }
    NearbyStoresViewState.Loading -> NearbyStoresLoading()
    NearbyStoresViewState.Error -> {}
    NearbyStoresViewState.Hide -> {}
}

/**
 * Lays out the header row above the store list and reports the section's position to the caller
 * through onLayout.
 */
@Composable
fun NearbyStoresSuccess(
    title: String?,
    list: ImmutableList<NearbyStoreViewState>,
    newAddressDesign: Boolean,
    onStoreClick: (id: Int?, aliasId: Int?, marketType: MarketType, pickupEnable: Boolean?) -> Unit,
    onAllClick: () -> Unit,
    onLayout: (LayoutCoordinates) -> Unit,
) {
    // onGloballyPositioned sits after the 12.dp top padding, so the coordinates passed to onLayout
    // cover the area inside that padding and are re-sent whenever the section is laid out again.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp)
            .onGloballyPositioned(onLayout)
            .testTag("NearbyStores"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 14.dp)
                .testTag("Header"),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null title becomes an empty headline, so the "all" link still stays at the right
            // edge through SpaceBetween.
            Texts.Headline(title.orEmpty())
            // Only this inner row of text plus arrow is clickable, so taps on the title or the
            // empty space between do not trigger onAllClick.
            Row(
                modifier = Modifier
                    .clickable(onClick = onAllClick),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Texts.Footnote1SemiBold(
                    stringResource(R.string.lp_start_page_nearby_stores_all_title),
                    color = LocalAppColors.current.mainPrimary,
                )
                Spacer(
                    modifier = Modifier
                        .width(2.dp),
                )
                Icon(
                    painter = painterResource(R.drawable.lp_core_uikit_ic_arrow_right_16),
                    modifier = Modifier.size(24.dp),
                    tint = LocalAppColors.current.mainPrimary,
                    contentDescription = null,
                )
            }
        }
        StoreItemsInfo(
            list,
            newAddressDesign,
            onStoreClick,
        )
    }
}

/**
 * Emits one StoreCard per list entry in list order; an empty list leaves an empty column under the
 * header.
 */
@Composable
fun StoreItemsInfo(
    list: ImmutableList<NearbyStoreViewState>,
    newAddressDesign: Boolean,
    onStoreClick: (id: Int?, aliasId: Int?, marketType: MarketType, pickupEnable: Boolean?) -> Unit,
) {
    // spacedBy applies between every direct child, and each StoreCard contributes two children,
    // its row and its divider, so mediumSpacing also separates each card from its own divider.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(LocalAppDimens.current.mediumSpacing),
        horizontalAlignment = Alignment.Start,
    ) {
        // Each click lambda captures its own item, so a tap always reports the fields of the card
        // that was tapped, including null ids or a null pickup flag as they are.
        list.forEach { state ->
            StoreCard(
                state = state,
                newAddressDesign = newAddressDesign,
                onClick = {
                    onStoreClick(
                        state.storeId,
                        state.storeAliasId,
                        state.marketType,
                        state.pickupEnable,
                    )
                },
            )
        }
    }
}

/**
 * Draws one store: format icon, a badge row, the address, optional working time text and a
 * trailing arrow, followed by a full-width divider outside the clickable row.
 */
@Composable
private fun StoreCard(
    state: NearbyStoreViewState,
    newAddressDesign: Boolean,
    onClick: () -> Unit,
) {
    val marketType = state.marketType
    val is24h = state.is24h
    val workingTime = state.workingTime
    val useGbContent = state.useGbContent
    val pickupEnable = state.pickupEnable
    // Market-type attributes supply the fallback icon, badge background color and badge title
    // resource used whenever useGbContent is false.
    val storeAttributes = getStoreAttributes(marketType)
    // clickable is applied before padding, so the touch target includes the padded area and not
    // just the content.
    Row(
        modifier = Modifier
            .clickable(onClick = onClick)
            .fillMaxWidth()
            .padding(
                horizontal = Theme.dimens.largeSpacing,
                vertical = 12.dp,
            )
            .testTag("StoreItems"),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With useGbContent the fallback icon is passed as null, leaving only icon48Url as the
        // icon source; otherwise the market type's fillIcon is passed as well.
        StoreFormatIcon(
            state.icon48Url,
            if (useGbContent) null else storeAttributes.fillIcon,
            Modifier
                .size(32.dp)
                .clip(CircleShape)
                .testTag("Icon"),
            true,
        )
        Spacer(
            modifier = Modifier
                .width(Theme.dimens.largeSpacing),
        )
        // Weight 1f gives this column all width left between the icon and the trailing arrow,
        // keeping the arrow pinned to the end.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                verticalAlignment = Alignment.Top,
            ) {
                // The badge color comes from the label hex together with the useGbContent flag,
                // with the market type's title background color supplied as the default.
                val titleBackgroundColor = resolveGbOrFallbackColor(
                    hex = state.labelBackgroundHex,
                    isGb = useGbContent,
                    defaultColor = colorResource(storeAttributes.titleBackground),
                )
                val labelText = state.label
                // hasResId is the inverse of useGbContent, so the market type's title resource is
                // offered only for non-Gb content, alongside the raw label text.
                val labelTextToShow = storeFormatLabel(
                    resId = storeAttributes.title,
                    value = labelText,
                    hasResId = !useGbContent,
                )
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(12.dp))
                        .background(
                            color = titleBackgroundColor,
                            shape = RoundedCornerShape(12.dp),
                        )
                        .padding(horizontal = 6.dp, vertical = 2.dp)
                        .testTag("Badge"),
                    contentAlignment = Alignment.TopStart,
                ) {
                    Texts.Caption1Bold(
                        labelTextToShow,
                        color = if (titleBackgroundColor != Color.Transparent) {
                            LocalAppColors.current.textTertiary
                        } else {
                            LocalAppColors.current.textPrimary
                        },
                    )
                }

                // In the new design working time is a badge next to the label; in the old design
                // it appears as a footnote under the address instead (see the !newAddressDesign
                // block).
                if (newAddressDesign) {
                    Spacer(
                        modifier = Modifier
                            .width(Theme.dimens.smallSpacing),
                    )
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(12.dp))
                            .background(
                                color = Theme.colors.backgroundSecondary,
                                shape = RoundedCornerShape(12.dp),
                            )
                            .padding(horizontal = 6.dp, vertical = 2.dp)
                            .testTag("WorkingTime"),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        // Shows the 24h string when is24h is true, and also when is24h is false
                        // but workingTime is null; for example is24h false with workingTime "9–21"
                        // shows "9–21".
                        Texts.Caption1Bold(
                            (if (is24h) null else workingTime) ?: stringResource(R.string.lp_core_user_address_android_pickup_24h),
                            color = Theme.colors.textPrimary,
                        )
                    }
                }
                // The pickup badge appears only when the flag equals the design mode: new design
                // with pickupEnable true shows the enabled text, old design with pickupEnable
                // false shows the disabled text, and a null flag never matches, so no badge is
                // drawn.
                if (pickupEnable == newAddressDesign) {
                    Spacer(
                        modifier = Modifier
                            .width(Theme.dimens.smallSpacing),
                    )
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(12.dp))
                            .background(
                                color = Theme.colors.backgroundSecondary,
                                shape = RoundedCornerShape(12.dp),
                            )
                            .padding(horizontal = 6.dp, vertical = 2.dp)
                            .testTag("PickupStatus"),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        Texts.Caption1Bold(
                            if (pickupEnable) stringResource(R.string.lp_start_page_nearby_stores_pickup_enabled) else stringResource(R.string.lp_start_page_nearby_stores_pickup_disabled),
                            color = Theme.colors.textPrimary,
                        )
                    }
                }
            }
            Spacer(
                modifier = Modifier
                    .height(Theme.dimens.smallSpacing),
            )
            // The address row is a fixed anchor for the "Address" test tag, holding one text
            // element.
            Row(
                modifier = Modifier.testTag("Address"),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // New design allows two address lines and the old design one, both ellipsized;
                // weight with fill = false lets a short address keep its natural width while a
                // long one is capped at the remaining space.
                Texts.BodyMedium(
                    text = state.address,
                    color = Theme.colors.textPrimary,
                    maxLines = if (newAddressDesign) 2 else 1,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.weight(1f, fill = false),
                )
            }
            // Old-design working time line, using the same is24h and null fallback as the badge
            // above.
            if (!newAddressDesign) {
                Spacer(
                    modifier = Modifier
                        .height(Theme.dimens.smallSpacing),
                )
                Texts.Footnote1Medium(
                    text = (if (is24h) null else workingTime) ?: stringResource(R.string.lp_core_user_address_android_pickup_24h),
                    color = Theme.colors.textSecondary,
                    modifier = Modifier.testTag("Time"),
                )
            }
        }
        Spacer(
            modifier = Modifier
                .width(Theme.dimens.mediumSpacing),
        )
        Icon(
            painter = painterResource(R.drawable.lp_core_uikit_ic_arrow_right_16),
            modifier = Modifier.size(24.dp),
            tint = Theme.colors.mainPrimary,
            contentDescription = null,
        )
    }
    // The divider lies outside the clickable row, so it spans the full width without the card's
    // horizontal padding and is not part of the tap target.
    Divider(
        thickness = 1.dp,
        color = Theme.colors.backgroundSecondary,
    )
}

/**
 * Skeleton shown for the Loading state: a title placeholder plus two identical rows whose circle,
 * three text bars and arrow match the StoreCard layout, each followed by a divider.
 */
@Composable
private fun NearbyStoresLoading() {
    // Horizontal padding here is added on top of each placeholder row's own largeSpacing padding,
    // so the skeleton rows and dividers sit further inset than real cards.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 14.dp)
            .padding(horizontal = Theme.dimens.largeSpacing),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Box(
            modifier = Modifier
                .size(width = 80.dp, height = 20.dp)
                .loading(cornerRadius = 12.dp),
        )
        Spacer(
            modifier = Modifier
                .height(14.dp),
        )
        // First placeholder row; the second row below is an exact copy, so a change to one should
        // be mirrored in the other.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = Theme.dimens.largeSpacing,
                    vertical = 12.dp,
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The circle is clipped before loading is applied, so the placeholder is drawn inside
            // the 32.dp circle like the real store icon.
            Box(
                modifier = Modifier
                    .size(32.dp)
                    .clip(CircleShape)
                    .loading(),
            )
            Spacer(
                modifier = Modifier
                    .width(width = Theme.dimens.largeSpacing),
            )
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Three bars stand for the badge, the address and the working time line, using
                // fixed widths rather than measured text.
                Box(
                    modifier = Modifier
                        .size(width = 39.dp, height = 17.dp)
                        .loading(cornerRadius = 12.dp),
                )
                Spacer(
                    modifier = Modifier
                        .height(height = Theme.dimens.smallSpacing),
                )
                Box(
                    modifier = Modifier
                        .size(width = 197.dp, height = 21.dp)
                        .loading(cornerRadius = 12.dp),
                )
                Spacer(
                    modifier = Modifier
                        .height(height = Theme.dimens.smallSpacing),
                )
                Box(
                    modifier = Modifier
                        .size(width = 78.dp, height = 18.dp)
                        .loading(cornerRadius = 12.dp),
                )
            }
            // This filling spacer pushes the arrow placeholder to the row's end, mirroring the
            // weighted text column in StoreCard.
            Spacer(
                modifier = Modifier
                    .weight(weight = 1f, fill = true),
            )
            Box(
                modifier = Modifier
                    .size(24.dp)
                    .clip(CircleShape)
                    .loading(),
            )
        }
        Divider(
            thickness = 1.dp,
            color = Theme.colors.backgroundSecondary,
        )
        // Second placeholder row, identical to the first so the skeleton shows two store entries.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = Theme.dimens.largeSpacing,
                    vertical = 12.dp,
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier
                    .size(32.dp)
                    .clip(CircleShape)
                    .loading(),
            )
            Spacer(
                modifier = Modifier
                    .width(width = Theme.dimens.largeSpacing),
            )
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Box(
                    modifier = Modifier
                        .size(width = 39.dp, height = 17.dp)
                        .loading(cornerRadius = 12.dp),
                )
                Spacer(
                    modifier = Modifier
                        .height(height = Theme.dimens.smallSpacing),
                )
                Box(
                    modifier = Modifier
                        .size(width = 197.dp, height = 21.dp)
                        .loading(cornerRadius = 12.dp),
                )
                Spacer(
                    modifier = Modifier
                        .height(height = Theme.dimens.smallSpacing),
                )
                Box(
                    modifier = Modifier
                        .size(width = 78.dp, height = 18.dp)
                        .loading(cornerRadius = 12.dp),
                )
            }
            Spacer(
                modifier = Modifier
                    .weight(weight = 1f, fill = true),
            )
            Box(
                modifier = Modifier
                    .size(24.dp)
                    .clip(CircleShape)
                    .loading(),
            )
        }
        // Closing divider for the second placeholder row, matching the divider every StoreCard
        // draws after itself.
        Divider(
            thickness = 1.dp,
            color = Theme.colors.backgroundSecondary,
        )
    }
}
