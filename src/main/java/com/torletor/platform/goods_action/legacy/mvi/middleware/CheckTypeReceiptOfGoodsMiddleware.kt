/*
 * Turns each request to check how goods will be received into a navigation effect, based on the
 * user's saved addresses or stores. The effect stream is narrowed to that request type. For each
 * request, authorization is read once from the current state, and checkType sends the work to one
 * of two lookup extensions. Those extensions emit into the collector of an inner flow. Any
 * exception during this is logged and yields no effect for that request.
 */
package com.torletor.platform.goods_action.legacy.mvi.middleware

import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailEffect
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailState
import com.torletor.platform.main.analytics.MainAnalytics
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.receivemethod.myadresses.MyAddressesPreselectedTab
import com.torletor.platform.services.api.addresses.AddressesService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

/**
 * Acts as a middleware function: it takes the effect and state streams and returns only the
 * effects it produces itself.
 */
class CheckTypeReceiptOfGoodsMiddleware(
    private val addressesService: AddressesService,
    private val logger: LentaLogger,
    private val mainAnalytics: MainAnalytics,
) : Function2<Flow<ActionDetailEffect>, Flow<ActionDetailState>, Flow<ActionDetailEffect>> {

    override fun invoke(
        effects: Flow<ActionDetailEffect>,
        states: Flow<ActionDetailState>,
    ): Flow<ActionDetailEffect> {
        return effects
            .filterIsInstance<ActionDetailEffect.CheckTypeReceiptOfGoods>()
            .transformLatest { effect ->
                emitAll(flow {
                    try {
                        // Takes a single snapshot of the state at the moment of the request; later
                        // changes to authorization do not affect this check.
                        val isAuthorized = states.first().isAuthorized
                        checkType(effect.deliveryType, isAuthorized, this)
                    } catch (e: Throwable) {
                        logger.logError(e)
                    }
                })
            }
    }

    private suspend fun checkType(
        deliveryType: DeliveryType,
        isAuthorized: Boolean,
        collector: FlowCollector<ActionDetailEffect>,
    ) {
        // Delivery uses the user's addresses with the DELIVERY tab, while pickup and shop share
        // the store lookup with the PICKUP tab. Analytics is recorded only after the lookup and
        // any emit return.
        when (deliveryType) {
            DeliveryType.delivery -> {
                collector.addressForDelivery(isAuthorized)
                mainAnalytics.chooseAddressPressed()
            }
            DeliveryType.pickup, DeliveryType.shop -> {
                collector.addressForPickUp(isAuthorized)
                mainAnalytics.chooseStorePressed()
            }
        }
    }

    /**
     * Outcomes: success with a non-empty list for an authorized user leads to the address list,
     * success with an empty list or an unauthorized user emits nothing, and an error leads to the
     * map picker.
     */
    suspend fun FlowCollector<ActionDetailEffect>.addressForDelivery(isAuthorized: Boolean) {
        when (val result = addressesService.searchUserAddresses()) {
            is NetworkResult.Success<*, *> -> {

                // If the data is not a List, the cast throws, and the exception is caught and
                // logged in invoke.
                if ((result.data as List<*>).isNotEmpty() && isAuthorized) {
                    emit(
                        ActionDetailEffect.Navigation.ToMyAddresses(
                            deliveryType = MyAddressesPreselectedTab.DELIVERY,
                        )
                    )
                }
            }
            is NetworkResult.Error<*, *> -> {
                result.error as BaseNetworkError

                emit(
                    ActionDetailEffect.Navigation.ToSelectOnMap(
                        deliveryType = MyAddressesPreselectedTab.DELIVERY,
                    )
                )
            }
        }
    }

    /**
     * Works the same way as addressForDelivery but queries stores and preselects the PICKUP tab.
     */
    suspend fun FlowCollector<ActionDetailEffect>.addressForPickUp(isAuthorized: Boolean) {
        when (val result = addressesService.searchUserStores()) {
            is NetworkResult.Success<*, *> -> {

                if ((result.data as List<*>).isNotEmpty() && isAuthorized) {
                    emit(
                        ActionDetailEffect.Navigation.ToMyAddresses(
                            deliveryType = MyAddressesPreselectedTab.PICKUP,
                        )
                    )
                }
            }
            is NetworkResult.Error<*, *> -> {
                result.error as BaseNetworkError

                emit(
                    ActionDetailEffect.Navigation.ToSelectOnMap(
                        deliveryType = MyAddressesPreselectedTab.PICKUP,
                    )
                )
            }
        }
    }
}
