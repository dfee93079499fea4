/*
 * Reduces one OrdersHistoryEffect and the current OrdersHistoryState into a new, immutable
 * OrdersHistoryState. It checks the effect's type in a fixed sequence, and the first branch that
 * matches returns. Some effects are handled inline: the navigation reset, star selection,
 * payment-loading flags, overlay and QR sheet toggles, onboarding flags and analytics ids. Other
 * effect families go to the matching sub-reducer held in a SubReducers instance, and several
 * effects return the state unchanged. Because of the check order, NavigationEffect wins before any
 * other test and AnalyticsEffect.ShowedOrderForRate is caught before the generic AnalyticsEffect
 * pass-through. An effect that no branch matches throws.
 */
package com.torletor.platform.orderhistory.mvi.reducer

import com.torletor.platform.cart.entity.order.OrderWithRateAnimation
import com.torletor.platform.cart.entity.order.updateOfflineRatingState
import com.torletor.platform.orderhistory.mvi.AnalyticsEffect
import com.torletor.platform.orderhistory.mvi.FeedbackEffect
import com.torletor.platform.orderhistory.mvi.FindPickupLocationEffect
import com.torletor.platform.orderhistory.mvi.NavigationEffect
import com.torletor.platform.orderhistory.mvi.OrderCancelEffect
import com.torletor.platform.orderhistory.mvi.OrderEditingEffect
import com.torletor.platform.orderhistory.mvi.OrderHistoryTabsEffect
import com.torletor.platform.orderhistory.mvi.OrderListEffect
import com.torletor.platform.orderhistory.mvi.OrderRatingEffect
import com.torletor.platform.orderhistory.mvi.OrdersHistoryEffect
import com.torletor.platform.orderhistory.mvi.OrdersHistoryState
import com.torletor.platform.orderhistory.mvi.OverlayEffect
import com.torletor.platform.orderhistory.mvi.PaymentEffect
import com.torletor.platform.orderhistory.mvi.QrEffect
import com.torletor.platform.orderhistory.mvi.RepeatOrderEffect
import com.torletor.platform.orderhistory.mvi.SessionEffect
import com.torletor.platform.orderhistory.mvi.WillBeSoonEffect
import com.torletor.platform.orderhistory.mvi.updateNoProductItems

/**
 * Implements Function2 so the reducer can be passed wherever a plain (effect, state) -> state
 * function is expected; it keeps no state of its own beyond the sub-reducer holder.
 */
internal class OrdersHistoryReducer : Function2<OrdersHistoryEffect, OrdersHistoryState, OrdersHistoryState> {

    /**
     * Created once per OrdersHistoryReducer instance; every delegating branch below reads its
     * sub-reducer from this holder.
     */
    private val reducers = SubReducers()

    /**
     * Every branch builds its result by copying from the incoming state, so effects never mutate
     * it, and each call handles exactly one effect.
     */
    override fun invoke(effect: OrdersHistoryEffect, state: OrdersHistoryState): OrdersHistoryState {
        // These shortcuts are read once from the input state; branches copy from them, so a result
        // is always derived from the state as it was when the effect arrived.
        val listState = state.listState
        val ordersItemsState = listState.ordersItemsState
        val supportBottomSheetState = state.overlaysState.supportBottomSheet
        val qrCodeBottomSheetVisibilityState = state.qrCodeState.bottomSheetVisibilityState
        val editState = state.editState

        /**
         * Hide all ORDER bottom sheets
         * Reset rating for all orders
         * NoProduct dialog will reduce separately
         */
        if (effect is NavigationEffect) {
            // Navigation resets per-order UI. It hides the edit and options sheets and clears
            // every online and offline rating. An index of -1 with five false stars means no star
            // is chosen. isRateInProgress drops back to false.
            val newState = state.copy(
                editState = editState.copy(
                    editOrderBottomSheetState = editState.editOrderBottomSheetState.copy(
                        bottomSheetVisibilityState = editState.editOrderBottomSheetState.bottomSheetVisibilityState.updateToHide(),
                    )
                ),
                overlaysState = state.overlaysState.copy(
                    orderOptionsBottomSheetState = state.overlaysState.orderOptionsBottomSheetState.copy(
                        isShowBottomSheet = false
                    )
                ),
                listState = listState.copy(
                    ordersItemsState = state.listState.ordersItemsState.copy(
                        items = ordersItemsState.items.map {
                            // For example, an order showing three stars ends with
                            // indexOfSelectedRating -1, isRatingUp false and withAnimation all
                            // false, so no star is drawn as selected or animated afterwards.
                            it.copy(
                                ratingStartState = it.ratingStartState.copy(
                                    indexOfSelectedRating = -1,
                                    isRatingUp = false,
                                    withAnimation = List(5) { false }
                                )
                            )
                        },
                        offlineItems = ordersItemsState.offlineItems.map {
                            // Offline purchases get the same reset through their own
                            // offlineRatingStartState field, which is separate from the online
                            // ratingStartState.
                            it.copy(
                                offlineRatingStartState = it.offlineRatingStartState.copy(
                                    indexOfSelectedRating = -1,
                                    isRatingUp = false,
                                    withAnimation = List(5) { false }
                                )
                            )
                        }
                    ),
                    isRateInProgress = false
                )
            )
            return newState
        }

        /**
         * Order list effects
         */
        if (effect is OrderListEffect) {
            val reducer = reducers.itemsReducer
            // with makes the sub-reducer the nearest receiver, so invoke is looked up on it first,
            // and effect arrives already smart-cast to OrderListEffect; every later delegating
            // branch uses the same pattern.
            with(reducer) {
                return invoke(effect, state)
            }
        }

        /**
         * Repeat order effects
         */
        if (effect is RepeatOrderEffect) {
            val reducer = reducers.repeatOrderReducer
            with(reducer) {
                return invoke(effect, state)
            }
        }

        /**
         * Edit order effects (when dialog)
         */
        if (effect is OrderEditingEffect.EditOrderDialog) {
            val reducer = reducers.editOrderDialogReducer
            with(reducer) {
                return invoke(effect, state)
            }
        }

        /**
         * Order hide effects
         */
        if (effect is OverlayEffect.OrderHide) {
            val reducer = reducers.hideOrderReducer
            with(reducer) {
                return invoke(effect, state)
            }
        }

        /**
         * options bottom sheet effects
         */
        if (effect is OverlayEffect.OptionsBottomSheet) {
            val reducer = reducers.optionsBottomSheetReducer
            with(reducer) {
                return invoke(effect, state)
            }
        }


        /**
         * receipts bottom sheet effects
         */
        if (effect is OverlayEffect.ReceiptsBottomSheet) {
            val reducer = reducers.receiptsBottomSheetReducer
            with(reducer) {
                return invoke(effect, state)
            }
        }

        /**
         * authorization effects
         */
        if (effect is SessionEffect.AuthorizationState) {
            val reducer = reducers.authorizationCheckReducer
            with(reducer) {
                return invoke(effect, state)
            }
        }

        /**
         * receipt effects
         */
        if (effect == OverlayEffect.ReceiptEntry.OpenReceipt) {
            // OpenReceipt is compared with ==, as it is a single value rather than a type with
            // data; it leaves the state unchanged.
            return state
        }

        /**
         * receipt list effects
         */
        if (effect is OverlayEffect.ReceiptEntry.OpenReceiptsList) {
            // Only the online items are searched. If no order matches lastSelectedOrderId, the
            // sheet is still shown, but with a null order.
            val itemWithRateAnimation = ordersItemsState.items.find { it.order.id == state.lastSelectedOrderId }
            return state.copy(
                overlaysState = state.overlaysState.copy(
                    receiptsBottomSheetState = state.overlaysState.receiptsBottomSheetState.copy(
                        isShowBottomSheet = true,
                        order = itemWithRateAnimation?.order
                    )
                )
            )
        }

        /**
         * ratings set success effects
         */
        if (effect is OrderRatingEffect.OrderRateSuccess) {
            // Only the order whose id equals effect.orderId loses idForRateNew and the
            // orderIsRatingNew flag; all other items are passed through as the same objects.
            val updateOrdersRating = ordersItemsState.items.map {
                if (it.order.id == effect.orderId) {
                    it.copy(
                        order = it.order.copy(
                            idForRateNew = null,
                        ),
                        orderIsRatingNew = false,
                    )
                } else {
                    it
                }
            }
            // updateNoProductItems is given the already updated list, so the editable order data
            // is rebuilt from orders whose rating flags are cleared.
            val updatedState = state.copy(
                listState = listState.copy(
                    ordersItemsState = ordersItemsState.copy(
                        items = updateOrdersRating
                    )
                ),
                editState = editState.copy(
                    editableOrderDataState = state.updateNoProductItems(updateOrdersRating),
                ),
            )
            return updatedState
        }

        /**
         * loading success effects
         */
        if (effect is PaymentEffect.LoadPaymentType.Success) {
            // A successful load both records whether payment editing must be locked and ends the
            // loading flag set by Start.
            val isNeedToLockEditPayments = effect.isNeedToLockEditPayments
            return state.copy(
                editState = editState.copy(
                    isNeedToLockEditPayments = isNeedToLockEditPayments
                ),
                isLoadingPaymentType = false
            )
        }

        // An error only ends loading and leaves isNeedToLockEditPayments as it was.
        if (effect == PaymentEffect.LoadPaymentType.Error) {
            return state.copy(
                isLoadingPaymentType = false
            )
        }

        if (effect == PaymentEffect.LoadPaymentType.Start) {
            return state.copy(
                isLoadingPaymentType = true
            )
        }

        /**
         * bottom sheet effects
         */
        if (effect is OrderEditingEffect.EditOrderBottomSheet) {
            val reducer = reducers.editOrderBottomSheetReducer
            with(reducer) {
                return invoke(effect, state)
            }
        }

        /**
         * check authorization effects
         */
        if (effect == SessionEffect.CheckAuthorization) {
            // Acknowledged without a state change; listing it here keeps it from reaching the
            // final throw, and the same holds for the next two checks.
            return state
        }

        if (effect == OrderCancelEffect.Start) {
            return state
        }

        if (effect is FindPickupLocationEffect.Start) {
            return state
        }

        if (effect is OrderEditingEffect.NoProduct) {
            val reducer = reducers.noProductReducer
            with(reducer) {
                return invoke(effect, state)
            }
        }

        if (effect is OrderEditingEffect.Address) {
            val reducer = reducers.addressReducer
            with(reducer) {
                return invoke(effect, state)
            }
        }

        // Both address feedback outcomes leave the state unchanged.
        if (effect == FeedbackEffect.AddressSuccessfullyChanged || effect == FeedbackEffect.AddressErrorChanged) {
            return state
        }

        if (effect is OrderEditingEffect.Comment) {
            val reducer = reducers.commentReducer
            with(reducer) {
                return invoke(effect, state)
            }
        }

        if (effect is OrderEditingEffect.DeliveryIntervals) {
            val reducer = reducers.deliveryIntervalsReducer
            with(reducer) {
                return invoke(effect, state)
            }
        }

        if (effect is OrderEditingEffect.LoadOrder) {
            val reducer = reducers.loadOrderReducer
            with(reducer) {
                return invoke(effect, state)
            }
        }

        /**
         * offline rating effects
         */
        if (effect is OrderRatingEffect.OfflinePurchaseRateStarsSelected) {
            // Offline-only selection leaves the online items untouched but still marks the rating
            // as in progress.
            val offlineOrders = updateOfflineRatingState(
                effect.rate,
                effect.orderId,
                ordersItemsState.offlineItems,
            )

            // Unlike RateStarsSelected below, only offlineItems is replaced here, yet
            // isRateInProgress is still set to true.
            return state.copy(
                listState = listState.copy(
                    ordersItemsState = ordersItemsState.copy(
                        offlineItems = offlineOrders,
                    ),
                    isRateInProgress = true
                )
            )
        }

        /**
         * ratings set effects
         */
        if (effect is OrderRatingEffect.RateStarsSelected) {
            val desiredId = effect.orderId
            val rating = effect.rate
            // Each star gets a delay and an animate flag, both counted outward from the previously
            // selected index. Going up from -1 to 2 gives delays [100,200,300,0,0] and flags
            // [T,T,T,F,F]. Going down from 3 to 1 gives delays [0,200,100,0,0] and flags
            // [F,T,T,T,F].
            val updateOrdersRating = ordersItemsState.items.map { orderItem: OrderWithRateAnimation ->
                val item = orderItem.order
                val ratingStartsState = orderItem.ratingStartState

                if (item.id == desiredId) {
                    val indexOfSelectedRating: Int = ratingStartsState.indexOfSelectedRating
                    val animationValues: MutableList<Long> = MutableList(5) { 0L }
                    val ratingStars: MutableList<Boolean> = MutableList(5) { false }

                    for (i in 0 until 5) {
                        // Upward case: the star that was already selected gets delay 0 and is not
                        // re-animated. Choosing the same index again animates nothing.
                        if (indexOfSelectedRating <= i && i <= rating) {
                            animationValues[i] = ((i - indexOfSelectedRating) * 100L)
                            ratingStars[i] = i != indexOfSelectedRating
                        } else if (i in rating..indexOfSelectedRating) {
                            animationValues[i] = ((indexOfSelectedRating - i) * 100L)
                            ratingStars[i] = true
                        }
                    }

                    // isRatingUp is false both when moving down and when the same star is chosen
                    // twice.
                    orderItem.copy(
                        ratingStartState = ratingStartsState.copy(
                            indexOfSelectedRating = rating,
                            delays = animationValues,
                            isRatingUp = rating > indexOfSelectedRating,
                            withAnimation = ratingStars
                        )
                    )
                } else {
                    orderItem
                }
            }

            // The same rate and id are also passed to the offline list, so one effect updates the
            // matching entry in whichever list holds it.
            val offlineOrders = updateOfflineRatingState(
                effect.rate,
                effect.orderId,
                ordersItemsState.offlineItems,
            )

            // Both lists are replaced together, and isRateInProgress stays true until a navigation
            // effect resets it.
            val updatedState = state.copy(
                listState = listState.copy(
                    ordersItemsState = ordersItemsState.copy(
                        items = updateOrdersRating,
                        offlineItems = offlineOrders
                    ),
                    isRateInProgress = true
                )
            )
            return updatedState
        }

        // Tab changes and the "will be soon" effects below are handled entirely by their own
        // sub-reducers.
        if (effect is OrderHistoryTabsEffect) {
            val reducer = reducers.tabOrderHistoryReducer
            with(reducer) {
                return invoke(effect, state)
            }
        }

        if (effect is WillBeSoonEffect) {
            val reducer = reducers.willBeSoonReducer
            with(reducer) {
                return invoke(effect, state)
            }
        }

        /**
         * Support bottom sheet
         */

        if (effect == OverlayEffect.Support.FetchState) {
            // Fetching the support state changes nothing here; the content only arrives later via
            // SetState.
            return state
        }

        // Replaces the support sheet content without changing its visibility. Show and Hide below
        // only toggle show.
        if (effect is OverlayEffect.Support.SetState) {
            return state.copy(
                overlaysState = state.overlaysState.copy(
                    supportBottomSheet = supportBottomSheetState.copy(
                        supportViewState = effect.state,
                    )
                )
            )
        }

        // Show and Hide toggle only the show flag, so any content set earlier by SetState is kept
        // while the sheet is hidden.
        if (effect == OverlayEffect.Support.Show) {
            return state.copy(
                overlaysState = state.overlaysState.copy(
                    supportBottomSheet = supportBottomSheetState.copy(
                        show = true
                    )
                )
            )
        }

        if (effect == OverlayEffect.Support.Hide) {
            return state.copy(
                overlaysState = state.overlaysState.copy(
                    supportBottomSheet = supportBottomSheetState.copy(
                        show = false
                    )
                )
            )
        }

        // The QR sheet is toggled through updateToHide and updateToShow on its visibility state
        // rather than through a plain boolean.
        if (effect == QrEffect.GetByQrCodeBottomSheet.Hide) {
            return state.copy(
                qrCodeState = state.qrCodeState.copy(
                    bottomSheetVisibilityState = qrCodeBottomSheetVisibilityState.updateToHide(),
                )
            )
        }

        if (effect is QrEffect.GetByQrCodeBottomSheet.Show) {
            return state.copy(
                qrCodeState = state.qrCodeState.copy(
                    bottomSheetVisibilityState = qrCodeBottomSheetVisibilityState.updateToShow(),
                )
            )
        }

        // This must stay above the generic AnalyticsEffect check below, or the order id would
        // never be recorded.
        if (effect is AnalyticsEffect.ShowedOrderForRate) {
            return state.copy(
                listState = listState.copy(
                    sentAnalyticsOrderForRateIds = listState.sentAnalyticsOrderForRateIds + effect.orderId,
                )
            )
        }

        /**
         * Going to unreduced state
         */
        if (effect == QrEffect.GetByQrCodeBottomSheet.Pressed) return state
        if (effect == QrEffect.GetByQrCodeBottomSheet.Shown) return state
        // Every remaining AnalyticsEffect subtype is accepted without a state change.
        if (effect is AnalyticsEffect) return state

        /**
         * Update lifecycle events
         */
        if (effect is SessionEffect.LifecycleChanged) return state.copy(lifecycleState = effect.lifecycleState)

        /**
         * Reduce loyalty program status effect
         */
        if (effect is SessionEffect.LoyaltyProgramStatusChanged) {
            // Stores the loyalty flag exactly as the effect carries it.
            return state.copy(hasActualSubscriptions = effect.hasActualSubscriptions)
        }

        // The tail is one if/else-if chain that either returns or throws, so an effect matched by
        // no earlier check ends in the final else.
        if (effect is QrEffect.LoadQrCode) {
            val reducer = reducers.loadQrCodeReducer
            with(reducer) {
                return invoke(effect, state)
            }
        } else if (effect is OrderEditingEffect.EditPayment.DismissOnboarding) {
            // Dismissing only clears the onboarding flag; the edit sheets and the payment lock are
            // left as they are.
            return state.copy(
                editState = editState.copy(
                    isShowPaymentsOnboarding = false,
                )
            )
        } else if (effect is OrderEditingEffect.EditPayment.ShowOnboarding) {
            return state.copy(
                editState = editState.copy(
                    isShowPaymentsOnboarding = true
                )
            )
        } else if (effect is FeedbackEffect.ShowOrderHistorySnackbar) {
            // The snackbar, delivery-type change and payment-open effects below all return the
            // state unchanged.
            return state
        } else if (effect == OrderEditingEffect.ChangeDeliveryType) {
            return state
        } else if (effect == OrderEditingEffect.EditPayment.Open) {
            return state
        } else {
            // May appear some unreducable effects, so needs to be exhaustive in every update
            throw NoWhenBranchMatchedException()
        }
    }
}
