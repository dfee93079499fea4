/*
 * Renders the start page's modal bottom sheet from a view-model state and keeps the sheet's
 * animated visibility in step with that state's isVisible flag in both directions. One effect
 * animates the sheet open or closed when isVisible changes. A second effect watches the sheet's
 * settled value and reports a dismissal made in the UI through onVisibleStateChanged, using a
 * remembered last-visible flag so the report fires only on a visible-to-hidden edge. The shown
 * content is picked by the sealed content type, and each branch forwards user actions as
 * StartPageEffect values through effect, some also emitting an analytics effect once visible.
 */
package com.torletor.platform.startpage.startpage.ui.bottomsheet

import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.LocalSaveableStateRegistry
import com.torletor.platform.goods.analytics.ReviewSource
import com.torletor.platform.main.android.ui.bottomsheet.RecentOrderChoice
import com.torletor.platform.main.android.ui.bottomsheet.ReviewItemsBottomSheetContent
import com.torletor.platform.orderstatus.analytics.OrdersStatusAnalyticsSource
import com.torletor.platform.startpage.startpage.BottomSheetViewState
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.platform.startpage.startpage.ui.bottomsheet.receivemethod.AddressBottomSheet
import com.torletor.platform.startpage.startpage.ui.bottomsheet.receivemethod.CartChangeContent
import com.torletor.platform.startpage.startpage.ui.bottomsheet.receivemethod.MissionsBottomSheet
import com.torletor.platform.startpage.startpage.ui.bottomsheet.receivemethod.MissionsBottomSheetNew
import com.torletor.uikit.components.BottomSheetData
import com.torletor.uikit.components.BottomSheetUiKit
import kotlinx.coroutines.launch

/**
 * bottomSheetViewState is the input that drives visibility and content; onVisibleStateChanged is
 * only ever called here with false, after the sheet was hidden in the UI while the state still
 * said visible.
 */
@Composable
public fun StartPageBottomSheet(
    bottomSheetViewState: BottomSheetViewState,
    onVisibleStateChanged: (Boolean) -> Unit,
    effect: (StartPageEffect) -> Unit,
) {
    // Animations are launched in this composition-wide scope instead of the effect's own scope, so
    // a show or hide already running is not cancelled when a LaunchedEffect restarts because its
    // keys changed.
    val coroutineScope = rememberCoroutineScope()
    // Содержимое шторки не сохраняет состояние в SaveableStateRegistry
    CompositionLocalProvider(LocalSaveableStateRegistry provides null) {
        val isVisible = bottomSheetViewState.isVisible
        // confirmValueChange refuses HalfExpanded, so the sheet settles only at Hidden or
        // Expanded.
        val bottomSheetState = rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded }
        )
        // Holds whether the sheet counted as visible at the previous check of the second effect;
        // it starts false because the sheet starts Hidden.
        val lastUiVisibleState = remember {
            mutableStateOf(bottomSheetState.isVisible)
        }

        // Runs on first composition and on each change of isVisible. For example, isVisible
        // turning true while the sheet is Hidden calls show(); if it is already Expanded the guard
        // skips the call, so no animation is restarted.
        LaunchedEffect(isVisible) {
            coroutineScope.launch {
                if (isVisible) {
                    if (bottomSheetState.currentValue != ModalBottomSheetValue.Expanded) {
                        bottomSheetState.show()
                    }
                } else {
                    if (bottomSheetState.currentValue != ModalBottomSheetValue.Hidden) {
                        bottomSheetState.hide()
                    }
                }
            }
        }

        // Keyed on both the settled sheet value and isVisible, so it re-runs after every finished
        // transition and every state change. Trace of a swipe down: currentValue goes from
        // Expanded to Hidden while isVisible is still true and the last flag is true, so false is
        // reported and the flag is cleared; when isVisible later turns false, the re-run finds the
        // flag false and isVisible false, so nothing is reported twice.
        LaunchedEffect(
            bottomSheetState.currentValue,
            isVisible,
        ) {
            // The sheet's isVisible is true for any value other than Hidden, Expanded included.
            val uiVisibleState = bottomSheetState.isVisible

            // Если диалог открыт на уровне Compose, а VM считает, что он закрыт,
            // закрываем его с анимацией
            if (uiVisibleState && !isVisible) {
                coroutineScope.launch { bottomSheetState.hide() }
                // component2 is the MutableState setter; clearing the flag here means the hide
                // that was just launched can never be mistaken for a user dismissal on a later
                // run.
                lastUiVisibleState.component2().invoke(false)
            } else {
                // Нужно убедиться, что событие скрытия отправлено только, если isVisible еще true
                if (!uiVisibleState && lastUiVisibleState.component1() && isVisible) {
                    onVisibleStateChanged.invoke(false)
                }

                // Stores the current visibility for the next comparison; after show() settles at
                // Expanded this becomes true, which is what later allows a dismissal to be
                // reported.
                lastUiVisibleState.component2().invoke(uiVisibleState)
            }
        }

        // The padding flags below are true unless the content is Address with non-null data, so
        // only a filled address sheet is drawn without status bar and navigation bar padding.
        val bottomSheetData = BottomSheetData(
            title = bottomSheetViewState.content.title,
            content = {
                when (val bottomSheetContent = bottomSheetViewState.content) {
                    is BottomSheetViewState.BottomSheetContent.Address -> {
                        AddressBottomSheet(
                            state = bottomSheetContent.data,
                            onEffect = effect
                        )
                    }
                    is BottomSheetViewState.BottomSheetContent.CartChangeMode -> {
                        // Keyed on isVisible, so the analytics effect fires when the sheet turns
                        // visible with this content, and also when this content replaces another
                        // one while the sheet is already visible, because the effect then enters
                        // composition.
                        LaunchedEffect(key1 = isVisible) {
                            if (isVisible) {
                                effect(StartPageEffect.Analytic.StartPageBottomSheetAboutCartShown)
                            }
                        }
                        CartChangeContent(
                            onEffect = effect,
                            state = bottomSheetContent.data,
                        )
                    }
                    is BottomSheetViewState.BottomSheetContent.CatalogMode -> {
                        LaunchedEffect(key1 = isVisible) {
                            if (isVisible) {
                                effect(StartPageEffect.Analytic.TypeReceivingMethodCatalogShown)
                            }
                        }
                        val isLoadingData = bottomSheetContent.data.isLoadingData
                        val missionsViewState = bottomSheetContent.data.missionsViewState

                        // Both sheet variants take the same arguments; the content is disabled
                        // while isLoadingData is true.
                        if (!bottomSheetContent.showNewBottomSheet) {
                            MissionsBottomSheet(
                                success = missionsViewState,
                                enabled = !isLoadingData,
                                onEffect = effect,
                            )
                        } else {
                            MissionsBottomSheetNew(
                                success = missionsViewState,
                                enabled = !isLoadingData,
                                onEffect = effect,
                            )
                        }
                    }
                    is BottomSheetViewState.BottomSheetContent.DeliveryMission -> {
                        val isLoadingData = bottomSheetContent.data.isLoadingData
                        val missionsViewState = bottomSheetContent.data.missionsViewState

                        // Same rendering as the catalog branch, but no shown-analytics effect is
                        // sent for this content.
                        if (!bottomSheetContent.showNewBottomSheet) {
                            MissionsBottomSheet(
                                success = missionsViewState,
                                enabled = !isLoadingData,
                                onEffect = effect,
                            )
                        } else {
                            MissionsBottomSheetNew(
                                success = missionsViewState,
                                enabled = !isLoadingData,
                                onEffect = effect,
                            )
                        }
                    }
                    is BottomSheetViewState.BottomSheetContent.CatalogNearbyStores -> {
                        val catalogNearbyStoresBottomSheetViewState =
                            bottomSheetContent.catalogNearbyStoresBottomSheetViewState
                        // newAddressDesign chooses the layout; the two composables name their
                        // effect callback differently but receive the same state.
                        if (!bottomSheetContent.newAddressDesign) {
                            CatalogNearbyStores(
                                effect = effect,
                                state = catalogNearbyStoresBottomSheetViewState
                            )
                        } else {
                            CatalogNearbyStoresNewAddressDesign(
                                onEffect = effect,
                                state = catalogNearbyStoresBottomSheetViewState
                            )
                        }
                    }
                    is BottomSheetViewState.BottomSheetContent.PickupNearbyStores -> {
                        val pickupNearbyStoresBottomSheetViewState = bottomSheetContent.pickupNearbyStoresBottomSheetViewState
                        if (!bottomSheetContent.newAddressDesign) {
                            // Same design switch as the catalog stores branch, with the pickup
                            // stores state.
                            PickupNearbyStoresContent(
                                effect = effect,
                                state = pickupNearbyStoresBottomSheetViewState
                            )
                        } else {
                            PickupNearbyStoresContentNewAddressDesign(
                                sendEffect = effect,
                                state = pickupNearbyStoresBottomSheetViewState
                            )
                        }
                    }
                    is BottomSheetViewState.BottomSheetContent.Support -> {
                        // The whole Support content object is passed instead of a nested data
                        // field.
                        SupportBottomSheet(
                            support = bottomSheetContent,
                            onEffect = effect
                        )
                    }
                    is BottomSheetViewState.BottomSheetContent.RecentOrdersChoice -> {
                        // The widget-shown effect is sent only when there is at least one
                        // reviewable item; an empty list sends nothing even while visible.
                        LaunchedEffect(key1 = isVisible) {
                            if (isVisible && bottomSheetContent.data.reviewableItems.isNotEmpty()) {
                                effect(
                                    StartPageEffect.Analytic.ReviewableItemsWidgetShown(
                                        source = ReviewSource.MODAL_START_PAGE
                                    )
                                )
                            }
                        }
                        // An order click sends the analytics effect first and then the navigation
                        // effect, in that order. A repeat-order click asks to close the sheet
                        // through a State effect instead of hiding it here, so any hide goes
                        // through the view-model state and the visibility effect above.
                        RecentOrderChoice(
                            data = bottomSheetContent.data,
                            onRecentOrderClick = {
                                effect(
                                    StartPageEffect.Analytic.OrderStatusPressed(
                                        source = OrdersStatusAnalyticsSource.MAIN_PAGE_ORDER_LIST
                                    )
                                )
                                effect(
                                    StartPageEffect.Navigation.ToOrderDetails(orderId = it)
                                )
                            },
                            onDiscountClick = {
                                effect(
                                    StartPageEffect.Navigation.ToAvailableDiscounts
                                )
                            },
                            onGoalClick = {
                                effect(
                                    StartPageEffect.Navigation.ToGoalTasks()
                                )
                            },
                            onReviewableClick = {
                                effect(
                                    StartPageEffect.BottomSheet.ReviewItemsLoad(
                                        source = ReviewSource.MODAL_START_PAGE
                                    )
                                )
                            },
                            onGoalShown = {
                                effect(StartPageEffect.Analytic.GoalShown)
                            },
                            onRepeatOrderClick = {
                                effect(
                                    StartPageEffect.BottomSheet.State(
                                        isVisible = false,
                                    )
                                )
                            }
                        )
                    }
                    is BottomSheetViewState.BottomSheetContent.ReviewItems -> {
                        // showParts follows the content's price-design flag; each rating is
                        // forwarded together with the source carried in the content data.
                        ReviewItemsBottomSheetContent(
                            data = bottomSheetContent.data,
                            showParts = bottomSheetContent.isNewPriceDesignEnabled,
                            onRate = { goods, rate ->
                                effect(
                                    StartPageEffect.BottomSheet.StarsRateChanged(
                                        rating = rate,
                                        goods = goods,
                                        source = bottomSheetContent.data.source
                                    )
                                )
                            },
                        )
                    }
                }
            },
            addStatusBarsPadding = (bottomSheetViewState.content as? BottomSheetViewState.BottomSheetContent.Address)?.data == null,
            applyContentNavigationBarPadding = (bottomSheetViewState.content as? BottomSheetViewState.BottomSheetContent.Address)?.data == null
        )
        // The close button only hides the sheet in the UI; the view model learns of it when the
        // second effect sees the settled Hidden value and reports false. The content lambda is
        // empty, so nothing is drawn beneath the sheet by this call.
        BottomSheetUiKit(
            data = bottomSheetData,
            onCloseClick = {
                coroutineScope.launch { bottomSheetState.hide() }
            },
            sheetState = bottomSheetState,
            content = {},
        )
    }
}
