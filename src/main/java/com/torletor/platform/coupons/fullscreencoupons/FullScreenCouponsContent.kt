/*
 * Renders a full-screen coupon screen in Compose: a title bar stays fixed above one scrolling list
 * that holds the coupon header, an action button and a product listing framed by spacers. The
 * screen reads its view state from the model's state flow, and each user gesture becomes an effect
 * sent either to the model or to its interactor, which then emits new state. A modal rules sheet
 * state is created at the top and shared by the back handler and Dialogs, so the sheet's own
 * Hidden value is what reports its closing back to the model. Dialogs draws the alert dialog, the
 * stamps purchase sheet and the rules sheet over the list.
 */
package com.torletor.platform.coupons.fullscreencoupons

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.AlertDialog
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext

import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.torletor.platform.coupons.fullscreencoupons.delegates.BdCouponRulesBottomSheet
import com.torletor.platform.coupons.fullscreencoupons.delegates.BdCouponWithPickupPromoContent
import com.torletor.platform.coupons.fullscreencoupons.delegates.DrawAction
import com.torletor.platform.coupons.fullscreencoupons.delegates.DrawContent
import com.torletor.platform.coupons.fullscreencoupons.delegates.DrawTitleBar
import com.torletor.platform.coupons.fullscreencoupons.effects.FullScreenCouponsEffect
import com.torletor.platform.coupons.fullscreencoupons.effects.NavigationEffect
import com.torletor.platform.coupons.fullscreencoupons.goods.DrawGoodsListingLambda10
import com.torletor.platform.coupons.fullscreencoupons.goods.DrawGoodsListingLambda11
import com.torletor.platform.coupons.fullscreencoupons.goods.DrawGoodsListingLambda12
import com.torletor.platform.coupons.fullscreencoupons.goods.DrawGoodsListingLambda14
import com.torletor.platform.coupons.fullscreencoupons.goods.DrawGoodsListingLambda15
import com.torletor.platform.coupons.fullscreencoupons.goods.DrawGoodsListingLambda16
import com.torletor.platform.coupons.fullscreencoupons.goods.DrawGoodsListingLambda17
import com.torletor.platform.coupons.fullscreencoupons.goods.DrawGoodsListingLambda18
import com.torletor.platform.coupons.fullscreencoupons.goods.DrawGoodsListingLambda19
import com.torletor.platform.coupons.fullscreencoupons.goods.DrawGoodsListingLambda2
import com.torletor.platform.coupons.fullscreencoupons.goods.largeSpacerLambda
import com.torletor.platform.coupons.fullscreencoupons.goods.DrawGoodsListingLambda20
import com.torletor.platform.coupons.fullscreencoupons.goods.DrawGoodsListingLambda21
import com.torletor.platform.coupons.fullscreencoupons.goods.DrawGoodsListingLambda22
import com.torletor.platform.coupons.fullscreencoupons.goods.DrawGoodsListingLambda5
import com.torletor.platform.coupons.fullscreencoupons.goods.DrawGoodsListingLambda6
import com.torletor.platform.coupons.fullscreencoupons.goods.DrawGoodsListingLambda7
import com.torletor.platform.coupons.fullscreencoupons.goods.DrawGoodsListingLambda8
import com.torletor.platform.coupons.fullscreencoupons.goods.DrawGoodsListingLambda9
import com.torletor.platform.goods.entity.OperationBeforeAdultCheck
import com.torletor.platform.coupons.fullscreencoupons.viewstate.FullScreenCouponsViewState
import com.torletor.platform.listing.android.BuyWithStamps
import com.torletor.platform.listing.android.ErrorListeners
import com.torletor.platform.listing.android.ItemsListeners
import com.torletor.platform.listing.android.ListStateLaunchedEffectListeners
import com.torletor.platform.listing.android.ListStateLaunchedEffects
import com.torletor.platform.listing.android.ListingViewState
import com.torletor.platform.listing.android.ListingViewStateWithListeners
import com.torletor.platform.listing.android.PlaceholderListeners
import com.torletor.platform.listing.android.ProductPreviewListeners
import com.torletor.platform.listing.android.listingItems
import com.torletor.platform.view.state.android.LifecycleFixedBackHandler
import com.torletor.platform.view.state.android.LifecycleObserver
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.BatteryButtons
import com.torletor.uikit.components.productpreview.MaxiVerticalProductPreviewPainters
import com.torletor.uikit.extensions.AnimationParams
import com.torletor.uikit.extensions.EaseOutEasing
import com.torletor.uikit.extensions.fadingInfiniteLoadingAnimationState

import kotlinx.coroutines.launch

/**
 * Builds the whole screen from model and callbacks; besides remembered UI state nothing is kept
 * here, so every visible value comes from the collected view state and every change goes back out
 * as an effect.
 */
@Composable
fun FullScreenCouponsContent(
    model: FullScreenCouponsViewModel,
    callbacks: FullScreenCouponsCallbacks
) {
    // Created outside the theme so one sheet state serves both the back handler below and Dialogs;
    // the confirm check rejects any move to HalfExpanded, so the sheet only settles Hidden or
    // Expanded.
    val rulesBottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded }
    )
    UIKitTheme(false) {
        DefaultApplicationBackground {
            val context = LocalContext.current
            val coroutineScope = rememberCoroutineScope()
            // Each new emission of the state flow recomposes this block, so the branches below
            // always read the latest view state.
            val viewState by model.stateFlow.collectAsState()

            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // Back closes the rules sheet first, otherwise leaves the screen
                LifecycleFixedBackHandler {
                    // Hiding is a suspending animation, so it runs in the composition's coroutine
                    // scope; once the sheet reaches Hidden, the currentValue effect in Dialogs
                    // sends RulesBottomSheet.Hide to the model.
                    if (viewState.rulesBottomSheetViewState != null) {
                        coroutineScope.launch {
                            rulesBottomSheetState.hide()
                        }
                    } else {
                        model.effect(NavigationEffect.Back)
                    }
                }

                // Forwards every lifecycle change straight to the interactor as an effect, without
                // going through the model's own effect method.
                LifecycleObserver { state ->
                    model.interactor.effect(FullScreenCouponsEffect.OnLifecycleChanged(state))
                }

                // Kept across recompositions; the header content writes it through its callback
                // and the title bar reads it as its visibility flag, which links the scrolling
                // content to the fixed bar above.
                val isTitleElevationInAction = remember { mutableStateOf(false) }

                // Shared by the LazyColumn and ListStateLaunchedEffects, so the listing effects
                // observe the same scroll position the user sees.
                val state = rememberLazyListState()

                // Keyed on model so the same forwarding lambda is reused until the model instance
                // changes; all listing listeners below route through it to the interactor.
                val onEffect: (FullScreenCouponsEffect) -> Unit = remember(model) {
                    { effect -> model.interactor.effect(effect) }
                }

                // Attach the listing listeners to the current listing state
                val listingViewStateWithListeners = when (val listingViewState = viewState.listingViewState) {
                    is ListingViewState.Items -> {
                        val itemsWithListeners = ListingViewStateWithListeners.Items(
                            viewState = listingViewState,
                            chipsViewState = null,
                            listeners = ItemsListeners {
                                // A retry from the items list asks for the next page, while the
                                // Error branch below asks for the first page again.
                                onEffect(FullScreenCouponsEffect.SkusEffect.NextPage.OnRetryClicked)
                            },
                            productPreviewListeners = ProductPreviewListeners(
                                onPreviewClickListener = DrawGoodsListingLambda14(onEffect),
                                adultPreviewClickListener = DrawGoodsListingLambda15(onEffect),
                                onLikeClick = DrawGoodsListingLambda16(onEffect),
                                waresBatteryListeners = { data ->
                                    BatteryButtons.WaresBatteryListeners(
                                        DrawGoodsListingLambda20(onEffect, data),
                                        DrawGoodsListingLambda21(onEffect, data),
                                        DrawGoodsListingLambda22(onEffect, data)
                                    )
                                },
                                outOfStockBatteryListeners = DrawGoodsListingLambda5(context, onEffect),
                                adultBatteryListeners = BatteryButtons.AdultBatteryListeners { goodsId, _ ->
                                    onEffect(NavigationEffect.AdultRequest(OperationBeforeAdultCheck.AddGoods(goodsId)))
                                },
                                blockedForSaleBatteryListeners = BatteryButtons.BlockedForSaleBatteryListeners(
                                    DrawGoodsListingLambda8(onEffect)
                                ),
                                onlyPickupBatteryListeners = BatteryButtons.OnlyPickupBatteryListeners(
                                    DrawGoodsListingLambda9(onEffect)
                                ),
                                onlyDeliveryBatteryListeners = BatteryButtons.OnlyDeliveryBatteryListeners(
                                    DrawGoodsListingLambda10(onEffect)
                                ),
                                onAnimationEnded = DrawGoodsListingLambda6(onEffect),
                                onQuantityDiscountClickListener = DrawGoodsListingLambda7(onEffect),
                                similarGoodsButtonListener = BatteryButtons.SimilarGoodsButtonListener(
                                    DrawGoodsListingLambda11()
                                ),
                                fakeDoorBatteryListeners = BatteryButtons.FakeDoorBatteryListeners(
                                    DrawGoodsListingLambda12(onEffect)
                                ),
                                customQtyClickListener = BatteryButtons.CustomQtyButtonListener { goodsId ->
                                    onEffect(FullScreenCouponsEffect.SkusEffect.CustomQtyClick(goodsId))
                                }
                            ),
                            listStateLaunchedEffectListeners = ListStateLaunchedEffectListeners(
                                DrawGoodsListingLambda17(),
                                DrawGoodsListingLambda18(onEffect)
                            ),
                            isAdult = listingViewState.areZeroPricesShown,
                            deliveryType = listingViewState.deliveryType,
                            supportsLoyaltyPoints = listingViewState.hasClubCard
                        )
                        // Called only inside the Items branch, so these list-state effects exist
                        // only while items are shown and leave composition when the listing
                        // switches to Error or Placeholder.
                        ListStateLaunchedEffects(itemsWithListeners, state, null)
                        itemsWithListeners
                    }

                    is ListingViewState.Error -> ListingViewStateWithListeners.Error(
                        listingViewState,
                        ErrorListeners { onEffect(FullScreenCouponsEffect.SkusEffect.FirstPage.Request) }
                    )

                    is ListingViewState.Placeholder -> ListingViewStateWithListeners.Placeholder(
                        listingViewState,
                        PlaceholderListeners(DrawGoodsListingLambda2()),
                        listingViewState.hasClubCard
                    )
                }

                // One shimmer animation state, tinted with the theme's secondary background, is
                // shared by all listing rows that show loading.
                val shimmerAnimationState = fadingInfiniteLoadingAnimationState(
                    AnimationParams(LocalAppColors.current.backgroundSecondary, EaseOutEasing, 0)
                )

                // Default painters for the product previews, handed to listingItems together with
                // the items.
                val productPreviewPainters =
                    MaxiVerticalProductPreviewPainters.createDefault()

                // The title bar sits outside the LazyColumn, so it stays in place while the list
                // scrolls under it.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The info icon shows only when the promo view state exists and its flag is
                    // true; a null promo state gives false.
                    DrawTitleBar(
                        state = viewState.toolBarState,
                        model = model,
                        isVisible = isTitleElevationInAction.value,
                        showInfoIcon = viewState.pickupBirthdayPromoViewState?.infoIconVisible == true
                    )

                    // Rows are emitted in a fixed order: header, action button, spacer, listing,
                    // spacer.
                    LazyColumn(
                        modifier = Modifier.fillMaxWidth(),
                        state = state
                    ) {
                        item {
                            // A present promo view state picks the promo header; otherwise the
                            // default content is drawn, and both report through the same callback
                            // into the title elevation flag.
                            if (viewState.pickupBirthdayPromoViewState != null) {
                                BdCouponWithPickupPromoContent(viewState, model) {
                                    isTitleElevationInAction.value = it
                                }
                            } else {
                                DrawContent(viewState, model) {
                                    isTitleElevationInAction.value = it
                                }
                            }
                        }

                        item {
                            DrawAction(
                                state = viewState.actionViewState,
                                onClick = {
                                    if (viewState.actionViewState.isEnabled) {
                                        // The enabled check reads the view state of the
                                        // composition that built this lambda, so a tap on a
                                        // disabled action sends nothing.
                                        model.effect(FullScreenCouponsEffect.MakeAction)
                                    }
                                }
                            )
                        }

                        // The same spacer content frames the listing above and below.
                        item(content = largeSpacerLambda)

                        // Only Items and Error add rows; Placeholder adds nothing here, so in that
                        // state only the two spacers surround the empty listing area.
                        when (listingViewStateWithListeners) {
                            is ListingViewStateWithListeners.Items -> listingItems(
                                viewStateWithListeners = listingViewStateWithListeners,
                                loadingAnimationState = shimmerAnimationState,
                                itemsBackgroundColor = Color.White,
                                maxiVerticalProductPreviewPainters = productPreviewPainters
                            )

                            is ListingViewStateWithListeners.Error -> item {
                                // The lambda object is built with the error state and then invoked
                                // with this item scope as its argument.
                                DrawGoodsListingLambda19(listingViewStateWithListeners)(this)
                            }

                            is ListingViewStateWithListeners.Placeholder -> Unit
                        }

                        item(content = largeSpacerLambda)
                    }
                }

                // Drawn last in the Box so its dialogs and sheets layer above the column.
                Dialogs(
                    state = viewState,
                    model = model,
                    callbacks = callbacks,
                    rulesBottomSheetState = rulesBottomSheetState
                )
            }
        }
    }
}

/**
 * Overlays the screen's modal parts from one view state: the alert dialog, the stamps sheet and
 * the rules sheet, plus two effects that keep the rules sheet and the model in step.
 */
@Composable
fun Dialogs(
    state: FullScreenCouponsViewState,
    model: FullScreenCouponsViewModel,
    callbacks: FullScreenCouponsCallbacks,
    rulesBottomSheetState: ModalBottomSheetState
) {
    val dialog = state.dialog
    val rulesBottomSheetViewState = state.rulesBottomSheetViewState
    // The left button answers false and the right button true; both go to the interactor as
    // HideDialog.
    DrawAlertDialog(
        state = dialog,
        onLeftClick = {
            model.interactor.effect(FullScreenCouponsEffect.HideDialog(positiveAnswer = false))
        },
        onRightClick = {
            model.interactor.effect(FullScreenCouponsEffect.HideDialog(positiveAnswer = true))
        }
    )

    // The stamps sheet gets its own state slice and callbacks taken from the screen callbacks,
    // apart from the model's effects.
    BuyWithStamps(
        state = state.stampsBottomSheetViewState,
        callbacks = callbacks.buyWithStamps
    )

    // Restarts whenever the rules view state changes; a non-null value opens the sheet, a null one
    // leaves it as it is, since closing comes from the sheet state itself.
    LaunchedEffect(rulesBottomSheetViewState) {
        if (state.rulesBottomSheetViewState != null) {
            rulesBottomSheetState.show()
        }
    }

    // Keyed on the sheet's settled value, so it also runs on first composition while the sheet
    // starts Hidden and sends one Hide then; after that it fires each time the sheet returns to
    // Hidden, however it was closed, including by the back handler.
    LaunchedEffect(rulesBottomSheetState.currentValue) {
        if (rulesBottomSheetState.currentValue == ModalBottomSheetValue.Hidden) {
            model.effect(FullScreenCouponsEffect.RulesBottomSheet.Hide)
        }
    }

    // Receives the same sheet state the effects above watch, along with the possibly null rules
    // view state.
    BdCouponRulesBottomSheet(rulesBottomSheetState, model, rulesBottomSheetViewState)
}

/**
 * Shows a two-button alert for DialogData and nothing for Gone.
 */
@Composable
fun DrawAlertDialog(
    state: FullScreenCouponsViewState.DialogViewState,
    onLeftClick: () -> Unit,
    onRightClick: () -> Unit
) {
    when (state) {
        is FullScreenCouponsViewState.DialogViewState.Gone -> Unit

        is FullScreenCouponsViewState.DialogViewState.DialogData -> {
            // The dismiss request is empty, so tapping outside or pressing back leaves the dialog
            // open; only its buttons close it.
            AlertDialog(
                onDismissRequest = {},
                confirmButton = {
                    TextButton(onClick = onRightClick) {
                        // The right button fills the confirm slot and the left one the dismiss
                        // slot; only a title is given, with no body text.
                        Text(state.rightButton)
                    }
                },
                dismissButton = {
                    TextButton(onClick = onLeftClick) {
                        Text(state.leftButton)
                    }
                },
                title = {
                    Text(state.title)
                }
            )
        }
    }
}
