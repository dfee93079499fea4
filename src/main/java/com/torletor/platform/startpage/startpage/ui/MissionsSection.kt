/*
 * Renders the start page's missions block from a MissionsViewState: a skeleton while loading,
 * nothing for None, and a grid of tappable mission buttons on success. SuccessState picks a layout
 * from the item count and the redesign flag, and wraps each item in MissionButton. MissionButton
 * sets the button's height and background from the item's subtype and size, then hands off to
 * MissionButtonContent, which picks one of several button bodies. Taps go through handleClick,
 * which turns each item into an analytics effect followed by an action effect, both sent through
 * the shared onEffect callback. Colours come from optional hex strings on the item state, with
 * theme colours as the fallback.
 */
package com.torletor.platform.startpage.startpage.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowColumn
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.LinearGradientShader
import androidx.compose.ui.graphics.Shader
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import com.icemobile.lenta.prod.R
import com.torletor.platform.receivemethod.entity.ZoneType
import com.torletor.platform.receivemethod.zoneshops.parseHexColorOrNull
import com.torletor.platform.receivemethod.zoneshops.resolveGbOrFallbackColor
import com.torletor.platform.startpage.startpage.MissionsViewState
import com.torletor.platform.startpage.startpage.MissionsViewState.Success.MissionItemViewState
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.platform.startpage.startpage.ui.expstartpageredesignmissions.LongButtonPickupExpStartPageRedesignMissions
import com.torletor.platform.startpage.startpage.ui.expstartpageredesignmissions.ManyMissions
import com.torletor.platform.startpage.startpage.ui.expstartpageredesignmissions.SmallButtonDeliveryExpStartPageRedesignMissions
import com.torletor.platform.startpage.startpage.ui.expstartpageredesignmissions.SmallButtonPickupExpStartPageRedesignMissions
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.Theme
import com.torletor.uikit.components.CircleIcon
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.loading
import kotlinx.collections.immutable.ImmutableList

/**
 * Entry point for the section; the three experiment flags and the header resource on the success
 * state are passed through unchanged, and onPositioned is only wired up in the success layout.
 */
@Composable
internal fun MissionsSection(
    state: MissionsViewState,
    onEffect: (StartPageEffect) -> Unit,
    onPositioned: (LayoutCoordinates) -> Unit
) {
    when (state) {
        is MissionsViewState.Loading -> LoadingState(state.expStartPageRedesignMissions)
        // None draws nothing, so no layout is produced and onPositioned is never called for this
        // state.
        MissionsViewState.None -> Unit
        is MissionsViewState.Success -> SuccessState(
            state.items,
            state.header,
            state.expStartPageRedesignMissions,
            state.expStartPageFreeDelivery,
            state.expAntaresGrStartPage,
            state.expStartPageColoredCnc,
            onEffect,
            onPositioned
        )
    }
}

/**
 * Chooses between three layouts. Exactly four items without the redesign go into a column-first
 * grid, more than four with the redesign go to ManyMissions, and every other case uses a row-first
 * grid of two per row.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun SuccessState(
    list: ImmutableList<MissionItemViewState>,
    header: Int,
    useRedesign: Boolean,
    freeDelivery: Boolean,
    antares: Boolean,
    coloredCnc: Boolean,
    onEffect: (StartPageEffect) -> Unit,
    onPositioned: (LayoutCoordinates) -> Unit
) {
    // The coloured click-and-collect look is applied only outside the redesign, so an item gets it
    // only when coloredCnc is true and useRedesign is false.
    val useColoredCnc = coloredCnc && !useRedesign
    // One shared lambda so every layout branch, ManyMissions included, routes taps through
    // handleClick with the same onEffect.
    val onItemClick = { item: MissionItemViewState -> handleClick(item, onEffect) }
    // The redesign uses a fixed 12dp side inset, while the other layout takes the theme's
    // largeSpacing.
    val horizontalPadding = if (useRedesign) 12.dp else LocalAppDimens.current.largeSpacing

    // onGloballyPositioned reports this column's coordinates on each layout pass, so the caller
    // gets the padded block's position, not the individual buttons' positions.
    Column(
        modifier =
            Modifier
                .padding(horizontal = horizontalPadding)
                .onGloballyPositioned { onPositioned(it) }
                .testTag(
                    "OnlineBlocks"
                ),
        verticalArrangement = Arrangement.Top,
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Texts.Headline(stringResource(header))
            // The fire icon sits after the headline in the same row and is shown only when the
            // free-delivery experiment is on.
            if (freeDelivery) {
                Icon(
                    painter = painterResource(id = R.drawable.start_page_ic_fire),
                    modifier = Modifier.padding(start = LocalAppDimens.current.smallSpacing),
                    contentDescription = null,
                    tint = Color.Red
                )
            }
        }
        Spacer(modifier = Modifier.height(14.dp))
        // With maxItemsInEachColumn = 2, items fill downward first. For items A, B, C, D, the
        // first column holds A and B and the second holds C and D. Both lists have exactly four
        // items, so maxLines = 2 shows all of them.
        if (list.size == 4 && !useRedesign) {
            FlowColumn(
                verticalArrangement = Arrangement.spacedBy(LocalAppDimens.current.mediumSpacing),
                horizontalArrangement = Arrangement.spacedBy(LocalAppDimens.current.mediumSpacing),
                maxItemsInEachColumn = 2,
                maxLines = 2,
            ) {
                // Every item gets weight(1f), so the two buttons in each line share the width
                // equally unless MissionButton swaps out the modifier.
                list.forEach { item ->
                    MissionButton(
                        modifier = Modifier.weight(1f),
                        state = item,
                        useRedesign = false,
                        antares = antares,
                        coloredCnc = useColoredCnc,
                    ) { onItemClick(item) }
                }
            }
        } else if (list.size > 4 && useRedesign) {
            // Reached only with the redesign and five or more items. Without the redesign, five or
            // more items fall through to the FlowRow below.
            ManyMissions(list, antares, onItemClick)
        } else {
            // Two items per row and at most two rows, so this grid lays out at most four buttons.
            // Any items past the fourth are not placed.
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(LocalAppDimens.current.mediumSpacing),
                verticalArrangement = Arrangement.spacedBy(LocalAppDimens.current.mediumSpacing),
                maxItemsInEachRow = 2,
                maxLines = 2,
            ) {
                list.forEach { item ->
                    MissionButton(
                        modifier = Modifier.weight(1f),
                        state = item,
                        useRedesign = useRedesign,
                        antares = antares,
                        coloredCnc = useColoredCnc,
                    ) { onItemClick(item) }
                }
            }
        }
    }
}

/**
 * Turns a tapped item into effects. Each branch first sends an analytics effect and then the
 * effect that does the work, so analytics is recorded even if the action later leads somewhere
 * else.
 */
internal fun handleClick(
    state: MissionItemViewState,
    onEffect: (StartPageEffect) -> Unit
) {
    with(state) {
        when (this) {
            is MissionItemViewState.Delivery -> {
                // When type is null the analytics event falls back to the server value of
                // ZoneType("common"), and a null time is sent as an empty string. The price is
                // passed as is.
                onEffect(StartPageEffect.Analytic.DeliveryPressed((type ?: ZoneType("common")).serverValue, time ?: "", price))
                // The delivery selection is wrapped in a cart-change check. The lambda builds
                // DeliveryOrMissionSelected from the item's zoneType and the value handed back,
                // and ToMain is the navigation target supplied alongside it. A null storeAlias
                // becomes an empty string.
                onEffect(
                    StartPageEffect.CheckCartChange.Missions(
                        { StartPageEffect.DeliveryTypeEffect.DeliveryOrMissionSelected(zoneType, it) },
                        StartPageEffect.Navigation.ToMain(),
                        storeAlias.orEmpty(),
                        type
                    )
                )
            }
            is MissionItemViewState.Pickup -> {
                // Pickup sends its analytics with the same empty-string fallback for a null time,
                // then selects pickup directly, with no cart-change wrapper.
                onEffect(StartPageEffect.Analytic.PickupPressed(time ?: "", price))
                onEffect(StartPageEffect.DeliveryTypeEffect.PickUpSelected)
            }
            is MissionItemViewState.Catalog -> {
                onEffect(StartPageEffect.Analytic.ShopCatalogPressed)
                onEffect(StartPageEffect.TryToNavigate.ToCatalog)
            }
            is MissionItemViewState.Other -> {
                onEffect(StartPageEffect.Analytic.ReceivingMethodMoreOptionsPressed)
                onEffect(StartPageEffect.BottomSheet.ReceiveMethod.DeliveryMissionChoice)
            }
        }
    }
}

/**
 * The loading placeholder follows the same redesign flag as the loaded state, so the skeleton
 * roughly matches the size of the layout that replaces it.
 */
@Composable
private fun LoadingState(useRedesign: Boolean) {
    if (useRedesign) RedesignMissionSkeleton()
    else MissionSkeleton()
}

/**
 * Placeholder for the classic layout: a short header bar, two 136dp tiles matching the FULL_SIZE
 * button height, and one full-width bar below them.
 */
@Composable
private fun MissionSkeleton() {
    with(Theme) {
        Column(
            modifier = Modifier.padding(horizontal = dimens.largeSpacing),
            verticalArrangement = Arrangement.Top
        ) {
            Box(
                modifier = Modifier
                    .height(20.dp)
                    .width(80.dp)
                    .loading(cornerRadius = 30.dp)
            )

            Spacer(modifier = Modifier.height(14.dp))

            Row(horizontalArrangement = Arrangement.spacedBy(dimens.mediumSpacing)) {
                // weight(1f) on both boxes splits the row into two equal tiles, separated by
                // mediumSpacing.
                repeat(2) {
                    Box(
                        modifier = Modifier
                            .height(136.dp)
                            .weight(1f)
                            .loading(cornerRadius = 12.dp)
                    )
                }
            }

            // Padding is applied after height and before loading, so the shimmer covers only the
            // part below the padding. With a mediumSpacing of 8dp, for example, the visible bar is
            // 50dp and the 8dp above it acts as the gap from the tiles.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(58.dp)
                    .padding(top = dimens.mediumSpacing)
                    .loading(cornerRadius = 12.dp)
            )
        }
    }
}

/**
 * Redesign placeholder with the same structure as MissionSkeleton, using a wider header bar
 * (114dp), shorter tiles (100dp) and a taller bottom bar (67dp, less the top padding).
 */
@Composable
private fun RedesignMissionSkeleton() {
    with(Theme) {
        Column(
            modifier = Modifier.padding(horizontal = dimens.largeSpacing),
            verticalArrangement = Arrangement.Top
        ) {
            Box(
                modifier = Modifier
                    .height(20.dp)
                    .width(114.dp)
                    .loading(cornerRadius = 30.dp)
            )

            Spacer(modifier = Modifier.height(14.dp))

            Row(horizontalArrangement = Arrangement.spacedBy(dimens.mediumSpacing)) {
                repeat(2) {
                    Box(
                        modifier = Modifier
                            .height(100.dp)
                            .weight(1f)
                            .loading(cornerRadius = 12.dp)
                    )
                }
            }

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(67.dp)
                    .padding(top = dimens.mediumSpacing)
                    .loading(cornerRadius = 12.dp)
            )
        }
    }
}

/**
 * Builds one tappable button. The size modifier, the background modifier and the click handler are
 * chained in that order on a Box, and MissionButtonContent fills it. coloredCnc defaults to false,
 * so callers that leave it out never get the gradient.
 */
@Composable
internal fun MissionButton(
    modifier: Modifier,
    state: MissionItemViewState,
    useRedesign: Boolean,
    antares: Boolean,
    coloredCnc: Boolean = false,
    onClick: () -> Unit,
) {
    // The branches are checked in order. FULL_SIZE Delivery, Pickup and Catalog all get 136dp. Any
    // other Catalog, or a LONG Pickup, gets 72dp. Everything else gets 50dp in the redesign or
    // 64dp otherwise.
    val sizedModifier = when {
        state is MissionItemViewState.Delivery && state.size == MissionItemViewState.Size.FULL_SIZE ->
            modifier.height(136.dp)
        state is MissionItemViewState.Pickup && state.size == MissionItemViewState.Size.FULL_SIZE ->
            modifier.height(136.dp)
        state is MissionItemViewState.Catalog && state.size == MissionItemViewState.Size.FULL_SIZE ->
            modifier.height(136.dp)
        // && binds tighter than ||, so this reads as "any Catalog, or a Pickup of size LONG". A
        // FULL_SIZE Catalog never gets here because the branch above catches it first. This branch
        // starts from a fresh Modifier rather than the caller's modifier, so it fills the full
        // width and does not use the weight passed in.
        state is MissionItemViewState.Catalog ||
            state is MissionItemViewState.Pickup && state.size == MissionItemViewState.Size.LONG ->
            Modifier.fillMaxWidth().height(72.dp)
        else -> modifier.height((if (useRedesign) 50 else 64).dp)
    }

    // Each branch both fills the rounded 16dp shape and clips to it, so content that sticks out
    // past the edges, such as offset logos, is cut at the rounded corners.
    val backgroundModifier = when (state) {
        is MissionItemViewState.Other -> Modifier
            .background(LocalAppColors.current.backgroundSecondary, RoundedCornerShape(16.dp))
            .clip(RoundedCornerShape(16.dp))
        is MissionItemViewState.Catalog -> {
            // backgroundSecondary in the redesign, otherwise secondaryBlue. The same takeIf/?:
            // pattern is used for the other fallbacks in this file.
            val color = LocalAppColors.current.backgroundSecondary.takeIf { useRedesign }
                ?: LocalAppColors.current.secondaryBlue
            Modifier
                .background(color, RoundedCornerShape(16.dp))
                .clip(RoundedCornerShape(16.dp))
        }
        is MissionItemViewState.Delivery -> {
            // The delivery colour goes through resolveGbOrFallbackColor with the item's hex and
            // useGbColors flag. The fallback is worked out first by resolvedBackgroundColor.
            val color = resolveGbOrFallbackColor(
                state.backgroundColorHex,
                state.useGbColors,
                resolvedBackgroundColor(state, useRedesign)
            )
            Modifier
                .background(color, RoundedCornerShape(16.dp))
                .clip(RoundedCornerShape(16.dp))
        }
        is MissionItemViewState.Pickup -> {
            // The Pickup background checks its cases in priority order, and the first match wins.
            val shape = RoundedCornerShape(16.dp)
            val color = parseHexColorOrNull(state.backgroundColorHex)
            // A non-null imageUrl gives a clip with no fill. After that comes a parsable
            // backgroundColorHex, then a transparent fill when useGbColors is set, then the
            // gradient when coloredCnc is set, and finally the theme fallback. A valid hex colour
            // therefore overrides coloredCnc.
            when {
                state.imageUrl != null -> Modifier.clip(shape)
                color != null -> Modifier.background(color, shape).clip(shape)
                state.useGbColors -> Modifier.background(Color.Transparent, shape).clip(shape)
                // The three gradient stops come from colour resources and are read here in
                // composition, while the brush itself builds its shader when it knows the size it
                // draws into.
                coloredCnc -> Modifier
                    .background(
                        pickupColoredCncGradientBrush(
                            colorResource(R.color.lp_start_page_colored_cnc_gradient_start),
                            colorResource(R.color.lp_start_page_colored_cnc_gradient_mid),
                            colorResource(R.color.lp_start_page_colored_cnc_gradient_end),
                        ),
                        shape
                    )
                    .clip(shape)
                else -> {
                    val background = LocalAppColors.current.backgroundSecondary.takeIf { useRedesign }
                        ?: LocalAppColors.current.secondaryBlue
                    Modifier.background(background, shape).clip(shape)
                }
            }
        }
    }

    // clickable comes after the background and clip, so the ripple is drawn inside the rounded
    // shape and the whole sized area responds to taps.
    Box(
        modifier = sizedModifier
            .then(backgroundModifier)
            .clickable { onClick() }
    ) {
        MissionButtonContent(state, useRedesign, antares, coloredCnc)
    }
}

/**
 * Fallback chain for a delivery button's background: the parsed backgroundColorHex if there is
 * one, otherwise backgroundSecondary in the redesign, otherwise secondaryBlue.
 */
@Composable
private fun resolvedBackgroundColor(
    delivery: MissionItemViewState.Delivery,
    useRedesign: Boolean,
): Color =
    parseHexColorOrNull(delivery.backgroundColorHex)
        ?: LocalAppColors.current.backgroundSecondary.takeIf { useRedesign }
        ?: LocalAppColors.current.secondaryBlue

/**
 * The gradient runs diagonally from the top-left to the bottom-right corner of whatever area it
 * fills. With no stops given, the three colours are spread evenly along that line.
 */
private fun pickupColoredCncGradientBrush(start: Color, mid: Color, end: Color): Brush =
    object : ShaderBrush() {
        // Called with the actual drawing size. For a 160×136 button the gradient runs from (0, 0)
        // to (160, 136), with mid reached at the halfway point.
        override fun createShader(size: Size): Shader =
            LinearGradientShader(
                from = Offset.Zero,
                to = Offset(size.width, size.height),
                colors = listOf(start, mid, end),
            )
    }

/**
 * Chooses the body for a button from the item's subtype, then its size, then the redesign flag.
 * Being a BoxScope extension lets the bodies use matchParentSize and align against the button Box
 * built in MissionButton.
 */
@Composable
private fun BoxScope.MissionButtonContent(
    state: MissionItemViewState,
    useRedesign: Boolean,
    antares: Boolean,
    coloredCnc: Boolean,
) {
    when (state) {
        is MissionItemViewState.Delivery -> when (state.size) {
            MissionItemViewState.Size.FULL_SIZE -> FullSizeButton(
                state,
                state.iconId,
                state.iconUrl,
                state.title,
                state.subtitle,
                state.time,
                state.price,
                state.type,
                null,
                antares,
            )
            // A LONG delivery always uses the classic SmallButtonDelivery, whatever the redesign
            // flag.
            MissionItemViewState.Size.LONG -> SmallButtonDelivery(
                state.iconId,
                state.iconUrl,
                state.title,
                state.price,
                state.priceColorHex,
                state.textColorHex
            )
            else -> if (useRedesign) {
                // The redesign delivery tile shows time with its own text colour, while the
                // classic tile in the else branch shows the price instead.
                SmallButtonDeliveryExpStartPageRedesignMissions(
                    state.iconId,
                    state.iconUrl,
                    state.title,
                    state.time,
                    state.timeTextColorHex,
                    state.useGbColors,
                    state.textColorHex
                )
            } else {
                SmallButtonDelivery(
                    state.iconId,
                    state.iconUrl,
                    state.title,
                    state.price,
                    state.priceColorHex,
                    state.textColorHex
                )
            }
        }
        is MissionItemViewState.Pickup -> when (state.size) {
            MissionItemViewState.Size.FULL_SIZE -> FullSizeButton(
                state,
                state.icon,
                state.iconUrl,
                state.title,
                state.subtitle,
                state.time,
                state.price,
                null,
                state.discount,
                antares,
                coloredCnc,
            )
            // LONG pickups pass the item's icons and extra fields, and only the redesign variant
            // also receives infoBubble.
            MissionItemViewState.Size.LONG -> if (useRedesign) {
                LongButtonPickupExpStartPageRedesignMissions(
                    state,
                    state.title,
                    state.discount,
                    state.icons,
                    state.infoBubble
                )
            } else {
                LongButtonPickup(
                    state.title,
                    state.time,
                    state.discount,
                    state.icons,
                    coloredCnc,
                    state.textColorHex,
                    state.timeBubbleColorHex,
                    state.timeTextColorHex,
                    state.useGbColors,
                )
            }
            else -> if (useRedesign) {
                // The redesign small pickup gets the whole state plus isShowDiscountInTopSection
                // and has no icon list, while the classic SmallButtonPickup below gets the icons
                // and the colour hex fields.
                SmallButtonPickupExpStartPageRedesignMissions(
                    state,
                    state.title,
                    state.discount,
                    state.time,
                    state.price,
                    state.isShowDiscountInTopSection
                )
            } else {
                SmallButtonPickup(
                    state.title,
                    state.time,
                    state.icons,
                    state.icon,
                    state.iconUrl,
                    state.discount,
                    coloredCnc,
                    state.textColorHex,
                    state.timeBubbleColorHex,
                    state.timeTextColorHex,
                    state.useGbColors,
                )
            }
        }
        is MissionItemViewState.Catalog -> {
            // The string resource is read on every Catalog render, but it replaces state.title
            // only in a non-full-size button with the redesign on.
            val catalogTitle = stringResource(R.string.lp_start_page_missions_catalog_title)
            when (state.size) {
                MissionItemViewState.Size.FULL_SIZE -> FullSizeButton(
                    state,
                    state.icon,
                    title = state.title,
                    subtitle = state.subtitle,
                    time = null,
                    price = null,
                    type = null,
                    discount = null,
                    antares = antares,
                )
                else -> CatalogButton(
                    state.icon,
                    catalogTitle.takeIf { useRedesign } ?: state.title,
                    state.subtitle
                )
            }
        }
        is MissionItemViewState.Other -> with(LocalAppColors.current) {
            // The "other options" button is a label and a chevron pushed to the two ends by
            // SpaceBetween, filling the button through matchParentSize.
            Row(
                modifier = Modifier
                    .padding(horizontal = LocalAppDimens.current.largeSpacing)
                    .matchParentSize(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Texts.FootnoteSemiBold(state.text, color = mainPrimary)
                CircleIcon(painterResource(R.drawable.lp_core_uikit_ic_chevron_right_bg_24))
            }
        }
    }
}

/**
 * Compact pickup body: an optional group of store icons on the left, then a column with a one-line
 * title and a row of time and discount pills. The icon ring colour follows coloredCnc, and the
 * pill colours go through resolveGbOrFallbackColor with theme fallbacks.
 */
@Composable
internal fun BoxScope.SmallButtonPickup(
    title: String,
    time: String?,
    icons: ImmutableList<MissionItemViewState.Pickup.StoreIcon>?,
    iconId: Int,
    iconUrl: String?,
    discount: String?,
    coloredCnc: Boolean,
    textColorHex: String?,
    timeBubbleColorHex: String?,
    timeTextColorHex: String?,
    useGbColors: Boolean,
) {
    // Icon rings are backgroundPrimary on the coloured click-and-collect background and
    // secondaryBlue otherwise.
    val borderColor = pickupBorderColorForIcons(coloredCnc)
    val textColor = parseHexColorOrNull(textColorHex)
    // The time bubble's fallback is the same "not mission" resource that FullSizeButton uses for
    // items with no zone type.
    val timeBubbleColor = resolveGbOrFallbackColor(
        timeBubbleColorHex,
        useGbColors,
        colorResource(R.color.lp_start_page_not_mission_time_background)
    )
    val timeTextColor = resolveGbOrFallbackColor(
        timeTextColorHex,
        useGbColors,
        LocalAppColors.current.backgroundPrimary
    )

    Row(
        modifier = Modifier
            .padding(start = 10.dp)
            .matchParentSize()
            .testTag("SmallButtonPickup"),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon list wins over the single icon: iconUrl and iconId are used only when icons is
        // null or empty.
        if (!icons.isNullOrEmpty()) {
            Box(contentAlignment = Alignment.CenterStart) {
                val size = icons.size
                // Up to two icons are stacked with a 14dp step, so the second 24dp icon overlaps
                // the first by 10dp and is drawn on top, being composed later.
                if (size <= 2) {
                    icons.forEachIndexed { index, icon ->
                        StoreFormatIcon(
                            icon.icon48Url,
                            icon.fallbackRes,
                            Modifier
                                .padding(start = index * 14.dp)
                                .size(24.dp)
                                .clip(CircleShape)
                                .border(BorderStroke(2.dp, borderColor), CircleShape),
                        )
                    }
                } else {
                    // First store icon plus a counter of the remaining ones
                    StoreFormatIcon(
                        icons.first().icon48Url,
                        icons.first().fallbackRes,
                        Modifier
                            .size(24.dp)
                            .clip(CircleShape)
                            .border(BorderStroke(2.dp, borderColor), CircleShape),
                    )
                    // The counter circle sits 14dp in, on top of the first icon, and shows the
                    // number of icons not drawn. Five icons show the first one plus a count
                    // formatted from "4".
                    Box(
                        modifier = Modifier
                            .padding(start = 14.dp)
                            .size(24.dp)
                            .clip(CircleShape)
                            .background(LocalAppColors.current.mainPrimary, CircleShape)
                            .border(BorderStroke(2.dp, borderColor), CircleShape)
                    ) {
                        Texts.CaptionBold(
                            stringResource(R.string.lp_start_page_missions_count, (size - 1).toString()),
                            modifier = Modifier.align(Alignment.Center),
                            color = LocalAppColors.current.textTertiary
                        )
                    }
                }
            }
        } else if (!iconUrl.isNullOrBlank() || iconId != 0) {
            // The single icon is drawn when the URL is not blank or the resource id is non-zero.
            // An id of 0 with a blank URL draws no icon and no spacer.
            StoreFormatIcon(
                iconUrl,
                iconId,
                Modifier.size(24.dp),
            )
            // The spacer exists only in the single-icon branch, so the overlapped icon group has
            // no extra gap before the text column.
            Spacer(modifier = Modifier.width(LocalAppDimens.current.smallSpacing))
        }

        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = 2.dp),
            verticalArrangement = Arrangement.Center,
        ) {
            Texts.BodySemiBold(
                title,
                color = textColor ?: Theme.colors.textPrimary,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )

            Spacer(Modifier.height(Theme.dimens.extraSmallSpacing))

            Row {
                // A blank time is treated the same as null, so no empty bubble is drawn.
                val timeText = time?.takeIf { it.isNotBlank() }
                if (timeText != null) {
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(12.dp))
                            .background(timeBubbleColor)
                            .height(17.dp)
                            .padding(horizontal = 6.dp, vertical = 2.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        Texts.Caption1Bold(timeText, color = timeTextColor)
                    }
                }

                if (discount != null) {
                    // The 2dp gap is added only when a time bubble was actually drawn, so a
                    // discount with no time starts flush left.
                    if (!time.isNullOrBlank()) {
                        Spacer(modifier = Modifier.width(2.dp))
                    }
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(12.dp))
                            .background(Theme.colors.accentRed)
                            .height(17.dp)
                            .padding(start = Theme.dimens.mediumSpacing, end = 4.dp)
                            .testTag("Discount"),
                        contentAlignment = Alignment.Center,
                    ) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Texts.Caption1Bold(
                                discount,
                                color = Theme.colors.backgroundPrimary
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Classic small delivery tile: a 32dp store icon in the bottom-end corner behind a title and a
 * formatted price line. Both text colours fall back to textTertiary when their hex strings do not
 * parse.
 */
@Composable
fun BoxScope.SmallButtonDelivery(
    iconId: Int,
    iconUrl: String?,
    title: String,
    price: String,
    priceColorHex: String?,
    textColorHex: String?
) {
    val color = parseHexColorOrNull(textColorHex)
    val priceColor = parseHexColorOrNull(priceColorHex) ?: LocalAppColors.current.textTertiary

    // The icon is drawn before the text row, so the text sits on top of it. The 2dp/3dp offset
    // pushes it past the corner, where the parent's rounded clip cuts it off.
    StoreFormatIcon(
        iconUrl,
        iconId,
        Modifier
            .size(32.dp)
            .align(Alignment.BottomEnd)
            .offset(2.dp, 3.dp),
    )
    // matchParentSize lets the row span the button Box's measured size without changing it, so the
    // height set in MissionButton stays in control.
    Row(
        modifier = Modifier
            .padding(horizontal = 12.dp)
            .matchParentSize()
            .testTag("SmallButtonDelivery"),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(verticalArrangement = Arrangement.Center) {
            Texts.Headline(title, color = color ?: LocalAppColors.current.textTertiary)
            Texts.Footnote1Medium(
                stringResource(
                    R.string.lp_start_page_missions_delivery_coast,
                    price
                ),
                color = priceColor
            )
        }
    }
}

/**
 * Catalog tile body: a 40dp resource image followed by a title and subtitle. A null subtitle is
 * rendered as an empty string, so the second text line always takes up space.
 */
@Composable
internal fun BoxScope.CatalogButton(icon: Int, title: String, subtitle: String?) {
    Row(
        modifier = Modifier
            .matchParentSize()
            .testTag("CatalogButton"),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 12.dp, end = LocalAppDimens.current.largeSpacing)
                .size(40.dp)
        )
        Column(verticalArrangement = Arrangement.Center) {
            Texts.Headline(title)
            Texts.FootnoteMedium(subtitle.orEmpty(), color = LocalAppColors.current.textSecondary)
        }
    }
}

/**
 * Large 136dp tile shared by delivery, pickup and catalog items. It lays out a title, subtitle and
 * pills at the top, pushes the price to the bottom, and puts a logo or store icons in the
 * bottom-end corner. The zone type drives colours and the logo choice. Colour hex fields are read
 * from whichever of Delivery or Pickup the state is, so Catalog always uses the theme fallbacks.
 */
@Composable
private fun BoxScope.FullSizeButton(
    state: MissionItemViewState,
    iconId: Int,
    iconUrl: String? = null,
    title: String,
    subtitle: String?,
    time: String?,
    price: String?,
    type: ZoneType?,
    discount: String?,
    antares: Boolean,
    coloredCnc: Boolean = false,
) {
    // Both casts are attempted. At most one of them is non-null, and for Catalog both are null, so
    // every ?. chain below yields null.
    val delivery = state as? MissionItemViewState.Delivery
    val pickup = state as? MissionItemViewState.Pickup
    // accent, when present, overrides the header, subtitle and price colours.
    val accent = parseHexColorOrNull((delivery?.textColorHex ?: pickup?.textColorHex))
    val borderColor = pickupBorderColorForIcons(coloredCnc)

    with(Theme) {
        Column(
            modifier = Modifier
                .matchParentSize()
                .padding(12.dp),
            verticalArrangement = Arrangement.Top
        ) {
            // With no accent, a non-null type (only ever passed for Delivery) gives
            // backgroundPrimary text, and every other case gives textPrimary.
            val headerColor = accent ?: if (type != null) {
                LocalAppColors.current.backgroundPrimary
            } else {
                LocalAppColors.current.textPrimary
            }
            Texts.H3Bold(
                title,
                modifier = Modifier.testTag("Header"),
                color = headerColor,
            )
            // The subtitle uses accent, then textSecondary when there is no type, then
            // backgroundPrimary. With a type it is limited to one line, otherwise up to three,
            // with an ellipsis either way.
            if (subtitle != null) {
                Texts.FootnoteMedium(
                    subtitle,
                    modifier = Modifier.testTag("Subtitle"),
                    color = accent
                        ?: LocalAppColors.current.textSecondary.takeIf { type == null }
                        ?: LocalAppColors.current.backgroundPrimary,
                    maxLines = if (type != null) 1 else 3,
                    overflow = TextOverflow.Ellipsis,
                )
            }

            Spacer(modifier = Modifier.height(dimens.mediumSpacing))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                val timeText = time?.takeIf { it.isNotBlank() }
                if (timeText != null) {
                    // A dark-store delivery always gets the "not mission" bubble. Otherwise the
                    // type picks it: for example a Delivery with ZoneType("fast") gets the fast
                    // background, and a Pickup (type is always passed as null) falls to the "not
                    // mission" resource. A Delivery with a null type gets the hyper background.
                    val bubbleColorRes =
                        if (state is MissionItemViewState.Delivery && state.isDarkStore) {
                            R.color.lp_start_page_not_mission_time_background
                        } else {
                            when {
                                type == ZoneType("common") -> R.color.lp_start_page_hyper_time_background
                                type == ZoneType("fast") -> R.color.lp_start_page_fast_time_background
                                type == ZoneType("eco") -> R.color.lp_start_page_eco_time_background
                                state is MissionItemViewState.Delivery && type == null ->
                                    R.color.lp_start_page_hyper_time_background
                                type == null -> R.color.lp_start_page_not_mission_time_background
                                else -> R.color.lp_start_page_other_missions_time_background
                            }
                        }
                    // useGbColors is true if either the delivery or the pickup item sets it. For
                    // Catalog both sides are null and it is false.
                    val useGbColors = delivery?.useGbColors == true || pickup?.useGbColors == true
                    val timeTextColorHex = delivery?.timeTextColorHex ?: pickup?.timeTextColorHex
                    // Declared as a composable lambda because it reads LocalAppColors, and it is
                    // called right away on the next line. Dark-store deliveries and non-delivery
                    // items with no type get textPrimary, and everything else gets
                    // backgroundPrimary.
                    val timeTextColor: @Composable () -> Color = {
                        val isNotMission = state is MissionItemViewState.Delivery && state.isDarkStore ||
                            state !is MissionItemViewState.Delivery && type == null
                        if (isNotMission) {
                            LocalAppColors.current.textPrimary
                        } else {
                            LocalAppColors.current.backgroundPrimary
                        }
                    }
                    // The fallback is computed before the call, so it is evaluated even when the
                    // hex colour ends up being used.
                    val resolvedTimeTextColor =
                        resolveGbOrFallbackColor(timeTextColorHex, useGbColors, timeTextColor())
                    val timeBubbleColorHex = delivery?.timeBubbleColorHex ?: pickup?.timeBubbleColorHex
                    val timeBubbleColor = resolveGbOrFallbackColor(
                        timeBubbleColorHex,
                        useGbColors,
                        colorResource(bubbleColorRes)
                    )

                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(12.dp))
                            .background(timeBubbleColor)
                            .height(17.dp)
                            .padding(horizontal = 6.dp, vertical = 2.dp)
                            .testTag("TimeDelivery"),
                        contentAlignment = Alignment.Center,
                    ) {
                        Texts.Caption1Bold(
                            timeText,
                            color = resolvedTimeTextColor
                        )
                    }
                }
                // Unlike the small buttons, the 2dp spacer is added whether or not a time bubble
                // was drawn.
                if (discount != null) {
                    Spacer(modifier = Modifier.width(2.dp))
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(12.dp))
                            .background(colors.accentRed)
                            .height(17.dp)
                            .padding(start = dimens.mediumSpacing, end = 4.dp)
                            .testTag("Discount"),
                        contentAlignment = Alignment.Center,
                    ) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Texts.Caption1Bold(
                                discount,
                                color = colors.backgroundPrimary
                            )
                            Icon(
                                painter = painterResource(R.drawable.lp_core_uikit_ic_fire_24),
                                contentDescription = "Discount",
                                modifier = Modifier.size(16.dp),
                                tint = colors.backgroundPrimary
                            )
                        }
                    }
                }
            }
            // The weighted spacer takes up all the leftover height in the column, which keeps the
            // price line on the bottom edge.
            Spacer(modifier = Modifier.weight(1f))
            if (price != null) {
                // Only deliveries have their own price hex. After that the fallbacks are accent,
                // then textPrimary when there is no type, then textTertiary.
                val priceColor = parseHexColorOrNull(delivery?.priceColorHex) ?: accent
                Texts.Footnote1Medium(
                    stringResource(
                        R.string.lp_start_page_missions_coast,
                        price
                    ),
                    modifier = Modifier.testTag(
                        "Price"
                    ),
                    color = priceColor
                        ?: colors.textPrimary.takeIf { type == null }
                        ?: colors.textTertiary
                )
            }
        }
    }

    // Picks a logo layout. The "fast" checks come first, so a fast dark store gets
    // ExpressDarkstoreLogo. Any other dark store is treated as "common". For example an "eco" dark
    // store becomes "common" and gets HyperLogo, or UnconstrainedLogo when antares is on.
    val isDarkStore = state is MissionItemViewState.Delivery && state.isDarkStore
    val noIconUrl = iconUrl.isNullOrBlank()
    val layout = when {
        type == ZoneType("fast") && isDarkStore -> ExpressDarkstoreLogo
        type == ZoneType("fast") -> FastMissionLogo
        else -> {
            // Dark stores are shown with the hyper logo
            val logoType = if (isDarkStore) ZoneType("common") else type
            // The zone checks run before the URL check, so a blank iconUrl leads to DefaultLogo
            // only for types other than common, eco and zoo.
            when {
                logoType == ZoneType("common") -> if (!antares) HyperLogo else UnconstrainedLogo
                logoType == ZoneType("eco") -> EcoLogo
                logoType == ZoneType("zoo") -> ZooLogo
                noIconUrl -> DefaultLogo
                else -> UnconstrainedLogo
            }
        }
    }
    val widthDp = layout.widthDp
    val heightDp = layout.heightDp
    // A fixed size is applied only when the layout defines both dimensions. If either is null, the
    // icon is sized by its own content.
    val logoModifier = if (widthDp != null && heightDp != null) {
        Modifier.size(widthDp.dp, heightDp.dp)
    } else {
        Modifier
    }

    // Only Pickup items carry an icon list. When it is present and non-empty it replaces the logo
    // entirely, and the offsets from layout are not used.
    val icons = (state as? MissionItemViewState.Pickup)?.icons
    if (!icons.isNullOrEmpty()) {
        val size = icons.size
        // Icons are stacked from the right edge using end padding of (count − index − 1) × 24dp.
        // With two 40dp icons, the first is 24dp in and the second sits at the edge, overlapping
        // the first by 16dp and drawn on top.
        if (size <= 2) {
            icons.forEachIndexed { index, icon ->
                StoreFormatIcon(
                    icon.icon48Url,
                    icon.fallbackRes,
                    Modifier
                        .align(Alignment.BottomEnd)
                        .padding(LocalAppDimens.current.mediumSpacing)
                        .padding(end = (icons.size - index - 1) * 24.dp)
                        .size(40.dp)
                        .clip(CircleShape)
                        .border(BorderStroke(2.dp, borderColor), CircleShape),
                )
            }
        } else {
            // First store icon plus a counter of the remaining ones
            StoreFormatIcon(
                icons.first().icon48Url,
                icons.first().fallbackRes,
                Modifier
                    .align(Alignment.BottomEnd)
                    .padding(Theme.dimens.mediumSpacing)
                    .padding(end = 24.dp)
                    .size(40.dp)
                    .clip(CircleShape)
                    .border(BorderStroke(2.dp, borderColor), CircleShape),
            )
            // With three or more icons, the counter circle takes the rightmost slot, drawn over
            // the first icon, and shows the count of icons not drawn. Four icons show a count
            // formatted from "3".
            Box(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(Theme.dimens.mediumSpacing)
                    .size(40.dp)
                    .clip(CircleShape)
                    .background(Theme.colors.mainPrimary, CircleShape)
                    .border(BorderStroke(2.dp, borderColor), CircleShape)
            ) {
                Texts.FootnoteBold(
                    stringResource(R.string.lp_start_page_missions_count, (size - 1).toString()),
                    modifier = Modifier.align(Alignment.Center),
                    color = Theme.colors.textTertiary
                )
            }
        }
    } else {
        // A non-blank URL for a common, zoo or eco type is drawn with Crop anchored to the bottom
        // centre, so the image fills its box and is trimmed at the top. Every other case uses Fit,
        // centred.
        val isCropped = !iconUrl.isNullOrBlank() &&
            type in setOf(ZoneType("common"), ZoneType("zoo"), ZoneType("eco"))
        val isAntaresHyper = antares && type == ZoneType("common")
        // The layout's offset is applied after align, which moves the logo away from the
        // bottom-end corner, and the button's rounded clip cuts off any part that ends up outside.
        StoreFormatIcon(
            iconUrl,
            iconId,
            logoModifier
                .align(Alignment.BottomEnd)
                .offset(layout.offsetXDp.dp, layout.offsetYDp.dp),
            scale = if (isCropped) ContentScale.Crop else ContentScale.Fit,
            alignment = if (isCropped) Alignment.BottomCenter else Alignment.Center,
        )
    }
}

/**
 * Wide pickup body for the classic layout: a title and pills on the left, and all store icons
 * stacked at the right. Unlike the small and full-size variants, there is no cap of two icons and
 * no counter. Returns through with(Theme) so that colors and dimens are in scope.
 */
@Composable
internal fun BoxScope.LongButtonPickup(
    title: String,
    time: String?,
    discount: String?,
    icons: ImmutableList<MissionItemViewState.Pickup.StoreIcon>?,
    coloredCnc: Boolean,
    textColorHex: String?,
    timeBubbleColorHex: String?,
    timeTextColorHex: String?,
    useGbColors: Boolean,
) = with(Theme) {
    // Ring and pill colours are resolved exactly as in SmallButtonPickup.
    val borderColor = pickupBorderColorForIcons(coloredCnc)
    val textColor = parseHexColorOrNull(textColorHex)
    val timeBubbleColor = resolveGbOrFallbackColor(
        timeBubbleColorHex,
        useGbColors,
        colorResource(R.color.lp_start_page_not_mission_time_background)
    )
    val timeTextColor = resolveGbOrFallbackColor(
        timeTextColorHex,
        useGbColors,
        LocalAppColors.current.backgroundPrimary
    )

    Row(
        modifier = Modifier
            .fillMaxWidth(1f)
            .padding(horizontal = 12.dp)
            .matchParentSize()
            .testTag("LongButtonPickup"),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            modifier = Modifier.padding(),
            verticalArrangement = Arrangement.Center
        ) {
            Texts.Headline(
                title,
                modifier = Modifier.testTag("Header"),
                color = textColor ?: colors.textPrimary
            )
            Spacer(modifier = Modifier.height(6.dp))

            Row {
                val timeText = time?.takeIf { it.isNotBlank() }
                if (timeText != null) {
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(12.dp))
                            .background(timeBubbleColor)
                            .height(17.dp)
                            .padding(horizontal = 6.dp, vertical = 2.dp)
                            .testTag("Time"),
                        contentAlignment = Alignment.Center,
                    ) {
                        Texts.Caption1Bold(
                            timeText,
                            color = timeTextColor,
                        )
                    }
                }

                // As in SmallButtonPickup, the gap appears only after a non-blank time. The
                // discount text here is wrapped in the pickup discount string resource rather than
                // shown raw.
                if (discount != null) {
                    if (!time.isNullOrBlank()) {
                        Spacer(modifier = Modifier.width(2.dp))
                    }
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(12.dp))
                            .background(colors.accentRed)
                            .height(17.dp)
                            .padding(start = dimens.mediumSpacing, end = 4.dp)
                            .testTag("Discount"),
                        contentAlignment = Alignment.Center,
                    ) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Texts.Caption1Bold(
                                stringResource(R.string.lp_start_page_pickup_discount, discount),
                                color = colors.backgroundPrimary
                            )
                            Icon(
                                painter = painterResource(R.drawable.lp_core_uikit_ic_fire_24),
                                contentDescription = "Discount",
                                modifier = Modifier.size(16.dp),
                                tint = colors.backgroundPrimary
                            )
                        }
                    }
                }
            }
        }

        // The weighted spacer pushes the icon group against the right padding, however long the
        // title is.
        Spacer(modifier = Modifier.weight(1f))

        Box(contentAlignment = Alignment.CenterEnd) {
            // Uses the same right-anchored stacking as FullSizeButton, with 24dp steps for 40dp
            // icons. A null list draws nothing, and every icon in a long list is drawn,
            // overlapping further to the left.
            icons?.forEachIndexed { index, icon ->
                StoreFormatIcon(
                    icon.icon48Url,
                    icon.fallbackRes,
                    Modifier
                        .padding(end = (icons.size - index - 1) * 24.dp)
                        .size(40.dp)
                        .clip(CircleShape)
                        .border(BorderStroke(2.dp, borderColor), CircleShape)
                        .testTag("Icon"),
                )
            }
        }
    }
}

/**
 * backgroundPrimary when coloredCnc is on, otherwise secondaryBlue. Used for the icon rings in all
 * three pickup bodies, so they switch together with the gradient background.
 */
@Composable
internal fun pickupBorderColorForIcons(coloredCnc: Boolean): Color =
    LocalAppColors.current.backgroundPrimary.takeIf { coloredCnc }
        ?: LocalAppColors.current.secondaryBlue
