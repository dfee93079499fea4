/*
 * Turns catalog category effects into global snackbars: a cart sync failure reported by the
 * selection carousel becomes a formatted error snackbar, and an info-show effect becomes a
 * cart-change snackbar. Nothing is emitted downstream, so these snackbars appear only while the
 * returned flow is being collected.
 */
package com.torletor.platform.catalog.categories.mvi.middleware

import com.torletor.platform.cart.effect.GoodsOperationResultEffect
import com.torletor.platform.catalog.CatalogGlobalSnackbar
import com.torletor.platform.catalog.categories.CategoriesErrorTextFormatter
import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesEffect
import com.torletor.platform.notify.GlobalSnackbarNotificator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow

class GoodsCategoriesSnackbarMiddleware(
    private val globalSnackbarNotificator: GlobalSnackbarNotificator,
    private val errorTextFormatter: CategoriesErrorTextFormatter
) : (Flow<Any>, Flow<Any>) -> Flow<Any> {

    /**
     * The side effects run inside the flow builder, so they start when the flow is collected and
     * stop when the collector cancels.
     */
    override fun invoke(actions: Flow<Any>, state: Flow<Any>): Flow<Any> = flow {
        actions.filterIsInstance<GoodsCategoriesEffect>().collect { effect ->
            when (effect) {
                is GoodsCategoriesEffect.SelectionCarousel.GoodsOperationResultFromSelectionCarousel -> {
                    // Only a CartSyncFailed result shows a snackbar; any other operation result is
                    // ignored.
                    when (val result = effect.result) {
                        is GoodsOperationResultEffect.CartSyncFailed -> {
                            val error = CatalogGlobalSnackbar.CatalogError(errorTextFormatter.getSnackbarErrorText(result.error))
                            globalSnackbarNotificator.showSnackbar(error)
                        }

                        else -> Unit
                    }
                }

                is GoodsCategoriesEffect.SnackbarInfoShow -> {
                    // The effect's description is passed through as is, without the error
                    // formatter.
                    val change = CatalogGlobalSnackbar.CartChange(effect.description)
                    globalSnackbarNotificator.showSnackbar(change)
                }

                else -> Unit
            }
        }
    }
}
