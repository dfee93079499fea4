/*
 * Renders a bottom sheet body that lists nearby pickup stores as selectable cells above a confirm
 * button. Each row takes its icon, title and subtitle from the store's market type and its
 * useGbContent flag. Tapping a radio button only emits a SelectStore effect, so the highlighted
 * row changes only once new state arrives. On confirm, the button emits a loading flag, an
 * analytics event and then a cart-change check, in that order; the check carries a
 * ChooseNearestStore effect built for the selected store.
 */
package com.torletor.platform.startpage.startpage.ui.bottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle

import com.icemobile.lenta.prod.R
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.receivemethod.entity.MarketType
import com.torletor.platform.receivemethod.utils.getStoreAttributes
import com.torletor.platform.startpage.startpage.PickupNearbyStoresBottomSheetViewState
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.platform.startpage.startpage.ui.storeFormatTitle
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.Cells

/**
 * Holds no state of its own: every value comes from state and every user action leaves through
 * effect.
 */
@Composable
fun PickupNearbyStoresContent(
    effect: (StartPageEffect) -> Unit,
    state: PickupNearbyStoresBottomSheetViewState
) {
    // Top spacing, drawn even when the list is empty.
    Spacer(modifier = Modifier.height(LocalAppDimens.current.largeSpacing))
    LazyColumn(
        modifier = Modifier.testTag("PickupNearbyStoresContainer"),
        verticalArrangement = Arrangement.Center
    ) {
        // Rows are built by index over nearbyStores; an empty list draws no rows, but the confirm
        // button is still shown.
        items(state.nearbyStores.size) { index ->
            val store = state.nearbyStores[index]
            // When staticPage (useGbContent) is true, the market-type placeholder icon is not used
            // and storeFormatTitle receives false as its third argument.
            val staticPage = store.useGbContent
            // storeAttributes supplies both the fallback fill icon and the format title passed to
            // storeFormatTitle.
            val storeAttributes = getStoreAttributes(store.marketType)
            val fillIcon = storeAttributes.fillIcon
            Cells.Cell(
                parameters = CellBodyParameters(
                    bodyStart = when {
                        // A non-blank icon URL is loaded remotely, with the fill icon as
                        // placeholder except on static pages, which get none.
                        store.icon48Url.isNullOrBlank().not() -> {
                            CellBodyStart.SubcomposeAsyncImage(
                                iconUrl = store.icon48Url.orEmpty(),
                                placeholder = if (staticPage) null else fillIcon
                            )
                        }

                        else -> {
                            // Without a URL, a static page draws a transparent 32 dp image and any
                            // other page draws the market type's fill icon.
                            if (staticPage) {
                                CellBodyStart.Image(
                                    painter = ColorPainter(Color.Transparent),
                                    imageSize = 32.dp
                                )
                            } else {
                                CellBodyStart.Image(
                                    painter = painterResource(id = fillIcon)
                                )
                            }
                        }
                    },
                    bodyCenter = CellBodyCenter.Subtitled.AnnotatedTitleWithSubtitle(
                        annotatedTitle = buildAnnotatedString {
                            val textColor = LocalAppColors.current.textPrimary
                            withStyle(SpanStyle(color = textColor)) {
                                // The format title is passed with a flag that is true only off
                                // static pages, so one store yields a different title depending on
                                // useGbContent.
                                append(storeFormatTitle(storeAttributes.title, store.title, staticPage.not()))
                            }
                        },
                        subtitle = state.pickupTimeFallback ?: if (store.marketType == MarketType.HM) {
                            stringResource(id = R.string.lp_core_receive_method_android_delivery_default_time)
                        } else {
                            stringResource(id = R.string.lp_core_receive_method_android_delivery_other_missions_time)
                        }
                    ),
                    bodyEnd = CellBodyEnd.RadioButton(
                        onSelect = {
                            effect(
                                StartPageEffect.BottomSheet.PickupNearbyStores.SelectStore(
                                    storeId = store.storeId
                                )
                            )
                        },
                        enabled = true,
                        selected = store.isSelected
                    ),
                    true
                )
            )
            // This gap follows every row, including the last one.
            Spacer(modifier = Modifier.height(LocalAppDimens.current.mediumSpacing))
        }
    }
    Spacer(modifier = Modifier.height(LocalAppDimens.current.largeSpacing))
    // Each first { it.isSelected } lookup needs at least one selected store, because first throws
    // NoSuchElementException when none matches. If several stores are selected, the first match is
    // used. The notChangeEffect lambda reads state as it was captured in this composition. It
    // passes bottomSheetClosable through as showLoader and fixes deliveryType to pickup.
    Buttons.PrimaryButton(
        modifier = Modifier
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .testTag("PickupNearbyStoresSelectButton"),
        text = stringResource(id = R.string.lp_start_page_choose),
        onClick = {
            effect(
                StartPageEffect.BottomSheet.ReceiveMethod.LoadingData(
                    isLoading = true
                )
            )
            effect(
                StartPageEffect.Analytic.ShopTypeConfirmPressed(
                    marketType = state.nearbyStores.first { it.isSelected }.marketType
                )
            )
            effect(
                StartPageEffect.CheckCartChange.NearbyStores(
                    notChangeEffect = { bottomSheetClosable ->
                        StartPageEffect.ChooseNearestStore(
                            storeId = state.nearbyStores.first { it.isSelected }.storeId,
                            afterNavigationEffect = state.navigationEffect,
                            deliveryType = DeliveryType.pickup,
                            showLoader = bottomSheetClosable,
                            pickupEnabled = state.nearbyStores.first { it.isSelected }.pickupEnable
                        )
                    },
                    cancelNavigationEffect = state.navigationEffect,
                    marketType = state.nearbyStores.first { it.isSelected }.marketType,
                    storeAliasId = state.nearbyStores.first { it.isSelected }.storeAliasId
                )
            )
        },
        isLoading = state.isLoadingData
    )
    // Closing gap below the button, kept separate from the list spacing so that the button sits
    // between two fixed margins.
    Spacer(modifier = Modifier.height(LocalAppDimens.current.mediumSpacing))
}
