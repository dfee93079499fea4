/*
 * Computes the next screen state from an effect and the current state with no side effects. Each
 * branch returns the state as is, a copy with a few fields replaced, or a copy whose receipt
 * coupon list has one entry's activation flag changed. Loading, activating and navigating are not
 * done here. Their outcomes only arrive as the effects this function receives.
 */
package com.torletor.platform.coupons.allcoupons

internal class AllCouponsReducer : (AllCouponsStore.Effect, AllCouponsStore.State) -> AllCouponsStore.State {

    override fun invoke(
        effect: AllCouponsStore.Effect,
        state: AllCouponsStore.State
    ): AllCouponsStore.State {

        // Captured before the when. State is not changed in between, so later uses of
        // state.receiptCoupons refer to this same list.
        val receiptCoupons = state.receiptCoupons
        val chipsState = state.chipsState

        // The when is used as an expression with no else, so the compiler requires a branch for
        // every effect type. Navigation, lifecycle and Idle return the same state instance.
        // ShowFloatingError, DeeplinkError and ShowOnlyBirthdayCoupon return an equal copy, so the
        // content does not change.
        return when (effect) {
            is AllCouponsStore.Effect.Coupons -> when (effect) {
                is AllCouponsStore.Effect.Coupons.ActivationClick -> state

                is AllCouponsStore.Effect.Coupons.ActivationStart -> {
                    state.copy(
                        receiptCoupons = receiptCoupons.map {
                            // Coupons are matched by uniqueIdentifier against the one nested in
                            // the effect's receipt. For example, with coupons A and B and a
                            // receipt for B, only B gets activatingInProgress = true, and A is
                            // returned as the same object.
                            if (effect.receipt?.receipt?.uniqueIdentifier == it.uniqueIdentifier) {
                                it.copy(activatingInProgress = true)
                            } else it
                        }
                    )
                }

                is AllCouponsStore.Effect.Coupons.ActivationSuccess -> {
                    // Matches by the identifier carried directly on the effect. Only the
                    // in-progress flag is cleared, so this reducer records no activated status
                    // itself.
                    state.copy(
                        receiptCoupons = state.receiptCoupons.map { coupon ->
                            if (effect.uniqueIdentifier == coupon.uniqueIdentifier)
                                coupon.copy(activatingInProgress = false)
                            else coupon
                        }
                    )
                }

                is AllCouponsStore.Effect.Coupons.ActivationError -> {
                    // Identical to the success branch. The failure itself is not kept in state.
                    state.copy(
                        receiptCoupons = state.receiptCoupons.map { coupon ->
                            if (effect.uniqueIdentifier == coupon.uniqueIdentifier)
                                coupon.copy(activatingInProgress = false)
                            else coupon
                        }
                    )
                }

                is AllCouponsStore.Effect.Coupons.Error -> {
                    // A load failure ends loading and stores the error. Coupon lists already in
                    // state are kept.
                    state.copy(
                        isLoading = false,
                        fullScreenError = effect.error
                    )
                }
                // Only the loading flag is raised. A previous fullScreenError stays until
                // CouponsFetched clears it or a new Error replaces it.
                AllCouponsStore.Effect.Coupons.GetCoupons -> {
                    state.copy(
                        isLoading = true
                    )
                }
                is AllCouponsStore.Effect.Coupons.CouponsFetched -> {
                    // A chip choice is required only when no type was preselected. For example, a
                    // null preselectedType gives recalculateSelectedType = true.
                    state.copy(
                        chipsState = chipsState.copy(recalculateSelectedType = effect.preselectedType == null),
                        receiptCoupons = effect.receiptCoupons,
                        scratchCards = effect.scratchCards,
                        promoCodes = effect.promoCodes,
                        lentaGameOffers = effect.lentaGameOffers,
                        isLoading = false,
                        fullScreenError = null,
                        preselectedType = effect.preselectedType
                    )
                }

                is AllCouponsStore.Effect.Coupons.OnCouponTypeAutoDetect -> {
                    // Auto-detection changes only the selected chip. Unlike a user selection, it
                    // leaves preselectedType and the scroll target alone.
                    state.copy(
                        chipsState = chipsState.copy(selectedCouponType = effect.selectedCouponType)
                    )
                }

                is AllCouponsStore.Effect.Coupons.OnCouponTypeSelect -> {
                    // A manual selection sets a scroll target and drops preselectedType. For
                    // example, scrollToIndex 2 leaves programScrollToIndex = 2 until
                    // OnCouponTypeFinishSelection resets it to null.
                    state.copy(
                        chipsState = chipsState.copy(selectedCouponType = effect.selectedCouponType),
                        programScrollToIndex = effect.scrollToIndex,
                        preselectedType = null
                    )
                }

                // Resets the scroll target so the index from the last selection does not carry
                // into later states.
                AllCouponsStore.Effect.Coupons.OnCouponTypeFinishSelection -> {
                    state.copy(programScrollToIndex = null)
                }

                is AllCouponsStore.Effect.Coupons.OnReceiptCouponChanged -> {
                    // The Changed effects each replace a whole collection with the list they
                    // carry. The activation branches, by contrast, edit single entries. Loading
                    // and error fields are untouched.
                    state.copy(
                        receiptCoupons = effect.receiptCoupons
                    )
                }

                is AllCouponsStore.Effect.Coupons.OnPromocodesChanged -> {
                    state.copy(
                        promoCodes = effect.promoCodes
                    )
                }

                is AllCouponsStore.Effect.Coupons.OnScratchCardsChanged -> {
                    state.copy(
                        scratchCards = effect.scratchCards
                    )
                }

                is AllCouponsStore.Effect.Coupons.OnLentaGameOffersChanged -> {
                    state.copy(
                        lentaGameOffers = effect.lentaGameOffers
                    )
                }

                is AllCouponsStore.Effect.Coupons.OnCarouselScrolled -> state

                is AllCouponsStore.Effect.Coupons.ShowOnlyBirthdayCoupon -> state.copy()

                is AllCouponsStore.Effect.Coupons.RecalculateSelectedType -> state.copy(
                    chipsState = chipsState.copy(recalculateSelectedType = effect.required)
                )
            }

            is AllCouponsStore.Effect.Navigation,
            is AllCouponsStore.Effect.Lifecycle,
            AllCouponsStore.Effect.Idle -> state

            is AllCouponsStore.Effect.ShowFloatingError -> state.copy()

            is AllCouponsStore.Effect.DeeplinkError -> state.copy()

            is AllCouponsStore.Effect.DeliveryTypeFetched -> state.copy(
                deliveryType = effect.deliveryType
            )
        }
    }
}
