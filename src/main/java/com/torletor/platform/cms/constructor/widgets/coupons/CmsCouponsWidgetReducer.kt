/*
 * Turns each coupons widget effect into a new immutable CmsCouponsWidgetState and never mutates
 * its input. Base effects go to the shared reduceBase. A coupons load sets a remote content phase
 * and picks the first non-empty group as the selection. Tab and scroll changes store a normalized
 * coupon type. Activation effects reach one receipt coupon through updateCoupons, which opens the
 * content phase, and then updateReceiptCouponAt, which replaces a single list entry. Navigation
 * and analytics effects return the state unchanged.
 */
package com.torletor.platform.cms.constructor.widgets.coupons

import com.torletor.platform.cms.constructor.core.base.DataMeta
import com.torletor.platform.cms.constructor.core.base.DataSource
import com.torletor.platform.cms.constructor.core.base.WidgetPhase
import com.torletor.platform.cms.constructor.core.base.contentPhaseOrNull
import com.torletor.platform.cms.constructor.core.base.reduceBase
import com.torletor.platform.cms.constructor.state.CouponsState
import com.torletor.platform.entity.coupons.CouponType
import com.torletor.platform.entity.coupons.CouponWrappers
import com.torletor.platform.entity.coupons.ReceiptCoupon

/**
 * Because it implements Function2, an instance is called directly as reducer(effect, state).
 */
class CmsCouponsWidgetReducer :
    Function2<CmsCouponsWidgetEffect, CmsCouponsWidgetState, CmsCouponsWidgetState> {

    override fun invoke(
        effect: CmsCouponsWidgetEffect,
        state: CmsCouponsWidgetState
    ): CmsCouponsWidgetState =
        when (effect) {

            is CmsCouponsWidgetEffect.Base ->
                state.reduceBase(effect.effect) as CmsCouponsWidgetState

            is CmsCouponsWidgetEffect.CouponsLoaded -> {
                val data = effect.data
                val coupons = data.coupons
                // The first non-empty coupon group becomes the selected one
                val selectedCouponType = when {
                    // With no coupons payload there is nothing to select, so the selection becomes
                    // null.
                    coupons == null -> null
                    // Non-partner promo codes count toward the receipt group. For example, null
                    // receiptCoupons with two non-partner codes still selects Receipt, the same
                    // value that normalized produces for those types.
                    !coupons.receiptCoupons.isNullOrEmpty() ||
                        coupons.promoCodes.nonPartnerPromoCodes.isNotEmpty() -> CouponType.ReceiptCoupon.Receipt
                    // The order of these checks sets the priority: if both game offers and scratch
                    // cards are present, LentaGameOffer wins.
                    coupons.lentaGameOffers.isNotEmpty() -> CouponType.LentaGameOffer
                    coupons.scratchCards.isNotEmpty() -> CouponType.ScratchCards
                    coupons.promoCodes.partnerPromoCodes.isNotEmpty() -> CouponType.PromoCodes.PartnerPromoCodes
                    else -> null
                }
                // The state is rebuilt rather than copied. Each load clears any error and replaces
                // the user's previous selection with the computed one.
                CmsCouponsWidgetState(
                    base = state.base.copy(
                        phase = WidgetPhase.Content(data, DataMeta(DataSource.REMOTE)),
                        error = null
                    ),
                    selectedCouponType = selectedCouponType
                )
            }

            is CmsCouponsWidgetEffect.Selection.ChangeCouponTypeOnTab -> state.copy(
                selectedCouponType = effect.couponType.normalized()
            )

            is CmsCouponsWidgetEffect.Selection.ChangeCouponTypeOnScroll -> state.copy(
                selectedCouponType = effect.couponType.normalized()
            )

            is CmsCouponsWidgetEffect.Activation.ActivateCoupon -> state.updateCoupons { coupons ->
                coupons.copy(
                    receiptCoupons = coupons.receiptCoupons.toggleActivationFor(
                        effect.uniqueIdentifier,
                        activated = true
                    )
                )
            }

            is CmsCouponsWidgetEffect.Activation.ActivationFailed -> state.updateCoupons { coupons ->
                coupons.copy(
                    receiptCoupons = coupons.receiptCoupons.toggleActivationFor(
                        effect.uniqueIdentifier,
                        activated = false
                    )
                )
            }

            is CmsCouponsWidgetEffect.Activation.Activated -> state.updateCoupons { coupons ->
                coupons.copy(
                    receiptCoupons = coupons.receiptCoupons.updateReceiptCouponAt(
                        effect.uniqueIdentifier
                    ) {
                        // The receipt is rebuilt with true as its fourth argument, keeping the
                        // other fields of the old receipt. The wrapper is created with false.
                        val receipt = it.receipt
                        CouponWrappers.Receipt(
                            ReceiptCoupon(
                                receipt.contentGuid,
                                receipt.webUrl,
                                receipt.isBirthdayCoupon,
                                true,
                                receipt.data,
                                receipt.selectionId
                            ),
                            false
                        )
                    }
                )
            }

            is CmsCouponsWidgetEffect.Navigation,
            is CmsCouponsWidgetEffect.Analytics -> state
        }

    /**
     * Receipt coupons and non-partner promo codes are both selected as [CouponType.ReceiptCoupon.Receipt].
     */
    private fun CouponType.normalized(): CouponType =
        if (this is CouponType.ReceiptCoupon || this is CouponType.PromoCodes.NonPartnerPromoCodes) {
            // Every ReceiptCoupon subtype becomes Receipt, so a tab or scroll selection matches
            // the value CouponsLoaded would pick.
            CouponType.ReceiptCoupon.Receipt
        } else {
            this
        }

    /**
     * Applies updater to the coupons inside the content phase and keeps the other data fields. It
     * returns the same state when the phase is not Content, and leaves coupons null when they are
     * null. An activation effect that arrives before content has loaded therefore changes nothing.
     */
    private fun CmsCouponsWidgetState.updateCoupons(
        updater: (CouponsState) -> CouponsState
    ): CmsCouponsWidgetState {
        val content = base.phase.contentPhaseOrNull() ?: return this
        val data = content.data
        return copy(
            base = base.copy(
                phase = content.copy(
                    data = data.copy(coupons = data.coupons?.let(updater))
                )
            )
        )
    }

    /**
     * ActivateCoupon passes true and ActivationFailed passes false, setting the
     * activatingInProgress flag on the matching receipt only.
     */
    private fun List<CouponWrappers.Receipt>?.toggleActivationFor(
        uniqueIdentifier: Any?,
        activated: Boolean
    ): List<CouponWrappers.Receipt>? =
        updateReceiptCouponAt(uniqueIdentifier) { it.copy(activatingInProgress = activated) }

    /**
     * Copy-on-write replacement of the first entry whose uniqueIdentifier equals the given one. A
     * null list stays null, and no match returns the same list instance. If identifiers repeat,
     * only the first match changes.
     */
    private fun List<CouponWrappers.Receipt>?.updateReceiptCouponAt(
        uniqueIdentifier: Any?,
        transform: (CouponWrappers.Receipt) -> CouponWrappers.Receipt
    ): List<CouponWrappers.Receipt>? {
        if (this == null) return null
        val index = indexOfFirst { it.uniqueIdentifier == uniqueIdentifier }
        if (index < 0) return this
        // Copying leaves the previous state's list untouched. For three receipts with a match at
        // index 1, the new list differs only at index 1.
        val list = ArrayList(this)
        list[index] = transform(list[index])
        return list
    }
}
