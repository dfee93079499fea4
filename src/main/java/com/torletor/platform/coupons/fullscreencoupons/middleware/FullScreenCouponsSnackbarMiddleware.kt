/*
 * Turns effects from the full-screen coupons screen into global snackbars and emits nothing else.
 * The middleware is a function from the effect and state flows to a flow that never emits, so its
 * only purpose is its side effects. Each effect goes through onEach, where a when picks the
 * snackbar; most failures run their error through the formatter and become a common-error
 * snackbar. The state flow is read only for cart sync failures, to check the lifecycle. Every
 * display goes through one private helper to the shared notificator.
 */
package com.torletor.platform.coupons.fullscreencoupons.middleware

import com.torletor.platform.cart.effect.GoodsOperationResultEffect
import com.torletor.platform.coupons.CouponsGlobalSnackbar
import com.torletor.platform.coupons.fullscreencoupons.FullScreenCouponDataSourceAnalytics
import com.torletor.platform.coupons.fullscreencoupons.FullScreenCouponsArguments
import com.torletor.platform.coupons.fullscreencoupons.FullScreenCouponsState
import com.torletor.platform.coupons.fullscreencoupons.effects.FullScreenCouponsEffect
import com.torletor.platform.coupons.fullscreencoupons.effects.NavigationEffect
import com.torletor.platform.favorites.FavoritesResult
import com.torletor.platform.listing.android.ListingErrorTextFormatter
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.view.state.LifecycleState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.onEach

/**
 * The formatter turns errors into snackbar text, and the arguments supply the source screen that
 * the delete-coupon snackbar depends on.
 */
internal class FullScreenCouponsSnackbarMiddleware(
    private val globalSnackbarNotificator: GlobalSnackbarNotificator,
    private val errorTextFormatter: ListingErrorTextFormatter,
    private val arguments: FullScreenCouponsArguments
) : (Flow<FullScreenCouponsEffect>, Flow<FullScreenCouponsState>) -> Flow<Nothing> {

    /**
     * Nothing runs until the returned flow is collected; collecting it is what consumes the
     * effects.
     */
    override fun invoke(
        effects: Flow<FullScreenCouponsEffect>,
        states: Flow<FullScreenCouponsState>
    ): Flow<Nothing> {
        // Effects are handled one at a time in arrival order, and because showSnackbar suspends,
        // the next effect waits until the notificator call returns.
        return effects.onEach { effect ->
            when (effect) {
                is FullScreenCouponsEffect.CouponAction.Fail -> {
                    showSnackbar(
                        CouponsGlobalSnackbar.CouponsCommonError(
                            errorTextFormatter.getSnackbarErrorText(
                                effect.error
                            )
                        )
                    )
                }
                is FullScreenCouponsEffect.CouponHide.Fail -> {
                    // Hiding a coupon fails with the same common-error snackbar as a failed coupon
                    // action, so the user cannot tell the two apart.
                    showSnackbar(
                        CouponsGlobalSnackbar.CouponsCommonError(
                            errorTextFormatter.getSnackbarErrorText(effect.error)
                        )
                    )
                }
                is FullScreenCouponsEffect.GoodsOperationResult -> {
                    // Only a cart sync failure can produce a snackbar; every other goods operation
                    // result is ignored here.
                    when (val result = effect.result) {
                        is GoodsOperationResultEffect.CartSyncFailed -> {
                            // Cart sync errors are shown only while the screen is resumed
                            if (states.first().lifecycleState == LifecycleState.RESUMED) {
                                // The state flow is read fresh for each such failure, and its
                                // first value decides; if the screen is not resumed, the error is
                                // dropped without being queued.
                                showSnackbar(
                                    CouponsGlobalSnackbar.CouponsCommonError(
                                        errorTextFormatter.getSnackbarErrorText(result.error)
                                    )
                                )
                            }
                        }
                        else -> Unit
                    }
                }

                // The flag is true only when the source screen is CARD; opened from any other
                // source, the snackbar gets false.
                NavigationEffect.ShowDeleteCouponSnackbar -> showSnackbar(
                    CouponsGlobalSnackbar.DeleteCoupon(arguments.sourceScreen == FullScreenCouponDataSourceAnalytics.CARD)
                )

                is FullScreenCouponsEffect.SkusEffect.FirstPage.RequestError -> {
                    // First-page and next-page load errors both fall back to the same generic
                    // snackbar.
                    showSnackbar(
                        CouponsGlobalSnackbar.CouponsCommonError(
                            errorTextFormatter.getSnackbarErrorText(effect.error)
                        )
                    )
                }

                is FullScreenCouponsEffect.SkusEffect.NextPage.RequestError -> {
                    showSnackbar(
                        CouponsGlobalSnackbar.CouponsCommonError(
                            errorTextFormatter.getSnackbarErrorText(effect.error)
                        )
                    )
                }
                // This and the stamps error are matched by equality and carry no error, so their
                // snackbars have fixed content.
                FullScreenCouponsEffect.CopyCodeSuccess -> {
                    showSnackbar(CouponsGlobalSnackbar.SuccessCopy)
                }

                FullScreenCouponsEffect.Stamps.StartGoodsOperationStampsError -> {
                    showSnackbar(CouponsGlobalSnackbar.NotEnoughStamps)
                }

                is FullScreenCouponsEffect.Favorites.OnResult -> {
                    // Success and Accepted do nothing; only a Fail result has an error to format
                    // into a snackbar.
                    when (val result = effect.favoritesResult) {
                        is FavoritesResult.Success -> Unit
                        is FavoritesResult.Accepted -> Unit
                        is FavoritesResult.Fail -> showSnackbar(
                            CouponsGlobalSnackbar.CouponsCommonError(
                                errorTextFormatter.getSnackbarErrorText(result.error)
                            )
                        )
                    }
                }
                else -> Unit
            }
            // Effects are only consumed for snackbars; no new effects are emitted
        }.flatMapMerge { emptyFlow<Nothing>() }
    }

    /**
     * All snackbars funnel through here, so a change to how they are shown needs to be made in
     * this one place.
     */
    private suspend fun showSnackbar(snackbar: CouponsGlobalSnackbar) {
        globalSnackbarNotificator.showSnackbar(snackbar)
    }
}
