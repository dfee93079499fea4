/*
 * Draws the home screen's header block: a row of receive-mission tabs, a store icon and a tappable
 * address line, with skeleton placeholders while receive methods load. MissionsTabsNew is the
 * entry point. It picks the loading or loaded branch from viewState.isReceiveMethodsLoading; the
 * loaded branch draws HeaderMarketIcon under a column holding the MissionItem tabs and one of two
 * address layouts, chosen by expStartPageMainPageNewAddressDesign. Every user action leaves as a
 * HomeEffect through the single onAddressClick callback, and tab taps pass through
 * viewState.tabClicked first. Both address layouts report their measured height in pixels through
 * onSizeChange whenever they are positioned.
 */
package com.torletor.platform.main.home.content

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import com.lansatec.core.ui.scrolls.scrollEnabled
import com.icemobile.lenta.prod.R
import com.torletor.platform.main.home.HomeViewState
import com.torletor.platform.main.home.mvi.effects.HomeEffect
import com.torletor.platform.main.home.mvi.effects.DeliveryMissionEffect
import com.torletor.platform.main.home.mvi.effects.NavigationEffect
import com.torletor.platform.main.home.mvi.effects.ReceiveMethodsEffect
import com.torletor.platform.receivemethod.entity.MarketType
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.components.BadgesImages
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.clickableWithoutIndication
import com.torletor.uikit.extensions.loading
import com.torletor.uikit.extensions.shadowLayer

/**
 * Address layout used when the new design flag is off. It emits two siblings with no container of
 * its own, the title text and then the address row, so they stack inside the caller's Column. Only
 * the row is clickable and measured, so tapping the title does nothing and the reported height
 * leaves out the title.
 */
@Composable
fun AddressContent(
    missionsViewState: HomeViewState.MissionsViewState,
    onAddressClick: (HomeEffect) -> Unit,
    onSizeChange: (Float) -> Unit
) {
    val dimens = LocalAppDimens.current
    val colors = LocalAppColors.current

    Texts.Footnote1Medium(
        modifier = Modifier
            .padding(top = 12.dp)
            .testTag("HeaderAddress"),
        text = missionsViewState.addressTitle,
        color = colors.textSecondary
    )
    // Padding comes before clickableWithoutIndication and onGloballyPositioned in the chain. That
    // keeps the padding out of both the tap area and the height passed to onSizeChange.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                top = dimens.extraSmallSpacing,
                end = 72.dp,
                bottom = dimens.largeSpacing
            )
            .clickableWithoutIndication {
                // Any tap on the address row asks the host to navigate to the user's address
                // screen, whatever the selected mission.
                onAddressClick.invoke(NavigationEffect.ReceiveMethods.ToUserAddress)
            }
            .onGloballyPositioned { onSizeChange(it.size.height.toFloat()) },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f, fill = false) lets a long address shrink and ellipsize to keep room for the
        // chevron. It does not stretch short text, so the chevron sits right after the text
        // instead of at the row's end.
        Texts.BodyMedium(
            modifier = Modifier
                .testTag("AddressMain")
                .weight(1f, fill = false),
            text = missionsViewState.addressContent,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        Icon(
            painter = painterResource(id = R.drawable.lp_core_uikit_ic_chevron_right_24),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = colors.textPrimary
        )
    }
}

/**
 * Skeleton for AddressContent: two shimmer bars placed at the title and address positions with the
 * same top and bottom paddings. Like AddressContent, it emits siblings that stack in the caller's
 * Column.
 */
@Composable
fun AddressContentLoadingState() {
    val dimens = LocalAppDimens.current

    // address title placeholder
    Box(
        modifier = Modifier
            .padding(top = 12.dp)
            .width(72.dp)
            .height(12.dp)
            .loading(cornerRadius = 10.dp)
    )

    // address placeholder
    Box(
        modifier = Modifier
            .padding(top = dimens.extraSmallSpacing, bottom = dimens.largeSpacing)
            .width(180.dp)
            .height(14.dp)
            .loading(cornerRadius = 10.dp)
    )
}

/**
 * Draws the store illustration in the header Box, sized by market type and placed by the design
 * flag. A non-blank shopIcon104Url is loaded as an SVG through Coil, with the local backgroundIcon
 * as its error drawable. A blank or null URL falls back to drawing backgroundIcon directly, and
 * nothing is drawn if both are missing. For example, HM in the old design gets 77 × 98.08 dp at
 * BottomEnd with offset x = 12 dp, y = −12 dp, so it sits 12 dp up and 12 dp past the right edge.
 * SM in the new design gets 143.86 × 110.23 dp at TopEnd, shifted 38 dp right.
 */
@Composable
fun BoxScope.HeaderMarketIcon(
    missionsViewState: HomeViewState.MissionsViewState,
    newAddressDesign: Boolean
) {
    val selectedMarketType = missionsViewState.selectedMarketType
    val shopIcon104Url = missionsViewState.shopIcon104Url
    val backgroundIcon = missionsViewState.backgroundIcon()
    val widthAndHeightSuperMarket = 143.86.dp to 110.23.dp
    val widthAndHeightHyperMarket = 77.dp to 98.08.dp
    val widthAndHeightDefault = 85.dp to 85.dp
    val widthAndHeight = when (selectedMarketType) {
        MarketType.HM -> widthAndHeightHyperMarket
        MarketType.SM -> widthAndHeightSuperMarket
        else -> widthAndHeightDefault
    }
    val (width, height) = widthAndHeight
    val alignment = if (newAddressDesign) Alignment.TopEnd else Alignment.BottomEnd
    // The new design never shifts vertically. The old design lifts HM by 12 dp, lowers SM by
    // smallSpacing, and leaves other types in place.
    val offsetY = if (newAddressDesign) {
        0.dp
    } else {
        when (selectedMarketType) {
            MarketType.HM -> -12.dp
            MarketType.SM -> {
                LocalAppDimens.current.smallSpacing
            }

            else -> 0.dp
        }
    }
    val offsetX = if (newAddressDesign) 38.dp else 12.dp
    // isNullOrBlank sends null, empty and whitespace-only URLs to the local-icon branch instead of
    // issuing a request.
    if (!shopIcon104Url.isNullOrBlank()) {
        Image(
            painter = rememberAsyncImagePainter(
                ImageRequest.Builder(LocalContext.current)
                    .data(shopIcon104Url)
                    .decoderFactory(SvgDecoder.Factory())
                    .also {
                        // The error fallback is attached only when a local icon exists. Without
                        // one, a failed download leaves the icon area empty.
                        if (backgroundIcon != null) {
                            it.error(backgroundIcon)
                        }
                    }
                    .build()
            ),
            contentDescription = null,
            modifier = Modifier
                .size(width = width, height = height)
                .align(alignment)
                .offset(x = offsetX, y = offsetY)
        )
    } else if (backgroundIcon != null) {
        // Color.Unspecified keeps the drawable's own colours. Without it, Icon would tint the
        // whole illustration with the current content colour.
        Icon(
            painter = painterResource(backgroundIcon),
            contentDescription = null,
            modifier = Modifier
                .size(width = width, height = height)
                .align(alignment)
                .offset(x = offsetX, y = offsetY),
            tint = Color.Unspecified
        )
    }
}

/**
 * One mission tab card. weight(1f) gives every tab in the Row an equal share of the width. Taps go
 * to onMissionSelected only while tab.isEnable is true. A Blocked badge's info tap reports this
 * tab through onDiscountClicked.
 */
@Composable
fun RowScope.MissionItem(
    tab: HomeViewState.MissionTab,
    selected: Boolean,
    onMissionSelected: () -> Unit,
    onDiscountClicked: (tab: HomeViewState.MissionTab) -> Unit,
) {
    val type = tab.type
    val appColors = LocalAppColors.current
    val shapes = LocalAppShapes.current
    // A selected tab gets a border and a soft shadow in the tab's border colour at 12% alpha, over
    // an 85%-opaque background. An unselected tab only gets a 65%-opaque background. The test tags
    // carry the type name and selection state so UI tests can tell the two apart.
    val modifier = if (selected) {
        Modifier
            .border(1.dp, tab.borderColor(), shapes.buttonShape)
            .shadowLayer(
                color = Color(tab.borderColor().value).copy(alpha = 0.12f),
                cornerRadius = 12.dp,
                offsetX = 2.dp,
                offsetY = 2.dp,
                blurRadius = 16.dp,
                spread = 8.dp,
                baseModifier = Modifier.fillMaxWidth()
            )
            .background(
                appColors.backgroundPrimary.copy(alpha = 0.85f),
                shapes.buttonShape
            )
            .testTag("${type.name} : selected")
    } else {
        Modifier
            .background(
                appColors.backgroundPrimary.copy(alpha = 0.65f),
                shapes.buttonShape
            )
            .testTag("${type.name} : unselected")
    }
    // clip comes before clickable, so the ripple stays inside buttonShape. contentAlignment TopEnd
    // applies to direct children, which puts the badge in the card's top-end corner while the
    // Column fills and centres the content.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(76.dp)
            .weight(1f)
            .clip(shapes.buttonShape)
            .testTag("MissionItem")
            .clickable(enabled = tab.isEnable) {
                onMissionSelected.invoke()
            },
        contentAlignment = Alignment.TopEnd
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A saturation of 0 turns the tab icon greyscale. The filter is built on every
            // composition but applied only to disabled tabs.
            val colorFilter: ColorFilter = ColorFilter.colorMatrix(ColorMatrix().apply {
                setToSaturation(0f)
            })
            Image(
                modifier = Modifier.size(24.dp),
                painter = painterResource(tab.icon),
                contentDescription = null,
                colorFilter = if (tab.isEnable) null else colorFilter

            )

            Texts.FootnoteMedium(
                modifier = Modifier.testTag("Title"),
                text = tab.title
            )
            Texts.Footnote1Medium(
                modifier = Modifier.testTag("SubTitle"),
                text = tab.description,
                color = tab.descriptionTextColor()
            )
        }

        // Blocked shows a blue badge, and its info action reports the tab so the caller can
        // explain why it cannot be chosen. Discount shows a red badge with no tap action. None
        // draws nothing.
        when (val missionBadge = tab.badge) {
            is HomeViewState.MissionTab.MissionBadge.Blocked -> {
                BadgesImages(
                    modifier = Modifier.testTag("DisabledBadge"),
                    text = missionBadge.text,
                    color = appColors.accentBlue,
                    textColor = appColors.textTertiary,
                    infoText = if (missionBadge.needIcon) missionBadge.text else null,
                    onInfoClick = { onDiscountClicked.invoke(tab) }
                )
            }

            is HomeViewState.MissionTab.MissionBadge.Discount -> {
                BadgesImages(
                    modifier = Modifier.testTag("Discount"),
                    text = missionBadge.discount,
                    color = appColors.accentRed,
                    textColor = appColors.textTertiary
                )
            }

            HomeViewState.MissionTab.MissionBadge.None -> {
                // no badge
            }
        }
    }
}

/**
 * Skeleton for MissionItem. It keeps the same 76 dp height, equal weight and 65% background, so
 * the row does not jump when real tabs arrive. The 50 dp corner radius on a 24 dp box turns the
 * icon placeholder into a circle.
 */
@Composable
fun RowScope.MissionItemLoadingState() {
    val dimens = LocalAppDimens.current
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(76.dp)
            .weight(1f)
            .background(
                LocalAppColors.current.backgroundPrimary.copy(alpha = 0.65f),
                LocalAppShapes.current.buttonShape
            ),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                modifier = Modifier
                    .size(24.dp)
                    .loading(cornerRadius = 50.dp)
            )

            Spacer(modifier = Modifier.height(dimens.extraSmallSpacing))

            Box(
                modifier = Modifier
                    .width(56.dp)
                    .height(12.dp)
                    .loading(cornerRadius = 10.dp)
            )

            Spacer(modifier = Modifier.height(dimens.extraSmallSpacing))

            Box(
                modifier = Modifier
                    .width(68.dp)
                    .height(10.dp)
                    .loading(cornerRadius = 10.dp)
            )
        }
    }
}

/**
 * Entry point for the header. The four strings are resolved here during composition because the
 * onDiscountClicked lambda runs later, from a click outside composition, where the composable
 * stringResource cannot be called.
 */
@Composable
fun MissionsTabsNew(
    onAddressClick: (HomeEffect) -> Unit,
    viewState: HomeViewState,
    onSizeChange: (Float) -> Unit
) {
    val newAddressDesign = viewState.expStartPageMainPageNewAddressDesign
    val missionsViewState = viewState.missionsViewState
    val deliveryDisabledTitle = stringResource(id = R.string.lp_core_receive_method_delivery_unavailable_title)
    val deliveryDisabledDescription = stringResource(id = R.string.lp_core_receive_method_delivery_unavailable_description)
    val pickupDisabledTitle = stringResource(id = R.string.lp_core_receive_method_pickup_unavailable_title)
    val pickupDisabledDescription = stringResource(id = R.string.lp_core_receive_method_pickup_unavailable_description)
    // The Box's background colour comes from the missions state. HeaderMarketIcon is drawn before
    // the Column, so the tabs and address draw on top of the store illustration.
    Box(
        modifier = Modifier
            .background(Color(missionsViewState.backgroundColor().value)),
        contentAlignment = Alignment.TopStart
    ) {
        // While receive methods load, only placeholders appear. No store icon or real tabs are
        // shown, and onSizeChange is not called.
        if (viewState.isReceiveMethodsLoading) {
            MissionsTabsNewLoadingState(
                newAddressDesign = newAddressDesign
            )
        } else {
            HeaderMarketIcon(
                missionsViewState = missionsViewState,
                newAddressDesign = newAddressDesign
            )
            Column(
                modifier = Modifier.padding(LocalAppDimens.current.largeSpacing),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .scrollEnabled(false),
                    horizontalArrangement = Arrangement.spacedBy(LocalAppDimens.current.mediumSpacing),
                    verticalAlignment = Alignment.Top
                ) {
                    // isSelected compares each tab's type with selectedType. If several tabs share
                    // that type, all of them render as selected. The order callback sends the
                    // type's enum name as a string, with skipCartChangeCheck set to false so the
                    // cart check still runs.
                    missionsViewState.tabs.forEach { mission ->
                        val isSelected = mission.type == missionsViewState.selectedType

                        // viewState.tabClicked decides what the tap does. On cancel, the state is
                        // updated before the receive methods are fetched again.
                        MissionItem(
                            tab = mission,
                            selected = isSelected,
                            onMissionSelected = {
                                viewState.tabClicked(
                                    missionType = mission.type,
                                    cancelReceiveMethod = {
                                        missionsViewState.cancelReceiveMethod(it)
                                        onAddressClick.invoke(ReceiveMethodsEffect.Get)
                                    },
                                    order = {
                                        onAddressClick.invoke(
                                            DeliveryMissionEffect.ActionToChangeMission(
                                                selectedType = mission.type.name,
                                                skipCartChangeCheck = false
                                            )
                                        )
                                    }
                                )
                            },
                            onDiscountClicked = { tab ->
                                when (tab.type) {
                                    // Only DELIVERY and PICKUP have explanatory texts. Each sends
                                    // CanNotBeSelected with its own title and description. A badge
                                    // info tap on any other type is ignored.
                                    HomeViewState.MissionTab.Type.DELIVERY -> {
                                        onAddressClick.invoke(
                                            DeliveryMissionEffect.CanNotBeSelected(
                                                infoTitle = deliveryDisabledTitle,
                                                infoText = deliveryDisabledDescription
                                            )
                                        )
                                    }

                                    HomeViewState.MissionTab.Type.PICKUP -> {
                                        onAddressClick.invoke(
                                            DeliveryMissionEffect.CanNotBeSelected(
                                                infoTitle = pickupDisabledTitle,
                                                infoText = pickupDisabledDescription
                                            )
                                        )
                                    }

                                    else -> {}
                                }
                            },
                        )
                    }
                }

                // The same flag that sets the store icon's alignment and offset also picks which
                // address layout follows the tabs.
                if (newAddressDesign) {
                    NewAddressDesign(
                        missionsViewState = missionsViewState,
                        onAddressClick = onAddressClick,
                        onSizeChange = onSizeChange
                    )
                } else {
                    AddressContent(
                        missionsViewState = missionsViewState,
                        onAddressClick = onAddressClick,
                        onSizeChange = onSizeChange
                    )
                }
            }
        }
    }
}

/**
 * Loading layout for MissionsTabsNew. It uses the same outer padding and tab spacing as the loaded
 * column, so placeholders line up with the real content.
 */
@Composable
fun MissionsTabsNewLoadingState(
    newAddressDesign: Boolean
) {
    val dimens = LocalAppDimens.current
    Column(
        modifier = Modifier
            .padding(LocalAppDimens.current.largeSpacing),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .scrollEnabled(false),
            horizontalArrangement = Arrangement.spacedBy(dimens.mediumSpacing),
            verticalAlignment = Alignment.Top
        ) {
            // Exactly three placeholder tabs are drawn, no matter how many tabs the loaded state
            // later holds.
            repeat(3) {
                MissionItemLoadingState()
            }
        }

        if (newAddressDesign) {
            NewAddressDesignLoadingState()
        } else {
            AddressContentLoadingState()
        }
    }
}

/**
 * Address layout for the new design. The title and address share one row, the address may wrap to
 * two lines before ellipsizing, and the chevron is 16 dp. Unlike AddressContent, the whole row
 * including the title is clickable and measured for onSizeChange. The measured height leaves out
 * the row's own top and bottom padding because the padding comes first in the chain.
 */
@Composable
fun NewAddressDesign(
    missionsViewState: HomeViewState.MissionsViewState,
    onAddressClick: (HomeEffect) -> Unit,
    onSizeChange: (Float) -> Unit
) {
    val dimensions = LocalAppDimens.current
    val colors = LocalAppColors.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp, bottom = dimensions.largeSpacing)
            .clickableWithoutIndication {
                onAddressClick.invoke(NavigationEffect.ReceiveMethods.ToUserAddress)
            }
            .onGloballyPositioned { onSizeChange(it.size.height.toFloat()) },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Texts.Footnote1Medium(
            modifier = Modifier.testTag("HeaderAddress"),
            text = missionsViewState.addressTitle,
            color = colors.textSecondary
        )
        // smallSpacing separates the title from the address. The address takes weight(1f, fill =
        // false), so it shrinks before pushing the chevron off the row.
        Spacer(modifier = Modifier.width(dimensions.smallSpacing))
        Texts.Footnote1Medium(
            modifier = Modifier
                .testTag("AddressMain")
                .weight(1f, fill = false),
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            text = missionsViewState.addressContent
        )
        Icon(
            painter = painterResource(id = R.drawable.lp_core_uikit_ic_chevron_right_24),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = colors.textPrimary
        )
    }
}

/**
 * Skeleton for NewAddressDesign. It uses the same 72 dp and 180 dp bars as
 * AddressContentLoadingState, but places them side by side with smallSpacing, matching the
 * single-row layout.
 */
@Composable
fun NewAddressDesignLoadingState() {
    val dimens = LocalAppDimens.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp, bottom = dimens.largeSpacing),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .width(72.dp)
                .height(12.dp)
                .loading(cornerRadius = 10.dp)
        )
        Spacer(modifier = Modifier.width(dimens.smallSpacing))
        Box(
            modifier = Modifier
                .width(180.dp)
                .height(14.dp)
                .loading(cornerRadius = 10.dp)
        )
    }
}
