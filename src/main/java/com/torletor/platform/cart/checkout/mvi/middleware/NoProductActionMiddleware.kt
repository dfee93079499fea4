/*
 * Loads the no-product action choices when checkout asks for them and turns them into a NoGoods
 * result effect. Each StartLoadNoProductActions effect starts a load, and a newer one cancels a
 * load still running; all other effects are dropped from the output. A load reads the checkout
 * state once, builds a logging key from cart, user and delivery data, and fetches the server
 * config. It then picks the selected action, which is saved to the checkout state repository
 * before the effect is emitted.
 */
package com.torletor.platform.cart.checkout.mvi.middleware

import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.LentaLogger
import com.lansatec.core.log.Screens
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.NoProductAction
import com.torletor.platform.cart.NoProductLocalCartRepository
import com.torletor.platform.cart.analytics.toAnalyticsNaming
import com.torletor.platform.cart.analytics.toCheckoutStepSource
import com.torletor.platform.cart.android.NoProductRepository
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.mvi.CheckoutState
import com.torletor.platform.cart.repository.CheckoutStateRepository
import com.torletor.platform.health.generateHealthInfo
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.services.api.addresses.currentDeliveryType
import com.torletor.platform.user.CachedUserRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class NoProductActionMiddleware(
    private val noProductLocalCartRepository: NoProductLocalCartRepository,
    private val noProductRepository: NoProductRepository,
    private val logger: LentaLogger,
    private val cartCache: CartCache,
    private val cachedUserRepository: CachedUserRepository,
    private val addressesService: AddressesService,
    private val checkoutStateRepository: CheckoutStateRepository
) : (
    Flow<CheckoutEffect>,
    Flow<CheckoutState>
) -> Flow<CheckoutEffect> {

    /**
     * The returned flow emits only NoGoods effects.
     */
    override fun invoke(
        actions: Flow<CheckoutEffect>,
        states: Flow<CheckoutState>
    ): Flow<CheckoutEffect> {
        return actions
            .filterIsInstance<CheckoutEffect.LoadResult.StartLoadNoProductActions>()
            .transformLatest {
                emitAll(flow {
                    val info = generateHealthInfo()
                    // Takes a single snapshot of the current state, which is used only to name the
                    // analytics step.
                    val currState = states.first()
                    val cartId = cartCache.getCart()?.id
                    // A missing user or card number gives an empty string instead of null in the
                    // log key.
                    val userCard = cachedUserRepository.user()?.cardNumber ?: ""
                    val deliveryType = addressesService.currentDeliveryType().name
                    val analyticsFragment = toAnalyticsNaming(currState.currentStep.toCheckoutStepSource())
                    val logMasterKey = Screens.CheckoutScreen(deliveryType, cartId, userCard, analyticsFragment)

                    // A network error is logged under the checkout key and treated as an empty
                    // config list, so selection can still use a locally stored action.
                    val goods = when (val response = noProductRepository.noProductAction(info)) {
                        is NetworkResult.Error -> {
                            logger.logError(response.error, logMasterKey, owningTeam = ErrorOwningTeam.CH, throwable = response.originalThrowable)
                            emptyList<NoProductAction>()
                        }
                        is NetworkResult.Success -> response.data
                    }

                    // A locally stored action wins over the first one from the server config
                    val noProductAction = try {
                        // If there is no local action and the config list is empty, requireNotNull
                        // throws, and the catch below handles it.
                        noProductLocalCartRepository.noProductAction()
                            ?: requireNotNull(goods.firstOrNull()) { "Empty No product action" }
                    } catch (e: Exception) {
                        logger.logError(e)
                        // Ends this load without emitting anything, so the state repository keeps
                        // its earlier value.
                        return@flow
                    }

                    // Saved before emitting, so code reacting to NoGoods can already read the
                    // chosen action here.
                    checkoutStateRepository.noProductAction = noProductAction

                    emit(
                        CheckoutEffect.LoadResult.NoGoods(
                            selectedNoProductAction = noProductAction,
                            configNoProductActions = goods
                        )
                    )
                })
            }
    }
}
