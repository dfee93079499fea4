/*
 * Renders the body of a bottom sheet: a scrolling list of nearby stores, each shown as a
 * selectable cell, followed by a confirm button. The composable keeps no state of its own. Every
 * row's selection and the button's loading spinner are read from the passed view state. All user
 * actions leave only as StartPageEffect values sent through the effect callback, so the caller
 * must update the state for the radio buttons or spinner to change.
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.receivemethod.utils.getStoreAttributes
import com.torletor.platform.startpage.startpage.CatalogNearbyStoresBottomSheetViewState
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.platform.startpage.startpage.ui.storeFormatTitle
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells

@Composable
fun CatalogNearbyStores(
    effect: (StartPageEffect) -> Unit,
    state: CatalogNearbyStoresBottomSheetViewState
) {
    // The large spacing is applied above the list and again below it, before the button.
    Spacer(Modifier.height(LocalAppDimens.current.largeSpacing))
    LazyColumn(
        Modifier.testTag("CatalogStoresContainer"),
        verticalArrangement = Arrangement.Center
    ) {
        // One cell plus a trailing medium spacer is emitted per store, in list order.
        items(state.nearbyStores) { item ->
            val storeFormat = getStoreAttributes(item.marketType)
            // The format's fill icon serves as the local fallback image and as the async
            // placeholder when a store has no custom content.
            val icon = storeFormat.fillIcon
            Cells.Cell(
                CellBodyParameters(
                    bodyStart = when {
                        // There are three icon cases. A blank URL with useGbContent gives a
                        // transparent 32dp box. A blank URL without it gives the format icon. Any
                        // non-blank URL loads remotely, with the format icon as placeholder unless
                        // useGbContent is set.
                        item.icon48Url.isNullOrBlank() -> {
                            // The transparent ColorPainter keeps the 32dp slot so rows stay
                            // aligned even though nothing is drawn.
                            if (item.useGbContent) CellBodyStart.Image(
                                painter = ColorPainter(color = Color.Transparent),
                                imageSize = 32.dp
                            )
                            else CellBodyStart.Image(painterResource(icon))
                        }

                        else -> CellBodyStart.SubcomposeAsyncImage(
                            iconUrl = item.icon48Url.orEmpty(),
                            placeholder = if (item.useGbContent) null else icon
                        )
                    },
                    bodyCenter = CellBodyCenter.Subtitled.AnnotatedTitleWithSubtitle(
                        annotatedTitle = buildAnnotatedString {
                            // The primary text colour is read from LocalAppColors while composing
                            // and baked into the annotated title span.
                            withStyle(SpanStyle(color = LocalAppColors.current.textPrimary)) {
                                // When useGbContent is true, hasResId is false, so
                                // storeFormatTitle is told not to rely on the format's resource
                                // title. The item's own title is always passed.
                                append(
                                    storeFormatTitle(
                                        resId = storeFormat.title,
                                        title = item.title,
                                        hasResId = !item.useGbContent
                                    )
                                )
                            }
                        },
                        subtitle = item.workingTime
                    ),
                    bodyEnd = CellBodyEnd.RadioButton(
                        onSelect = {
                            effect(
                                StartPageEffect.BottomSheet.CatalogNearbyStores.SelectNearbyStores(
                                    item.storeId
                                )
                            )
                        },
                        enabled = true,
                        selected = item.isSelected
                    ),
                )
            )
            // Because this spacer is inside items, it also follows the last store, before the
            // outer large spacer.
            Spacer(Modifier.height(LocalAppDimens.current.mediumSpacing))
        }
    }
    Spacer(Modifier.height(LocalAppDimens.current.largeSpacing))
    // Clicking sends three effects in order: loading on, an analytics event with the selected
    // market type, then a cart-change check. The handler assumes at least one store is selected,
    // because Kotlin's first with a predicate throws NoSuchElementException when nothing matches.
    // When several stores are selected, the first one wins.
    Buttons.PrimaryButton(
        modifier = Modifier
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .testTag("CatalogStoresSelectButton"),
        text = stringResource(R.string.lp_receive_method_view_product),
        isLoading = state.isLoadingData,
        onClick = {
            effect(
                StartPageEffect.BottomSheet.ReceiveMethod.LoadingData(isLoading = true)
            )
            effect(StartPageEffect.Analytic.ShopTypeConfirmPressed(state.nearbyStores.first { it.isSelected }.marketType))
            effect(
                StartPageEffect.CheckCartChange.NearbyStores(
                    notChangeEffect = { bio ->
                        StartPageEffect.ChooseNearestStore(
                            state.nearbyStores.first { it.isSelected }.storeId,
                            state.navigationEffect,
                            state.deliveryType,
                            bio,
                            state.nearbyStores.first { it.isSelected }.pickupEnable
                        )
                    },
                    cancelNavigationEffect = state.navigationEffect,
                    marketType = state.nearbyStores.first { it.isSelected }.marketType,
                    storeAliasId = state.nearbyStores.first { it.isSelected }.storeAliasId
                )
            )
        }
    )
    // The medium spacing below the button ends the sheet's content.
    Spacer(Modifier.height(LocalAppDimens.current.mediumSpacing))
}
