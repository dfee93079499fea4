/*
 * Renders the checkout step that combines where the order goes and when it arrives, reading
 * several view states and reporting user actions upward through onEffect as CheckoutEffect values.
 * An outer column at least containerHeight tall stacks an address section above a time section.
 * The withPickup flag decides whether the address section shows a pickup store row or the text
 * address with an editable details block. The time section always shows the interval picker and
 * adds the self-pickup switch, the accept-early toggle and a no-products notice, each behind its
 * own flag. Nothing is remembered here; all shown data comes from the parameters.
 */
package com.torletor.platform.cart.checkout.content

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.analytics.ShipmentTimePressedSource
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.viewstate.AddressViewState
import com.torletor.platform.cart.checkout.viewstate.CheckoutViewStateOld
import com.torletor.platform.cart.checkout.viewstate.PickupStoreViewState
import com.torletor.platform.cart.checkout.viewstate.SwitchViewState
import com.torletor.platform.cart.common.content.CanAcceptDeliveryEarlyToggle
import com.torletor.platform.receivemethod.editaddress.DrawAddressInformationBlock
import com.torletor.platform.receivemethod.zoneshops.resolveGbStoreRowLabelTextColors
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells
import com.torletor.uikit.components.Headers
import com.torletor.uikit.components.NonClickArea
import com.torletor.uikit.components.Texts

/**
 * Stateless screen body: containerHeight sets the minimum height of the whole step,
 * showNoProductActions gates the closing notice, and the accept-early flags in
 * deliveryIntervalsState drive both the toggle and a one-time analytics event sent after layout.
 */
@Composable
fun AddressAndTimeStepContent(
    deliveryIntervalsState: CheckoutViewStateOld.DeliveryIntervalsViewState.NewTimingIntervalViewState,
    addressState: AddressViewState,
    switchState: SwitchViewState,
    pickupStoreState: PickupStoreViewState,
    withPickup: Boolean,
    onEffect: (CheckoutEffect) -> Unit,
    containerHeight: Dp,
    showNoProductActions: Boolean
) {
    val isCanAcceptEarlyVisible = deliveryIntervalsState.isCanAcceptEarlyVisible
    // Free text shown as a notice under the pickup store row, and only when withPickup is true and
    // this text is not blank.
    val timeToWritingIntervalType = deliveryIntervalsState.pickupStorageDeadline
    val isEnabled = switchState.isEnabled
    val checked = switchState.checked

    // The minimum height lets the step fill the available space even when its content is short;
    // with containerHeight of 600dp the time block below is also held to at least 300dp.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = containerHeight),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The test tags on this and the following containers give UI tests stable handles for each
        // section.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .testTag("CheckoutAddressContainer"),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The same header slot switches its text between the pickup and the delivery
                // title, so both modes keep one layout.
                Headers.Header(
                    type = Headers.HeaderType.TitleHeader(
                        modifier = Modifier.padding(top = 2.dp),
                        title = stringResource(
                            id = if (withPickup) R.string.lp_cart_address_with_pickup_title
                            else R.string.lp_cart_address_title
                        )
                    )
                )
                if (withPickup) {
                    // Resolves the text colors of both labels from their ARGB values, the
                    // useGbColors flag and two theme colors; these results go to the
                    // labelTextColor and secondLabelTextColor slots of the row.
                    val resolvedColors = resolveGbStoreRowLabelTextColors(
                        labelArgb = pickupStoreState.labelColor,
                        secondLabelArgb = pickupStoreState.secondLabelColor,
                        isMarketTypeParams = pickupStoreState.useGbColors,
                        transparentColor = LocalAppColors.current.textPrimary,
                        restingColor = LocalAppColors.current.textTertiary
                    )
                    // The raw ARGB values are also passed through as Color objects for labelColor
                    // and secondLabelColor; a null value leaves that color null.
                    val labelTextColor = pickupStoreState.labelColor?.let(::Color)
                    val secondLabelTextColor = pickupStoreState.secondLabelColor?.let(::Color)
                    // The end slot gets an empty click handler, so tapping this row sends no
                    // effect even though it is enabled.
                    Cells.Cell(
                        parameters = CellBodyParameters(
                            bodyStart = CellBodyStart.Empty,
                            bodyCenter = CellBodyCenter.Subtitled.TitleWithSubtitle(
                                title = pickupStoreState.title,
                                labelTextColor = resolvedColors.labelTextColor,
                                secondLabelTextColor = resolvedColors.secondLabelTextColor,
                                subtitle = pickupStoreState.subtitle,
                                label = pickupStoreState.label,
                                labelColor = labelTextColor,
                                secondLabel = pickupStoreState.secondLabel,
                                secondLabelColor = secondLabelTextColor,
                                labelsSpacing = LocalAppDimens.current.smallSpacing,
                            ),
                            bodyEnd = CellBodyEnd.Empty(
                                onClick = {},
                            ),
                            enabled = true
                        )
                    )
                } else {
                    // A null address is shown as empty text instead of hiding the row.
                    Texts.BodyMedium(
                        text = addressState.address ?: "",
                        modifier = Modifier
                            .padding(horizontal = LocalAppDimens.current.largeSpacing)
                    )
                    val paddingDimensions = LocalAppDimens.current.paddingDimensions
                    Spacer(modifier = Modifier.height(6.dp))

                    // Each field edit is forwarded as a ChangeAddressInfo effect carrying the new
                    // value, and the private house toggle as SwitchPrivateHouseStatus; focusing
                    // the flat field sends nothing.
                    DrawAddressInformationBlock(
                        state = addressState.inputViewState,
                        onPrivateHouseToggle = { onEffect(CheckoutEffect.ChangeAddressInfo.SwitchPrivateHouseStatus) },
                        onFlatFocused = {},
                        onFlatChange = { onEffect(CheckoutEffect.ChangeAddressInfo.SetFlat(it)) },
                        onEntranceChange = { onEffect(CheckoutEffect.ChangeAddressInfo.SetEntrance(it)) },
                        onFloorChange = { onEffect(CheckoutEffect.ChangeAddressInfo.SetFloor(it)) },
                        onIntercomChange = { onEffect(CheckoutEffect.ChangeAddressInfo.SetIntercom(it)) },
                    )
                }

                // isNotBlank hides the notice for an empty or whitespace-only deadline text, so no
                // empty box is drawn.
                if (withPickup && timeToWritingIntervalType.isNotBlank()) {
                    NonClickArea(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = LocalAppDimens.current.largeSpacing),
                        text = timeToWritingIntervalType
                    )
                }
            }
        }

        // The time block takes at least half of the container height.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = containerHeight / 2)
                .testTag("CheckoutTimeContainer")
                .padding(top = LocalAppDimens.current.smallSpacing),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Headers.Header(
                type = Headers.HeaderType.TitleHeader(
                    title = stringResource(id = R.string.lp_cart_deliver_interval_title)
                )
            )

            // Tab selection sends TryChangeTab, choosing an interval sends ChangeInterval, and the
            // other option sends a navigation effect to the delivery time screen with
            // CHECKOUT_STEP_2 as its pressed source.
            NewTimingIntervals(
                state = deliveryIntervalsState,
                onTabSelect = { onEffect(CheckoutEffect.Intervals.TryChangeTab(it)) },
                onIntervalSelect = { onEffect(CheckoutEffect.Intervals.ChangeInterval(it)) },
                onOtherClick = {
                    onEffect(
                        CheckoutEffect.Navigation.DeliveryTime(
                            ShipmentTimePressedSource.CHECKOUT_STEP_2
                        )
                    )
                },
            )

            // The icon follows the checked state: the pickup icon when on, the disabled variant
            // when off.
            if (switchState.isVisible) {
                val image = if (checked) {
                    painterResource(R.drawable.lp_core_uikit_ic_address_pickup_left_24)
                } else {
                    painterResource(R.drawable.lp_core_uikit_ic_address_pickup_disable_24)
                }
                // isEnabled is applied to both the switch and the cell, so a disabled switch also
                // dims the row; toggling sends SwitchToPickup with the new checked value.
                Cells.Cell(
                    parameters = CellBodyParameters(
                        bodyStart = CellBodyStart.Image(painter = image, imageSize = 24.dp),
                        bodyCenter = CellBodyCenter.Subtitled.TitleWithSubtitle(
                            title = switchState.title,
                            subtitle = switchState.subtitle
                        ),
                        bodyEnd = CellBodyEnd.Switch(
                            onCheck = { onEffect(CheckoutEffect.PickupMyself.SwitchToPickup(it)) },
                            checked = checked,
                            enabled = isEnabled
                        ),
                        enabled = isEnabled
                    ),
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(vertical = 4.dp)
                        .shadow(elevation = LocalAppDimens.current.extraSmallSpacing, shape = RoundedCornerShape(size = 12.dp))
                        .background(color = LocalAppColors.current.backgroundPrimary, shape = RoundedCornerShape(size = 12.dp))
                        .fillMaxWidth()
                )
            }

            // The extra section appears only when the interval state marks accept-early as
            // visible; the same flag gates the show event at the end.
            if (isCanAcceptEarlyVisible) {
                Spacer(modifier = Modifier.height(LocalAppDimens.current.largeSpacing))
                Column(
                    modifier = Modifier.testTag("CanAcceptEarlyContainer"),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Headers.Header(
                        type = Headers.HeaderType.TitleHeader(
                            title = stringResource(id = R.string.lp_cart_additionally)
                        )
                    )

                    // The toggle shows the enabled value from the interval state, so its position
                    // changes only when new state arrives.
                    CanAcceptDeliveryEarlyToggle(
                        checked = deliveryIntervalsState.isCanAcceptEarlyEnabled,
                    ) { isEnable ->
                        onEffect(CheckoutEffect.Analytics.CanAcceptEarlyPressed(isEnable))
                        // Each toggle sends two effects with the same new value: the analytics
                        // press first, then the state change.
                        onEffect(
                            CheckoutEffect.CanAcceptEarly.ChangedByUser(isEnable)
                        )
                    }
                }
            }

            // The no-products notice is a static header plus text with no action of its own.
            if (showNoProductActions) {
                Spacer(modifier = Modifier.height(LocalAppDimens.current.largeSpacing))
                Column(
                    modifier = Modifier.testTag("NoProductActionsContainer"),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Headers.Header(
                        type = Headers.HeaderType.TitleHeader(
                            title = stringResource(R.string.lp_cart_no_goods_title)
                        )
                    )
                    Spacer(modifier = Modifier.height(LocalAppDimens.current.mediumSpacing))
                    NonClickArea(
                        modifier = Modifier
                            .padding(horizontal = LocalAppDimens.current.largeSpacing)
                            .testTag("NoProductActionInfo"),
                        text = stringResource(R.string.lp_cart_no_goods_picker_removes_info)
                    )
                }
            }
        }
    }
    // With a constant key the effect runs once when it enters composition, sending the enabled
    // value at that moment; later changes to isCanAcceptEarlyEnabled do not resend it, but if
    // visibility turns off and back on, the effect leaves and re-enters composition and the event
    // is sent again.
    if (isCanAcceptEarlyVisible) {
        LaunchedEffect(true) {
            onEffect(
                CheckoutEffect.Analytics.CanAcceptEarlyShow(
                    deliveryIntervalsState.isCanAcceptEarlyEnabled
                )
            )
        }
    }
}
