/*
 * Turns a stream of screen effects into result effects for hiding the coupon currently shown on a
 * full-screen coupon screen. Only CouponHide.Hide actions pass the filter. For each one, the
 * current state is read once and the shown coupon is packed into a HideData, which holds a local
 * key and the server call parameters. hideCoupon then sends the request. On failure it reports an
 * analytics error and emits Fail; on success it deletes the coupon from the matching local
 * database and lets the adapter produce the result effect.
 */
package com.torletor.platform.coupons.fullscreencoupons.middleware

import com.lansatec.core.error.getStatusCodeForAnalyticsMethod
import com.torletor.platform.coupons.fullscreencoupons.FullScreenCouponsState
import com.torletor.platform.coupons.fullscreencoupons.effects.FullScreenCouponsEffect
import com.torletor.platform.coupons.fullscreencoupons.middleware.adapter.HideCouponAdapter
import com.torletor.platform.coupons.repository.CouponsRepository
import com.torletor.platform.coupons.repository.LentaGameOffersDatabaseRepository
import com.torletor.platform.coupons.repository.PromoCodeDatabaseRepository
import com.torletor.platform.coupons.repository.ReceiptCouponDatabaseRepository
import com.torletor.platform.coupons.repository.ScratchCardDatabaseRepository
import com.torletor.platform.entity.coupons.Coupon
import com.torletor.platform.entity.coupons.CouponType
import com.torletor.platform.entity.coupons.LentaGameOffer
import com.torletor.platform.entity.coupons.PromoCode
import com.torletor.platform.entity.coupons.ReceiptCoupon
import com.torletor.platform.entity.coupons.ScratchCard
import com.torletor.platform.entity.coupons.Subscription
import com.torletor.platform.netcliententity.NetworkResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Implemented as a function from an action flow and a state flow to an effect flow, so an instance
 * is called directly as a middleware. The four database repositories are touched only after a
 * successful server call.
 */
class HideCouponMiddleware<Effect, State>(
    private val adapter: HideCouponAdapter,
    private val couponsRepository: CouponsRepository,
    private val receiptCouponDatabaseRepository: ReceiptCouponDatabaseRepository,
    private val promoCodeDatabaseRepository: PromoCodeDatabaseRepository,
    private val scratchCardDatabaseRepository: ScratchCardDatabaseRepository,
    private val lentaGameOffersDatabaseRepository: LentaGameOffersDatabaseRepository
) : (Flow<FullScreenCouponsEffect>, Flow<FullScreenCouponsState>) -> Flow<FullScreenCouponsEffect> {

    /**
     * Each Hide action maps to exactly one output effect. Because map handles elements in order, a
     * second Hide is not processed until the first request and its local delete have finished.
     */
    override fun invoke(
        actionsFlow: Flow<FullScreenCouponsEffect>,
        stateFlow: Flow<FullScreenCouponsState>
    ): Flow<FullScreenCouponsEffect> =
        actionsFlow.filter { action -> action is FullScreenCouponsEffect.CouponHide.Hide }
            .map {
                // Suspends until stateFlow emits and uses that first value, so the coupon hidden
                // is the one in that snapshot rather than any later one.
                val data = stateFlow.first()
                // uniqueIdentifier becomes the key for the local delete, and ApiParams feed the
                // server call. PromoCode uses contentGuid for both its key and its promo id, while
                // LentaGameOffer uses contentGuid only as the promo id. Subscription fields are
                // nullable, so a missing subscription yields three empty strings. Adding a coupon
                // type requires a branch here and in both type checks in hideCoupon.
                val hideData = when (val coupon = data.couponState?.coupon) {
                    is ReceiptCoupon -> HideData(
                        coupon,
                        coupon.uniqueIdentifier,
                        HideData.ApiParams(
                            coupon.data.promo.offerType,
                            coupon.data.promo.idParam.orEmpty(),
                            coupon.data.promo.couponCode
                        )
                    )

                    is Subscription -> HideData(
                        coupon,
                        coupon.uniqueIdentifier,
                        HideData.ApiParams(
                            coupon.data.subscription?.offerType.orEmpty(),
                            coupon.data.subscription?.idParam.orEmpty(),
                            coupon.data.subscription?.promoCode.orEmpty()
                        )
                    )

                    is ScratchCard -> HideData(
                        coupon,
                        coupon.uniqueIdentifier,
                        HideData.ApiParams(
                            coupon.data.promo.offerType,
                            coupon.data.promo.idParam.orEmpty(),
                            coupon.data.promo.barcode
                        )
                    )

                    is PromoCode -> HideData(
                        coupon,
                        coupon.contentGuid,
                        HideData.ApiParams(
                            coupon.data.promo.offerType,
                            coupon.contentGuid,
                            coupon.data.promo.promoCode
                        )
                    )

                    is LentaGameOffer -> HideData(
                        coupon,
                        coupon.uniqueIdentifier,
                        HideData.ApiParams(
                            coupon.data.offer.offerType,
                            coupon.contentGuid,
                            coupon.data.offer.offerCode
                        )
                    )

                    // Nothing is shown, so there is no request and no local delete.
                    null -> null
                }

                if (hideData != null) {
                    hideCoupon(hideData)
                } else {
                    // Emitting Idle keeps the one-effect-per-action rule when there is nothing to
                    // hide.
                    FullScreenCouponsEffect.Idle
                }
            }

    /**
     * Makes the server call, then either logs the error and returns Fail or removes the local copy
     * and returns the adapter's effect. The local delete never runs when the server reports an
     * error.
     */
    private suspend fun hideCoupon(data: HideData): FullScreenCouponsEffect {
        // Arguments are positional in the repository's order: promoId, offerType, couponCode. This
        // differs from the field order of ApiParams, so reordering either side silently swaps
        // values.
        return when (val result = couponsRepository.hideCoupon(
            data.apiParams.promoId,
            data.apiParams.offerType,
            data.apiParams.couponCode
        )) {
            is NetworkResult.Error -> {
                // The Fail effect carries the network error unchanged. The also block only adds
                // analytics and still returns this same effect.
                FullScreenCouponsEffect.CouponHide.Fail(result.error)
                    .also {
                        // The analytics id does not always match the server id. For a PromoCode
                        // the request used contentGuid, but the event reports promo.idParam.
                        // Subscription values may be empty strings when its subscription data is
                        // null.
                        when (data.coupon) {
                            is ReceiptCoupon -> {
                                // The status code and error text are both derived from the same
                                // result.error, so the event matches the error carried in the Fail
                                // effect.
                                adapter.analytics.appCouponDeleteError(
                                    id = data.coupon.data.promo.idParam.orEmpty(),
                                    description = data.coupon.data.promo.subtitle.orEmpty(),
                                    type = CouponType.ReceiptCoupon.Receipt,
                                    statusCode = result.error.getStatusCodeForAnalyticsMethod(),
                                    errorText = adapter.errorTextFormatter
                                        .getSnackbarErrorText(result.error)
                                )
                            }

                            is Subscription -> {
                                adapter.analytics.appCouponDeleteError(
                                    id = data.coupon.data.subscription?.idParam.orEmpty(),
                                    description = data.coupon.data.subscription?.subtitle.orEmpty(),
                                    type = CouponType.Subscription,
                                    statusCode = result.error.getStatusCodeForAnalyticsMethod(),
                                    errorText = adapter.errorTextFormatter
                                        .getSnackbarErrorText(result.error)
                                )
                            }

                            is ScratchCard -> {
                                adapter.analytics.appCouponDeleteError(
                                    id = data.coupon.data.promo.idParam.orEmpty(),
                                    description = data.coupon.data.promo.subtitle.orEmpty(),
                                    type = CouponType.ScratchCards,
                                    statusCode = result.error.getStatusCodeForAnalyticsMethod(),
                                    errorText = adapter.errorTextFormatter
                                        .getSnackbarErrorText(result.error)
                                )
                            }

                            is PromoCode -> {
                                adapter.analytics.appCouponDeleteError(
                                    id = data.coupon.data.promo.idParam.orEmpty(),
                                    description = data.coupon.data.promo.subtitle.orEmpty(),
                                    type = CouponType.PromoCodes.PartnerPromoCodes,
                                    statusCode = result.error.getStatusCodeForAnalyticsMethod(),
                                    errorText = adapter.errorTextFormatter
                                        .getSnackbarErrorText(result.error)
                                )
                            }

                            is LentaGameOffer -> {
                                // LentaGameOffer fields are passed without orEmpty, since idParam
                                // and subtitle are used here as non-null strings.
                                adapter.analytics.appCouponDeleteError(
                                    id = data.coupon.data.offer.idParam,
                                    description = data.coupon.data.offer.subtitle,
                                    type = CouponType.LentaGameOffer,
                                    statusCode = result.error.getStatusCodeForAnalyticsMethod(),
                                    errorText = adapter.errorTextFormatter
                                        .getSnackbarErrorText(result.error)
                                )
                            }
                        }
                    }
            }

            is NetworkResult.Success -> {
                // A Subscription has no local table in this class, so only the server-side hide
                // applies to it.
                when (data.coupon) {
                    is PromoCode -> {
                        // For a PromoCode, uniqueIdentifier was set to contentGuid, which matches
                        // this delete's key.
                        promoCodeDatabaseRepository.deleteByContentGuid(data.uniqueIdentifier)
                    }

                    is ReceiptCoupon -> {
                        // uniqueIdentifier here is the ReceiptCoupon's own uniqueIdentifier and is
                        // passed as the coupon code key.
                        receiptCouponDatabaseRepository.deleteByCouponCode(data.uniqueIdentifier)
                    }

                    is ScratchCard -> {
                        // The ScratchCard's uniqueIdentifier is used as the barcode key. The
                        // server call, by contrast, received promo.barcode as couponCode.
                        scratchCardDatabaseRepository.deleteByBarcode(data.uniqueIdentifier)
                    }

                    is Subscription -> Unit

                    is LentaGameOffer -> {
                        lentaGameOffersDatabaseRepository.deleteByCode(data.uniqueIdentifier)
                    }
                }
                // Runs only after the local delete returns. The adapter's return value is the
                // effect emitted for this action.
                adapter.successCase(data)
            }
        }
    }

    /**
     * Links the coupon to its local key and its server parameters, so hideCoupon can branch on the
     * coupon type without reading state again.
     */
    data class HideData(
        val coupon: Coupon,
        val uniqueIdentifier: String,
        val apiParams: ApiParams
    ) {
        /**
         * Values sent to the server hide call. Empty strings stand in for absent nullable fields.
         */
        data class ApiParams(
            val offerType: String,
            val promoId: String,
            val couponCode: String
        )
    }
}
