/*
 * Turns each cart lookup request in the home screen's effect stream into a network cart lookup and
 * the effects that follow from it. flatMapConcat handles requests one at a time, in arrival order.
 * A successful lookup may emit a snackbar and an edit-order bottom sheet, then refreshes the cart
 * cache, reports to the app-start import and initialises stamps. Errors emit nothing, and the
 * second input stream is never read.
 */
package com.torletor.platform.main.home.mvi.middleware

import com.torletor.platform.cart.AppStartAutoImport
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartLookupRepository
import com.torletor.platform.cart.CartPageView
import com.torletor.platform.cart.DoYouWantToEditOrderCache
import com.torletor.platform.cart.ShownCartNotices
import com.torletor.platform.cart.StampsRepository
import com.torletor.platform.cart.entity.isCartExceptionValidate
import com.torletor.platform.health.generateHealthInfo
import com.torletor.platform.main.home.mvi.effects.HomeEffect
import com.torletor.platform.main.home.mvi.effects.SnackbarEffect
import com.torletor.platform.netcliententity.NetworkResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow

internal class CartLookupMiddleware(
    private val cartLookupRepository: CartLookupRepository,
    private val cartCache: CartCache,
    private val stampsRepository: StampsRepository,
    private val doYouWantToEditOrderCache: DoYouWantToEditOrderCache,
    private val shownCartNotices: ShownCartNotices,
    private val appStartAutoImport: AppStartAutoImport,
) : (Flow<HomeEffect>, Flow<Any?>) -> Flow<Any> {

    override fun invoke(
        effects: Flow<HomeEffect>,
        others: Flow<Any?>,
    ): Flow<Any> =
        effects.filterIsInstance<HomeEffect.CartLookup>()
            .flatMapConcat {
                flow {
                    val healthInfo = generateHealthInfo()

                    val appStartImport = appStartAutoImport.request()
                    // Caching is off only when the cart cache is empty and no app-start import is
                    // pending, so an empty cache with a pending import still uses caching.
                    val useCaching = !cartCache.isEmpty() || appStartImport != null

                    when (
                        val cartLookupResult = cartLookupRepository.cartLookup(
                            healthInfo = healthInfo,
                            useCaching = useCaching,
                            cartPageView = if (!(appStartImport != null)) {
                                // No page view is sent without a pending import, and with one the
                                // lookup is tagged as the basket page.
                                null
                            } else CartPageView.BASKET,
                        )
                    ) {
                        is NetworkResult.Success -> {
                            with(cartLookupResult.data) {
                                // Only the first notice passing isCartExceptionValidate is marked
                                // as shown and becomes a snackbar with its description, and a
                                // missing cart or notice list gives no snackbar.
                                val snackbarEffectCartException = cart?.cartNotices?.cartNoticeList
                                    ?.firstOrNull { it.isCartExceptionValidate() }
                                    ?.let {
                                        shownCartNotices.mark(it)
                                        SnackbarEffect.SnackbarInfoShow(it.description)
                                    }
                                snackbarEffectCartException?.also {
                                    emit(it)
                                }

                                // Both conditions must hold: the order is being updated, and the
                                // edit-order cache still asks to be shown.
                                if (cart?.isOrderUpdating == true && doYouWantToEditOrderCache.isNeedToShow().value) {
                                    emit(HomeEffect.CheckEditingOrder.ShowBottomSheet)
                                }
                                // The cart and goods from the lookup are stored, while the cart
                                // items are taken from the cache itself.
                                cartCache.update(cart, cartCache.getCartItems(), goods)
                                appStartAutoImport.onLookupSuccess(
                                    imported = appStartImport,
                                    lookup = cartLookupResult.data,
                                )
                                // Stamps are initialised only after a successful lookup, as the
                                // last step.
                                stampsRepository.initStamps()
                            }
                        }

                        // A failed lookup is silently ignored.
                        is NetworkResult.Error -> Unit
                    }
                }
            }
}
