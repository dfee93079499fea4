/*
 * Builds the composable content of the personal promo details screen from one view model. On first
 * composition it derives a view-state flow from the model's state flow and the model's mapper,
 * bound to a remembered coroutine scope, and collects it as Compose state. One effect handler that
 * forwards to the model is remembered once and passed to every listener, sheet callback and
 * observer built here. The kind of listing state picks which listener bundle is built (items,
 * error or placeholder), and only the items kind also sets up scroll analytics and list-state
 * effects. Two bottom sheet states, the stamps callbacks and a lifecycle observer are then
 * prepared, and everything goes to PersonalPromoDetailsBackHandler and PersonalPromoDetailsBody.
 */
package com.lansatec.personalpromo.details.view.content

import android.content.Context
import androidx.compose.foundation.lazy.LazyListStateKt
import androidx.compose.material.ModalBottomSheetKt
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotStateKt
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.lansatec.core.coroutine.extensions.FlowExtKt
import com.lansatec.personalpromo.details.PersonalPromoDetailsViewModel
import com.lansatec.personalpromo.details.PersonalPromoDetailsViewState
import com.lansatec.personalpromo.details.mvi.effects.PersonalPromoDetailsEffect
import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.cart.common.content.PromoSectionLambda3
import com.torletor.platform.goods.details.content.GoodsDetailsScreenContentLambda66
import com.torletor.platform.listing.android.BuyWithStampsCallbacks
import com.torletor.platform.listing.android.ErrorListeners
import com.torletor.platform.listing.android.ItemsListeners
import com.torletor.platform.listing.android.ListStateLaunchedEffectListeners
import com.torletor.platform.listing.android.ListStateLaunchedEffectsKt
import com.torletor.platform.listing.android.ListingViewState
import com.torletor.platform.listing.android.ListingViewStateWithListeners
import com.torletor.platform.listing.android.PlaceholderListeners
import com.torletor.platform.listing.android.ProductPreviewListeners
import com.torletor.platform.palette.PlatformColors
import com.torletor.platform.receipt.ui.ReceiptScreenContentLambda19
import com.torletor.platform.view.state.android.ScrollAnalyticsKt
import com.torletor.platform.view.state.android.ViewLifecycleEventObserverKt
import com.torletor.uikit.ThemeKt
import com.torletor.uikit.components.BatteryButtons
import com.torletor.uikit.components.productpreview.MaxiVerticalProductPreviewPainters
import com.torletor.uikit.extensions.AnimationParams
import com.torletor.uikit.extensions.FadingLoadingAnimationKt
import kotlinx.coroutines.flow.StateFlow

/**
 * The model is the only input. Every remembered value below is built from it or from composition
 * locals, and each is created at most once for as long as this content stays composed.
 */
class PersonalPromoDetailsContentLambda23(
    private val model: PersonalPromoDetailsViewModel
) : Function2<Composer, Int, Unit> {

    override fun invoke(
        p1: Composer,
        p2: Int
    ) {
        // The body runs only when the composer reports that this group must execute. Otherwise
        // control falls to skipToGroupEnd, and everything remembered earlier stays as it was.
        if (p1.shouldExecute(p2 and 3 != 2, p2 and 1)) {
            val coroutineScope = rememberCoroutineScope(null, p1, 6)
            // Remembered slots are read in a fixed order, and the composer matches them by
            // position. Reordering these reads, or skipping one conditionally outside a group,
            // would hand a value to the wrong slot.
            var viewStateFlow = p1.rememberedValue()
            if (viewStateFlow === Composer.Companion.Empty) {
                // This is built only on first composition, with no key. The mapping is bound to
                // coroutineScope, which Compose cancels when this content leaves the composition.
                viewStateFlow = FlowExtKt.map(model.stateFlow, coroutineScope, model.stateToViewStateMapper)
                p1.updateRememberedValue(viewStateFlow)
            }
            // Reading collectAsState.value subscribes this composition to the flow, so each new
            // view state emitted by the mapped flow triggers a recomposition.
            val collectAsState = SnapshotStateKt.collectAsState(
                viewStateFlow as StateFlow<PersonalPromoDetailsViewState>,
                p1
            )
            var rememberedOnEffect = p1.rememberedValue()
            if (rememberedOnEffect === Composer.Companion.Empty) {
                // This is the single effect sink. The listing listeners, sheet callbacks, stamps
                // callbacks and lifecycle observer below all send their effects through this one
                // instance.
                rememberedOnEffect = PersonalPromoDetailsContentLambda24(
                    model
                )
                p1.updateRememberedValue(rememberedOnEffect)
            }
            val onEffect = rememberedOnEffect as (PersonalPromoDetailsEffect) -> Unit
            val context = p1.consume(AndroidCompositionLocals_androidKt.LocalContext) as Context
            val density = p1.consume(CompositionLocalsKt.LocalDensity) as Density
            var rememberedView = p1.rememberedValue()
            if (rememberedView === Composer.Companion.Empty) {
                // This holder starts at null and is remembered once. Here it is only passed to
                // PersonalPromoDetailsBody, which decides what it holds.
                rememberedView = SnapshotStateKt.mutableStateOf<Any?>(null)
                p1.updateRememberedValue(rememberedView)
            }
            val view = rememberedView as MutableState<Any?>
            var rememberedCornerRadius = p1.rememberedValue()
            if (rememberedCornerRadius === Composer.Companion.Empty) {
                // The dp value is converted with the density seen at first composition only. For
                // example, 12.dp at density 2.0 gives 24 px on each axis. A later density change
                // keeps the old pixel value, because this slot has no key.
                rememberedCornerRadius = CornerRadius(
                    with(density) { 12.dp.toPx() },
                    with(density) { 12.dp.toPx() }
                )
                p1.updateRememberedValue(rememberedCornerRadius)
            }
            val cornerRadius = rememberedCornerRadius as CornerRadius
            var rememberedSize = p1.rememberedValue()
            if (rememberedSize === Composer.Companion.Empty) {
                // The size starts at IntSize.Zero (0 x 0) and is shared with the body, which can
                // overwrite it.
                rememberedSize = SnapshotStateKt.mutableStateOf(IntSize.Zero)
                p1.updateRememberedValue(rememberedSize)
            }
            val size = rememberedSize as MutableState<IntSize>
            // The loading animation is built from the theme's secondary background colour with
            // ease-out easing. It is passed to the body for loading visuals.
            val infinite = FadingLoadingAnimationKt.fadingInfiniteLoadingAnimationState(
                AnimationParams(
                    (p1.consume(ThemeKt.LocalAppColors) as PlatformColors).backgroundSecondary,
                    FadingLoadingAnimationKt.EaseOutEasing,
                    0
                ),
                p1
            )
            val defaultPainters = MaxiVerticalProductPreviewPainters.Companion.createDefault(p1)
            val rememberLazyListState = LazyListStateKt.rememberLazyListState(p1)
            // This view state is used to choose the listing branch below. The later reads of
            // collectAsState.value in this same pass return the same value.
            val promoViewState = collectAsState.value
            val items: ListingViewStateWithListeners
            val viewState = promoViewState.listingViewState
            // Each branch opens its own replace group, so the remembered slots of the items branch
            // stay separate from the other branches when the listing state changes kind. The error
            // and placeholder groups remember nothing and close at once.
            if (viewState is ListingViewState.Items) {
                p1.startReplaceGroup(-1785028878)
                // Every card, product preview and battery listener wraps onEffect, so user actions
                // on an item become effects for the model. The null arguments supply no listener
                // for those slots.
                items =
                ListingViewStateWithListeners.Items(
                    viewState, null, null, null, ItemsListeners(
                        ReceiptScreenContentLambda19(onEffect, 1)
                    ), ProductPreviewListeners(
                        DrawGoodsListingLambda28(
                            0,
                            onEffect
                        ), DrawGoodsListingLambda29(
                            onEffect
                        ), DrawGoodsListingLambda30(
                            onEffect
                        ), DrawGoodsListingLambda18(
                            onEffect
                        ), DrawGoodsListingLambda19(
                            context,
                            onEffect
                        ), BatteryButtons.AdultBatteryListeners(
                            DrawGoodsListingLambda17(
                                onEffect
                            )
                        ), BatteryButtons.BlockedForSaleBatteryListeners(
                            DrawGoodsListingLambda22(
                                onEffect
                            )
                        ), BatteryButtons.OnlyPickupBatteryListeners(
                            DrawGoodsListingLambda23(
                                onEffect
                            )
                        ), BatteryButtons.OnlyDeliveryBatteryListeners(
                            DrawGoodsListingLambda24(
                                onEffect
                            )
                        ), DrawGoodsListingLambda20(
                            onEffect
                        ), DrawGoodsListingLambda21(
                            onEffect
                        ), null, null, null, BatteryButtons.SimilarGoodsButtonListener(
                            DrawGoodsListingLambda25()
                        ), null, BatteryButtons.FakeDoorBatteryListeners(
                            DrawGoodsListingLambda26(
                                onEffect
                            )
                        ), BatteryButtons.CustomQtyButtonListener(
                            DrawGoodsListingLambda27(
                                onEffect
                            )
                        ), null, null, null, 1882112
                    ), ListStateLaunchedEffectListeners(
                        DrawGoodsListingLambda14(), PromoSectionLambda3(
                            1,
                            onEffect
                        )
                    ), viewState.isAdult, viewState.deliveryType, null, null, null, null, null, viewState.supportsLoyaltyPoints,
                    null, null, null, null, null, false, 8322566
                )
                // rememberUpdatedState keeps returning the same holder and only swaps its value.
                // The analytics callback built below therefore reads the current items state
                // without being rebuilt on each new list.
                val updatedListingViewState = SnapshotStateKt.rememberUpdatedState(viewState, p1)
                // The promo id tags the scroll analytics, so scroll data is reported per promo.
                val promoId = promoViewState.promo.id
                var rememberedScrollInput = p1.rememberedValue()
                if (rememberedScrollInput === Composer.Companion.Empty) {
                    rememberedScrollInput = DrawGoodsListingLambda9()
                    p1.updateRememberedValue(rememberedScrollInput)
                }
                val scrollInput = rememberedScrollInput as Function1<*, Unit>
                var rememberedScrollToIndex = p1.rememberedValue()
                if (rememberedScrollToIndex === Composer.Companion.Empty) {
                    rememberedScrollToIndex = DrawGoodsListingLambda10()
                    p1.updateRememberedValue(rememberedScrollToIndex)
                }
                val scrollToIndex =
                    rememberedScrollToIndex as Function1<*, Unit>
                val listingStateChanged = p1.changed(updatedListingViewState)
                var rememberedValue = p1.rememberedValue()
                // The callback is rebuilt only on first composition or when the composer reports
                // that the state holder changed. Since the holder instance is stable, that
                // normally happens once.
                if (listingStateChanged || rememberedValue === Composer.Companion.Empty) {
                    rememberedValue = DrawGoodsListingLambda11(updatedListingViewState, onEffect)
                    p1.updateRememberedValue(rememberedValue)
                }
                // Scroll tracking uses the same LazyListState that the body's list gets. This
                // keeps the analytics in line with what is actually scrolled on screen.
                ScrollAnalyticsKt.ScrollAnalyticsEffect(
                    rememberLazyListState,
                    promoId,
                    scrollInput,
                    scrollToIndex,
                    rememberedValue as Function1<*, Unit>,
                    p1,
                    3456
                )
                // List-state effects run for the items bundle on that same list state. Only the
                // items branch calls this, so error and placeholder states get no such effects.
                ListStateLaunchedEffectsKt.ListStateLaunchedEffects(
                    items,
                    rememberLazyListState,
                    null,
                    p1,
                    384
                )
                p1.endReplaceGroup()
            } else {
                // The error bundle carries a single listener that turns the error action into an
                // effect.
                if (viewState is ListingViewState.Error) {
                    p1.startReplaceGroup(773749173)
                    p1.endReplaceGroup()
                    items = ListingViewStateWithListeners.Error(
                        viewState,
                        ErrorListeners(
                            DrawGoodsListingLambda12(
                                onEffect
                            )
                        )
                    )
                } else {
                    // Items, Error and Placeholder are the only kinds handled here. Any other
                    // subtype throws NoWhenBranchMatchedException during composition.
                    if (viewState !is ListingViewState.Placeholder) {
                        p1.startReplaceGroup(773699978)
                        p1.endReplaceGroup()
                        throw NoWhenBranchMatchedException()
                    }
                    p1.startReplaceGroup(773754691)
                    p1.endReplaceGroup()
                    // The placeholder bundle keeps the loyalty-points flag from the view state,
                    // and its listener does not use onEffect.
                    items = ListingViewStateWithListeners.Placeholder(
                        viewState,
                        PlaceholderListeners(
                            DrawGoodsListingLambda16()
                        ),
                        viewState.supportsLoyaltyPoints
                    )
                }
            }
            // Both sheets start Hidden, and their confirm callbacks refuse HalfExpanded. As a
            // result they only move between hidden and fully expanded.
            var rememberedConfirmValueChange = p1.rememberedValue()
            if (rememberedConfirmValueChange === Composer.Companion.Empty) {
                rememberedConfirmValueChange = PersonalPromoDetailsContentLambda25()
                p1.updateRememberedValue(rememberedConfirmValueChange)
            }
            val confirmValueChange = rememberedConfirmValueChange as (ModalBottomSheetValue) -> Boolean
            // This first sheet state goes to both the back handler and the body.
            val rememberModalBottomSheetState = ModalBottomSheetKt.rememberModalBottomSheetState(
                ModalBottomSheetValue.Hidden,
                null,
                confirmValueChange,
                p1,
                3462,
                2
            )
            var rememberedConfirmValueChange2 = p1.rememberedValue()
            if (rememberedConfirmValueChange2 === Composer.Companion.Empty) {
                rememberedConfirmValueChange2 = PersonalPromoDetailsContentLambda26()
                p1.updateRememberedValue(rememberedConfirmValueChange2)
            }
            // This second sheet state goes only to the body, not to the back handler.
            val rememberModalBottomSheetState2 = ModalBottomSheetKt.rememberModalBottomSheetState(
                ModalBottomSheetValue.Hidden,
                null,
                rememberedConfirmValueChange2 as (ModalBottomSheetValue) -> Boolean,
                p1,
                3462,
                2
            )
            var rememberedUpdateState = p1.rememberedValue()
            if (rememberedUpdateState === Composer.Companion.Empty) {
                rememberedUpdateState = PersonalPromoDetailsContentLambda27(onEffect)
                p1.updateRememberedValue(rememberedUpdateState)
            }
            val onUpdateStampsBottomSheetState = rememberedUpdateState as Function1<Boolean, Unit>
            var rememberedSelectStamps = p1.rememberedValue()
            if (rememberedSelectStamps === Composer.Companion.Empty) {
                rememberedSelectStamps = PersonalPromoDetailsContentLambda28(onEffect)
                p1.updateRememberedValue(rememberedSelectStamps)
            }
            val onSelectStamps = rememberedSelectStamps as Function1<Int, Unit>
            var rememberedStartGoodsOperation = p1.rememberedValue()
            if (rememberedStartGoodsOperation === Composer.Companion.Empty) {
                rememberedStartGoodsOperation = PersonalPromoDetailsContentLambda29(onEffect)
                p1.updateRememberedValue(rememberedStartGoodsOperation)
            }
            val onStartGoodsOperation = rememberedStartGoodsOperation as
                Function4<String, String, Boolean, GoodsOperationUtils.Operation.AddToCart, Unit>
            // The three stamps callbacks each wrap onEffect, so opening or closing the stamps
            // sheet, choosing a stamps count and adding to the cart all become effects.
            val buyWithStampsCallbacks = BuyWithStampsCallbacks(
                onUpdateStampsBottomSheetState,
                onSelectStamps,
                onStartGoodsOperation
            )
            var rememberedLifecycleObserver = p1.rememberedValue()
            if (rememberedLifecycleObserver === Composer.Companion.Empty) {
                // The lifecycle observer is remembered once and reports lifecycle events through
                // onEffect.
                rememberedLifecycleObserver = GoodsDetailsScreenContentLambda66(1, onEffect)
                p1.updateRememberedValue(rememberedLifecycleObserver)
            }
            ViewLifecycleEventObserverKt.LifecycleObserver(
                rememberedLifecycleObserver as Function1<*, Unit>,
                p1,
                6
            )
            // The back handler gets the first sheet state, the coroutine scope and onEffect. The
            // second sheet is not passed to it.
            PersonalPromoDetailsBackHandler(
                collectAsState.value,
                coroutineScope,
                rememberModalBottomSheetState,
                onEffect,
                p1,
                3584
            )
            // The body receives the shared size, view and list state together with the chosen
            // listing bundle. It is handed the same onEffect, sheet states and painters that were
            // prepared above.
            PersonalPromoDetailsBody(
                size, collectAsState.value, onEffect, rememberLazyListState, items, infinite,
                defaultPainters, view, cornerRadius, buyWithStampsCallbacks,
                rememberModalBottomSheetState, rememberModalBottomSheetState2, p1, 113246598
            )
        } else {
            // When this group may be skipped, the composer jumps past it and keeps the remembered
            // slots untouched.
            p1.skipToGroupEnd()
        }
    }
}
