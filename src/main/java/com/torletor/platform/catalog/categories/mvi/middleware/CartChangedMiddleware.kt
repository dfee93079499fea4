/*
 * Shows a cart validation notice once as a snackbar when the categories screen initialises or
 * reloads. Each trigger reads the cached cart and checks the shared ShownCartNotices record.
 * Marking happens in the same step as the check, so a notice already recorded is never shown
 * again.
 */
package com.torletor.platform.catalog.categories.mvi.middleware

import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.ShownCartNotices
import com.torletor.platform.cart.entity.isCartExceptionValidate
import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesEffect
import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class CartChangedMiddleware(
    private val cartCache: CartCache,
    private val shownCartNotices: ShownCartNotices
) : (Flow<GoodsCategoriesEffect>, Flow<GoodsCategoriesState>) -> Flow<GoodsCategoriesEffect> {

    override fun invoke(
        actions: Flow<GoodsCategoriesEffect>,
        state: Flow<GoodsCategoriesState>
    ): Flow<GoodsCategoriesEffect> {
        return actions
            .filter {
                // Every other effect type is ignored here.
                it is GoodsCategoriesEffect.Init || it is GoodsCategoriesEffect.LoadCategories
            }
            .transformLatest {
                emitAll(
                    flow {
                        val cart = cartCache.getCart()
                        cart
                            ?.cartNotices
                            ?.cartNoticeList
                            ?.firstOrNull { it.isCartExceptionValidate() }
                            ?.takeIf { cartNotice ->
                                // Skip notices that were already shown
                                synchronized(shownCartNotices) {
                                    // Notices match on both exception class and description, so
                                    // the same text with another class counts as new.
                                    val notShown = !shownCartNotices.shownMessages.contains(
                                        ShownCartNotices.Message(cartNotice.exceptionClass, cartNotice.description)
                                    )
                                    // The lock makes check and mark one step, so two concurrent
                                    // checks cannot both emit the same notice.
                                    if (notShown) shownCartNotices.mark(cartNotice)
                                    notShown
                                }
                            }
                            ?.let { emit(GoodsCategoriesEffect.SnackbarInfoShow(it.description)) }
                    }
                )
            }
    }
}
