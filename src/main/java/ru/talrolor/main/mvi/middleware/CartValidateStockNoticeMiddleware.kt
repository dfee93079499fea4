/*
 * Shows a stock-validation snackbar when the cart repository delivers a successful result whose
 * cart has a validation-exception notice. The actions and state flows passed in are ignored. The
 * returned flow carries no values, so it exists only for this side effect while it is collected.
 */
package ru.talrolor.main.mvi.middleware

import com.torletor.platform.cart.CartGlobalSnackbar
import com.torletor.platform.cart.CartRepository
import com.torletor.platform.cart.GoodsOperationResult
import com.torletor.platform.cart.entity.CartNotice
import com.torletor.platform.cart.entity.isCartExceptionValidate
import com.torletor.platform.notify.GlobalSnackbarNotificator

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.mapNotNull

class CartValidateStockNoticeMiddleware(
    private val cartRepository: CartRepository,
    private val notificator: GlobalSnackbarNotificator
) : (Flow<Any?>, Flow<Any?>) -> Flow<Nothing> {

    override fun invoke(actions: Flow<Any?>, state: Flow<Any?>): Flow<Nothing> {
        // Consecutive successes are deduplicated by the identity hash of their cart object, so the
        // same instance delivered again shows no second snackbar, while a new instance with equal
        // contents does.
        return cartRepository.cartFlow()
            .filterIsInstance<GoodsOperationResult.Success>()
            .distinctUntilChangedBy { success -> System.identityHashCode(success.cart) }
            .mapNotNull { success ->
                success.cart?.cartNotices?.cartNoticeList?.firstOrNull(CartNotice::isCartExceptionValidate)
            }
            .flatMapLatest { validateNotice ->
                notificator.showSnackbar(CartGlobalSnackbar.CartValidateStock(validateNotice.description))
                // The snackbar call is the only effect, and the empty flow keeps the output empty.
                emptyFlow()
            }
    }
}
