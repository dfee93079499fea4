/*
 * Handles each GetInfo intent by looking up the cart and emitting navigation-button effects:
 * StartLoad first, then Success. A failed lookup still yields Success with Basket(0). A successful
 * one updates the cart cache, notifies auto-import and initialises stamps before the converted
 * basket is emitted.
 */
package com.torletor.platform.startpage.startpage.mvi.middleware

import com.torletor.platform.cart.AppStartAutoImport
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartLookupRepository
import com.torletor.platform.cart.CartPageView
import com.torletor.platform.cart.StampsRepository
import com.torletor.platform.entity.startpage.Basket
import com.torletor.platform.health.generateHealthInfo
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.platform.startpage.startpage.mvi.StartPageState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow

internal class CartLookupMiddleware(
    private val cartLookupRepository: CartLookupRepository,
    private val cartCache: CartCache,
    private val stampsRepository: StampsRepository,
    private val appStartAutoImport: AppStartAutoImport,
) : (Flow<Any>, Flow<StartPageState>) -> Flow<StartPageEffect> {
    override fun invoke(
        intents: Flow<Any>,
        states: Flow<StartPageState>,
    ): Flow<StartPageEffect> {
        return intents.filterIsInstance<StartPageEffect.NavigationButtons.GetInfo>()
            .flatMapConcat {
                flow {
                    emit(StartPageEffect.NavigationButtons.StartLoad)
                    // A non-null request selects CartPageView.BASKET for the lookup and is later
                    // passed to onLookupSuccess.
                    val autoImportRequest = appStartAutoImport.request()
                    val cartHealth = generateHealthInfo()
                    when (
                        val cartLookup = cartLookupRepository.cartLookup(
                            cartHealth,
                            cartPageView = if (autoImportRequest != null) CartPageView.BASKET else null,
                        )
                    ) {
                        is NetworkResult.Error -> {
                            val error = cartLookup.error
                            // On error the buttons still receive Success, with Basket(0), and no
                            // error effect is emitted.
                            emit(StartPageEffect.NavigationButtons.Success(Basket(0)))
                        }

                        is NetworkResult.Success -> {
                            val cart = cartLookup.data
                            // The cache takes the new cart and goods but keeps its current items,
                            // read back from itself.
                            cartCache.update(cart.cart, cartCache.getCartItems(), cart.goods)
                            appStartAutoImport.onLookupSuccess(autoImportRequest, cart)
                            stampsRepository.initStamps()
                            // An exception in the cache, auto-import or stamps steps ends the flow
                            // before this emit.
                            emit(StartPageEffect.NavigationButtons.Success(cart.cart.toBasket()))
                        }
                    }
                }
            }
    }
}
