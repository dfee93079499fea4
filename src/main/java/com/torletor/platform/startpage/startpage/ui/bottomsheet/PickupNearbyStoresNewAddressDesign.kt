/*
 * Renders the body of a pickup bottom sheet: a list of nearby stores, each a selectable row,
 * followed by a confirm button. Rows never change selection themselves. A row tap or radio tap
 * sends a SelectStore effect with that row's storeId, and the drawn selection comes from each
 * item's isSelected flag in the incoming state. The confirm button reads the selected store back
 * out of state.nearbyStores and sends effects in a fixed order: loading, analytics, then a
 * cart-change check. That check carries a factory for the final store choice.
 */
package com.torletor.platform.startpage.startpage.ui.bottomsheet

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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.receivemethod.entity.MarketType
import com.torletor.platform.receivemethod.utils.getStoreAttributes
import com.torletor.platform.receivemethod.utils.StoreAttributes
import com.torletor.platform.startpage.startpage.NearbyStoresViewState
import com.torletor.platform.startpage.startpage.PickupNearbyStoresBottomSheetViewState
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.platform.startpage.startpage.ui.StoreFormatIcon
import com.torletor.platform.startpage.startpage.ui.storeFormatTitle
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.Theme
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.RadioButtons
import com.torletor.uikit.components.Texts

/**
 * Bottom-sheet body for choosing a pickup store. It expects at least one entry in
 * state.nearbyStores to have isSelected set, because the click handler calls first { it.isSelected
 * } and first throws when nothing matches.
 */
@Composable
internal fun PickupNearbyStoresContentNewAddressDesign(
    state: PickupNearbyStoresBottomSheetViewState,
    sendEffect: (StartPageEffect) -> Unit,
) {
    // Lists every store in state.nearbyStores in order; the container's test tag is what UI tests
    // look up.
    LazyColumn(
        modifier = Modifier
            .testTag(tag = "PickupNearbyStoresContainerNewAddressDesign"),
        verticalArrangement = Arrangement.Center,
    ) {
        items(
            items = state.nearbyStores,
        ) { storeState ->
            val pickupTimeFallback = state.pickupTimeFallback
            // Every row gets the same sheet-level pickupTimeFallback. When it is non-null, it
            // overrides the per-market default time label in every row.
            PickupRow(
                sendEffect = sendEffect,
                storeState = storeState,
                pickupTimeFallback = pickupTimeFallback
            )
        }
    }

    // Gap between the store list and the confirm button.
    Spacer(modifier = Modifier.height(LocalAppDimens.current.largeSpacing))

    val horizontalPadding = LocalAppDimens.current.largeSpacing

    // While state.isLoadingData is true the button shows its loading state. The first effect sent
    // on click sets loading to true, so the next state shows the spinner.
    Buttons.PrimaryButton(
        modifier = Modifier
            .padding(horizontal = horizontalPadding)
            .testTag(tag = "PickupNearbyStoresSelectButtonNewAddressDesign"),
        text = stringResource(id = R.string.lp_start_page_choose),
        isLoading = state.isLoadingData,
        onClick = {
            sendEffect(StartPageEffect.BottomSheet.ReceiveMethod.LoadingData(isLoading = true))
            sendEffect(
                StartPageEffect.Analytic.ShopTypeConfirmPressed(marketType = state.nearbyStores.first { it.isSelected }.marketType)
            )
            val result: (Boolean) -> StartPageEffect = {
                StartPageEffect.ChooseNearestStore(
                    storeId = state.nearbyStores.first { it.isSelected }.storeId,
                    afterNavigationEffect = state.navigationEffect,
                    deliveryType = DeliveryType.pickup,
                    showLoader = it,
                    pickupEnabled = state.nearbyStores.first { it.isSelected }.pickupEnable
                )
            }
            StartPageEffect.CheckCartChange.NearbyStores(
                notChangeEffect = result,
                cancelNavigationEffect = state.navigationEffect,
                marketType = state.nearbyStores.first { it.isSelected }.marketType,
                storeAliasId = state.nearbyStores.first { it.isSelected }.storeAliasId,
            ).run { sendEffect(this) }
        }
    )
    // Bottom margin under the button.
    Spacer(modifier = Modifier.height(LocalAppDimens.current.mediumSpacing))
}

/**
 * One store row, whose whole surface and radio button both send SelectStore for
 * storeState.storeId. The row only displays isSelected; the new selection arrives later through
 * state.
 */
@Composable
fun PickupRow(
    sendEffect: (StartPageEffect) -> Unit,
    storeState: NearbyStoresViewState.Success.NearbyStoreViewState,
    pickupTimeFallback: String?,
) {
    with(storeState) {
        // Maps marketType to attributes that supply a fallback icon resource and a title resource
        // for the new address design.
        val storeAttributes: StoreAttributes = getStoreAttributes(marketType)

        // Because the Row itself is clickable, a tap anywhere on the row selects the store, not
        // only a tap on the radio.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    sendEffect(
                        StartPageEffect.BottomSheet.PickupNearbyStores.SelectStore(
                            storeId = storeId,
                        )
                    )
                }
                .padding(horizontal = Theme.dimens.largeSpacing, vertical = 12.dp)
                .testTag(tag = "StoreItems"),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Loads icon48Url. The local fill icon is offered as the error image only when
            // useGbContent is false; otherwise errorResId is null.
            StoreFormatIcon(
                data = icon48Url,
                errorResId = storeAttributes.fillIcon.takeIf { !useGbContent },
                modifier = Modifier
                    .size(size = 26.dp)
                    .testTag(tag = "Icon"),
                showSpacer = true,
            )

            // Fixed gap between the icon and the text column.
            Spacer(
                modifier = Modifier
                    .width(width = Theme.dimens.largeSpacing)
            )
            // weight 1F makes the text column take all width left after the icon and radio, so
            // long titles and addresses wrap instead of pushing the radio off-screen.
            Column(
                modifier = Modifier
                    .weight(weight = 1F),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // Passes both the attribute resource and the store's own title. hasResId is
                    // simply the negation of useGbContent, so the same flag decides both icon and
                    // title handling.
                    Texts.BodyMedium(
                        text = storeFormatTitle(
                            resId = storeAttributes.titleNewAddressDesign,
                            title = title,
                            hasResId = !useGbContent,
                        ),
                    )

                    // Gap between the title and the working-time badge.
                    Spacer(modifier = Modifier.width(width = 10.dp))

                    //плашка со временем работы
                    Box(
                        modifier = Modifier
                            .background(
                                color = Theme.colors.secondaryBlue,
                                shape = Theme.shapes.labelShapes.small,
                            )
                            .padding(horizontal = 6.dp, vertical = 2.dp)
                            .testTag(tag = "WorkingTime"),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        //если время работы не подгружается - выводим в зависимости от marketType
                        Texts.Caption1Bold(
                            text = pickupTimeFallback ?: stringResource(
                                id = if (marketType == MarketType.HM) {
                                    // Hypermarkets (MarketType.HM) use the default delivery-time
                                    // text.
                                    R.string.lp_core_receive_method_android_delivery_default_time
                                } else {
                                    // Every other market type, including any added later, falls
                                    // through to this string.
                                    R.string.lp_core_receive_method_android_delivery_other_missions_time
                                }
                            ),
                            color = Theme.colors.textInput,
                        )
                    }
                }
                // Small gap between the title line and the address.
                Spacer(modifier = Modifier.height(height = Theme.dimens.smallSpacing))
                //Адрес
                Texts.Footnote1Medium(
                    modifier = Modifier
                        .testTag(tag = "Address"),
                    text = address,
                    color = Theme.colors.textSecondary,
                    maxLines = 2,
                )
            }
            // Keeps the radio button apart from the text column.
            Spacer(modifier = Modifier.width(width = Theme.dimens.largeSpacing))
            // Always enabled. It sends the same effect as a tap on the row, so either path gives
            // the same result.
            RadioButtons.RadioButton(
                onClick = {
                    sendEffect(
                        StartPageEffect.BottomSheet.PickupNearbyStores.SelectStore(
                            storeId = storeId,
                        )
                    )
                },
                enabled = true,
                selected = isSelected,
            )
        }
    }
}
