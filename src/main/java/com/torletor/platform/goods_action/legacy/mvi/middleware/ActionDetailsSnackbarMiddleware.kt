/*
 * Turns failure effects of the action-detail screen into global snackbars and never emits effects
 * of its own. Each incoming effect runs through an if-else chain inside transform. A stamps error
 * shows a fixed not-enough-stamps snackbar. Failed favorites results, cart sync failures and
 * next-page request errors show a general error snackbar, with text the listing formatter builds
 * from the error they carry. Every other effect is dropped, and the state flow is never read.
 */
package com.torletor.platform.goods_action.legacy.mvi.middleware

import com.torletor.platform.cart.effect.GoodsOperationResultEffect
import com.torletor.platform.favorites.FavoritesResult
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailEffect
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailState
import com.torletor.platform.listing.android.ListingErrorTextFormatter
import com.torletor.platform.main.MainGlobalSnackBar
import com.torletor.platform.mvi.Middleware
import com.torletor.platform.notify.GlobalSnackbarNotificator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.transform

internal class ActionDetailsSnackbarMiddleware(
    private val globalSnackbarNotificator: GlobalSnackbarNotificator,
    private val listingErrorTextFormatter: ListingErrorTextFormatter
) : Middleware<ActionDetailEffect, ActionDetailState> {

    /**
     * The transform block calls no emit, so the returned flow yields no values; collecting it only
     * drives the snackbar side effects.
     */
    @Suppress("BracesOnIfStatements")
    override fun invoke(
        effects: Flow<ActionDetailEffect>,
        state: Flow<ActionDetailState>
    ): Flow<ActionDetailEffect> = effects.filterIsInstance<ActionDetailEffect>()
        .transform {
            if (it is ActionDetailEffect.Stamps.StartGoodsOperationStampsError) {
                globalSnackbarNotificator.showSnackbar(MainGlobalSnackBar.ActionDetailStateStampsNotEnough)
            } else if (it is ActionDetailEffect.Favorites.OnResult && it.favoritesResult is FavoritesResult.Fail) {
                // Only a Fail result reaches here; successful favorites results fall through every
                // branch and show nothing.
                globalSnackbarNotificator.showSnackbar(
                    MainGlobalSnackBar.MainError(
                        listingErrorTextFormatter.getSnackbarErrorText(it.favoritesResult.error)
                    )
                )
            } else if (it is ActionDetailEffect.GoodsOperationResult && it.result is GoodsOperationResultEffect.CartSyncFailed) {
                globalSnackbarNotificator.showSnackbar(
                    MainGlobalSnackBar.MainError(
                        listingErrorTextFormatter.getSnackbarErrorText(it.result.error)
                    )
                )
            } else if (it is ActionDetailEffect.Items.NextPage.RequestError) {
                globalSnackbarNotificator.showSnackbar(
                    MainGlobalSnackBar.MainError(
                        listingErrorTextFormatter.getSnackbarErrorText(it.error)
                    )
                )
            }
        }
}
