/*
 * Turns goods-details effects into global snackbars. It works as a middleware function that takes
 * the action stream and the state stream and returns a flow. Only GoodsDetailsEffect actions are
 * handled, each matched case by case: some always show a snackbar, others show one only when a
 * flag on the effect or the current state allows it. The returned flow never emits; it only calls
 * showSnackbar while it is being collected. Because flatMapLatest is used, a new effect cancels
 * any work still pending for the previous one.
 */
package com.torletor.platform.goods.details.mvi.middleware

import com.torletor.platform.cart.effect.GoodsOperationResultEffect
import com.torletor.platform.goods.GoodsGlobalSnackbar
import com.torletor.platform.goods.common.GoodsErrorTextFormatter
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsState
import com.torletor.platform.notify.GlobalSnackbarNotificator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * The two error sources are used for different cases: errorTextFormatter builds the text for
 * multicard reload errors, while the errorText lambda builds it for cart sync failures and comment
 * reaction failures.
 */
class GoodsDetailsSnackbarMiddleware(
    private val globalSnackbarNotificator: GlobalSnackbarNotificator,
    private val errorTextFormatter: GoodsErrorTextFormatter,
    private val errorText: (Throwable?) -> String,
) : (
    Flow<Any>,
    Flow<GoodsDetailsState>
) -> Flow<Any> {

    @Suppress("IMPLICIT_CAST_TO_ANY")
    override fun invoke(
        actions: Flow<Any>,
        states: Flow<GoodsDetailsState>,
    ): Flow<Any> = actions
        .filterIsInstance<GoodsDetailsEffect>()
        .flatMapLatest { action ->
            flow {
                // Takes one state snapshot per effect, even for branches that ignore it. first()
                // suspends until the state flow emits, so if states never emits, that effect shows
                // no snackbar.
                val state = states.first()
                when (action) {
                    is GoodsDetailsEffect.ToLastGoods -> {
                        globalSnackbarNotificator.showSnackbar(GoodsGlobalSnackbar.GoodsDetailsMulticartLoadError)
                    }
                    is GoodsDetailsEffect.MulticardEffects.MulticardReloadError -> {
                        globalSnackbarNotificator.showSnackbar(
                            snackbar = GoodsGlobalSnackbar.SnackbarError(
                                errorTextFormatter.getSnackbarErrorText(action.error)
                            )
                        )
                    }
                    is GoodsDetailsEffect.GoodsOperationResult -> {
                        val effect = action.result
                        // Only a cart sync failure produces a snackbar, using the throwable's
                        // text. Every other operation result is handled elsewhere or ignored.
                        if (effect is GoodsOperationResultEffect.CartSyncFailed) {
                            globalSnackbarNotificator.showSnackbar(
                                snackbar = GoodsGlobalSnackbar.SnackbarError(
                                    errorText.invoke(effect.throwable)
                                )
                            )
                        } else {
                            // do nothing
                        }
                    }
                    is GoodsDetailsEffect.Reload -> {
                        // The success snackbar depends on the state flag read above, not on the
                        // Reload effect itself.
                        if (state.needShowSuccessSnackbar) {
                            globalSnackbarNotificator.showSnackbar(GoodsGlobalSnackbar.GoodsDetailsMulticartLoadSuccess)
                        } else {
                            // do nothing
                        }
                    }
                    is GoodsDetailsEffect.Comment.Added -> {
                        globalSnackbarNotificator.showSnackbar(GoodsGlobalSnackbar.GoodsDetailsCommentAdded)
                    }
                    is GoodsDetailsEffect.Comment.ReactionFailed -> {
                        globalSnackbarNotificator.showSnackbar(
                            snackbar = GoodsGlobalSnackbar.SnackbarError(
                                errorText(action.error)
                            )
                        )
                    }
                    is GoodsDetailsEffect.DeliveryTypeFetched -> {
                        // A fetched delivery type shows nothing unless a change was requested.
                        // isDelivery() then picks between the delivery and pickup variants.
                        if (action.changeRequested) {
                            if (action.deliveryType.isDelivery()) {
                                globalSnackbarNotificator.showSnackbar(GoodsGlobalSnackbar.GoodsDetailsMissionChangedDelivery)
                            } else {
                                globalSnackbarNotificator.showSnackbar(GoodsGlobalSnackbar.GoodsDetailsMissionChangedPickup)
                            }
                        } else {
                            // do nothing
                        }
                    }
                    is GoodsDetailsEffect.StampsSelected -> {
                        // A missing current goods or count is treated as 0. For example, a count
                        // of 2 shows the delete-before-add snackbar, and 0 or null shows nothing.
                        // The snackbar gets an empty callback.
                        if ((state.currentLocalGoods?.goodsCount?.count ?: 0) > 0) {
                            globalSnackbarNotificator.showSnackbar(GoodsGlobalSnackbar.GoodsDetailsStampsDeleteBeforeAdd {})
                        } else {
                            // do nothing
                        }
                    }
                    is GoodsDetailsEffect.SnackbarReceived -> {
                        globalSnackbarNotificator.showSnackbar(GoodsGlobalSnackbar.GoodsDetailsReportSent)
                    }
                    is GoodsDetailsEffect.StartCurrentGoodsOperationStampsError -> {
                        // This effect maps straight to the not-enough-stamps snackbar and reads no
                        // data from the effect or the state.
                        globalSnackbarNotificator.showSnackbar(GoodsGlobalSnackbar.GoodsDetailsStampsNotEnough)
                    }
                    else -> {
                        // do nothing
                    }
                }
            }
        }
}
