/*
 * Renders a bottom-sheet body that lists nearby stores as selectable rows, followed by a confirm
 * button. Tapping a row or its radio button only sends a SelectNearbyStores effect with that
 * store's id. The checked mark is read back from each entry's isSelected in the next state passed
 * in. The confirm button reads the selected entry from the same list and sends, in order, a
 * loading effect, an analytics effect and a cart-change check. Badge, icon and title styling
 * switch on useGbContent and on the store attributes looked up for each market type.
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.receivemethod.utils.getStoreAttributes
import com.torletor.platform.receivemethod.zoneshops.resolveGbOrFallbackColor
import com.torletor.platform.startpage.startpage.CatalogNearbyStoresBottomSheetViewState
import com.torletor.platform.startpage.startpage.NearbyStoresViewState
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.platform.startpage.startpage.ui.StoreFormatIcon
import com.torletor.platform.startpage.startpage.ui.storeFormatLabel
import com.torletor.platform.startpage.startpage.ui.storeFormatTitle
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.Theme
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.RadioButtons
import com.torletor.uikit.components.Texts

/**
 * Emits the list, spacers and button as siblings without a container of its own, so how they stack
 * is decided by the layout that calls it.
 */
@Composable
fun CatalogNearbyStoresNewAddressDesign(onEffect: (StartPageEffect) -> Unit, state: CatalogNearbyStoresBottomSheetViewState) {

    LazyColumn(
        modifier = Modifier.testTag("CatalogStoresContainerNewAddressDesign"),
        verticalArrangement = Arrangement.Center
    ) {
        // Builds one row per store in list order; no key is given, so rows are identified by
        // position.
        items(state.nearbyStores) {
            NearbyStoresRow(
                onEffect = onEffect,
                state = it,
            )

        }
    }

    // Adds a large gap between the list and the confirm button.
    Spacer(modifier = Modifier.height(LocalAppDimens.current.largeSpacing))

    // The click handler expects at least one store to be selected; if none is, each first {
    // it.isSelected } throws NoSuchElementException. If several are selected, the earliest in the
    // list wins. The loading effect is sent first, before the analytics and cart-check effects.
    // The lambda passed to the cart check searches the captured state for the selected store again
    // only when it is invoked. The caller of the lambda decides showLoader, and the lambda returns
    // the ChooseNearestStore effect for that store.
    Buttons.PrimaryButton(
        modifier = Modifier
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .testTag("CatalogStoresSelectButtonNewAddressDesign"),
        text = stringResource(R.string.lp_receive_method_view_product),
        isLoading = state.isLoadingData,
        onClick = {
            onEffect(StartPageEffect.BottomSheet.ReceiveMethod.LoadingData(true))

            val title =  state.nearbyStores.first { it.isSelected }
            onEffect(StartPageEffect.Analytic.ShopTypeConfirmPressed(
                marketType = title.marketType
            ))

            val lambda: (Boolean) -> StartPageEffect = {
                val id =  state.nearbyStores.first { it.isSelected }.storeId
                StartPageEffect.ChooseNearestStore(
                    storeId = id,
                    afterNavigationEffect = state.navigationEffect,
                    deliveryType = state.deliveryType,
                    showLoader = it,
                    pickupEnabled = state.nearbyStores.first { it.isSelected }.pickupEnable
                )
            }

            onEffect(
                StartPageEffect.CheckCartChange.NearbyStores(
                    lambda,
                    state.navigationEffect,
                    state.nearbyStores.first { it.isSelected }.marketType,
                    state.nearbyStores.first { it.isSelected }.storeAliasId
                )
            )

        }
    )
    // Medium gap below the button closes the sheet content.
    Spacer(modifier = Modifier.height(LocalAppDimens.current.mediumSpacing))

}

/**
 * Draws one store as icon, badges, title, address and radio button.
 */
@Composable
fun NearbyStoresRow(
    onEffect: (StartPageEffect) -> Unit,
    state: NearbyStoresViewState.Success.NearbyStoreViewState,
) {
    val marketType = state.marketType
    val useGbContent = state.useGbContent
    // Looked up once per composition from the market type; it supplies the fallback icon, the
    // badge background colour resource and the label and title strings used below.
    val storeAttributes = getStoreAttributes(marketType)

    // The whole row is clickable and sends the same effect as the radio button. Because clickable
    // comes before padding, the padded area also responds to taps.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier.fillMaxWidth()
            .clickable(
                onClick = {
                    onEffect(
                        StartPageEffect.BottomSheet.CatalogNearbyStores.SelectNearbyStores(state.storeId)
                    )
                }
            )
            .padding(
                horizontal = Theme.dimens.largeSpacing,
                vertical = 12.dp,
            )
            .testTag("StoreItems")
    ) {
        // With GB content, errorResId is null, so a failed load of icon48Url has no local fallback
        // icon.
        StoreFormatIcon(
            data = state.icon48Url,
            errorResId = if (useGbContent) null else storeAttributes.fillIcon,
            modifier = Modifier
                .size(26.dp)
                .testTag("Icon"),
            showSpacer = true
        )
        // Same large spacing as the row's horizontal padding separates the icon from the text.
        Spacer(modifier = Modifier.width(Theme.dimens.largeSpacing))
        // weight(1f) gives the text column all width left between icon and radio button, keeping
        // the radio button at the end.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.weight(1f)
        ) {
            // Holds the format badge and the working-time badge side by side, aligned to the top.
            Row(
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top
            ) {
                // Gets the badge colour from the hex, the GB flag and the attribute colour as
                // default. The result sets both the badge background and the text colour choice
                // below.
                val labelColors = resolveGbOrFallbackColor(
                    hex = state.labelBackgroundHex,
                    isGb = useGbContent,
                    defaultColor = colorResource(storeAttributes.titleBackground)
                )
                Box(
                    contentAlignment = Alignment.TopStart,
                    modifier = Modifier
                        .background(
                            color = labelColors,
                            shape = Theme.shapes.labelShapes.small
                        )
                        .padding(
                            horizontal = 6.dp,
                            vertical = 2.dp
                        )
                        .testTag("Badge")
                ) {
                    // Uses tertiary text on any resolved colour other than Transparent and primary
                    // text on a transparent badge. The third argument is true only when GB content
                    // is off.
                    Texts.Caption1Bold(
                        text = storeFormatLabel(
                            storeAttributes.title,
                            state.label,
                            !useGbContent
                        ),
                        color = (
                                if (labelColors != Color.Transparent) LocalAppColors.current.textTertiary
                                else LocalAppColors.current.textPrimary
                                )
                    )
                }

                // A 2 dp gap separates the format badge from the working-time badge.
                Spacer(modifier = Modifier.width(2.dp))
                // Working-time badge always uses the secondary background rather than the store
                // colour.
                Box(
                    contentAlignment = Alignment.TopStart,
                    modifier = Modifier
                        .background(
                            color = Theme.colors.backgroundSecondary,
                            shape = Theme.shapes.labelShapes.small
                        )
                        .padding(
                            horizontal = 6.dp,
                            vertical = 2.dp
                        )
                        .testTag("WorkingTime")
                ) {
                    // Shows the 24h string when is24h is true, otherwise workingTime. A null
                    // workingTime also falls back to the 24h string, so missing hours display as
                    // 24h.
                    Texts.Caption1Bold(
                        text = if (state.is24h) stringResource(R.string.lp_core_user_address_android_pickup_24h)
                        else state.workingTime ?: stringResource(R.string.lp_core_user_address_android_pickup_24h),
                        color = Theme.colors.textPrimary
                    )
                }
            }

            // Small gap between the badge row and the title.
            Spacer(modifier = Modifier.height(Theme.dimens.smallSpacing))

            // Title comes from the new-address-design attribute string combined with state.title,
            // with the GB flag inverted as for the label.
            Texts.BodyMedium(
                text = storeFormatTitle(
                    storeAttributes.titleNewAddressDesign,
                    state.title,
                    !useGbContent
                ),
                color = Theme.colors.textPrimary
            )

            // Small gap between the title and the address.
            Spacer(modifier = Modifier.height(Theme.dimens.smallSpacing))

            // Address is capped at two lines with an ellipsis, so long addresses do not grow the
            // row.
            Texts.Footnote1Medium(
                color = Theme.colors.textSecondary,
                modifier = Modifier.testTag("Address"),
                text = state.address,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
        }
        // Keeps the radio button separated from the weighted text column.
        Spacer(modifier = Modifier.width(Theme.dimens.largeSpacing))
        // Always enabled. Its click sends the same selection effect as the row, and its checked
        // state comes only from isSelected.
        RadioButtons.RadioButton(
            selected = state.isSelected,
            onClick = {
                onEffect(
                    StartPageEffect.BottomSheet.CatalogNearbyStores.SelectNearbyStores(state.storeId)
                )
            },
            enabled = true
        )
    }

}
