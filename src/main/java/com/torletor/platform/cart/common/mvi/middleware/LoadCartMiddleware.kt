/*
 * Loads the checkout cart each time a start-loading effect arrives and turns the outcome into
 * effects for the MVI store. For each such effect it reads one state snapshot and picks a delivery
 * interval, either cached in the state or fetched from the server. It then optionally modifies the
 * cart with that interval, looks the cart up, fetches and stores payment types, and emits result
 * and follow-up effects. The Adapter supplies every screen-specific decision: which effects start
 * a load, what state holds, and which effects to emit. Failures inside the main flow become logged
 * errors plus adapter error effects, while cancellation is always rethrown.
 */
package com.torletor.platform.cart.common.mvi.middleware

import com.lansatec.core.error.errors.BaseError
import com.lansatec.core.log.Screens
import com.torletor.kmp.receivemethod.data.UserAddress
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartLookupRepository
import com.torletor.platform.cart.NoProductAction
import com.torletor.platform.cart.analytics.CartAnalyticsSource
import com.torletor.platform.cart.analytics.toAnalyticsNaming
import com.torletor.platform.cart.android.CartCheckoutRepository
import com.torletor.platform.cart.android.CartCheckoutRepository.PaymentTypeResult
import com.torletor.platform.cart.android.PaymentMethodsRepository
import com.torletor.platform.cart.entity.Cart
import com.torletor.platform.cart.entity.CartNotices
import com.torletor.platform.cart.entity.DeliveryInterval
import com.torletor.platform.cart.entity.IntervalsMatchingScheme
import com.torletor.platform.cart.entity.areIntervalsMatching
import com.torletor.platform.cart.entity.order.flattenForCheckout
import com.torletor.platform.cart.repository.CheckoutStateRepository
import com.torletor.platform.health.HealthInfo
import com.torletor.platform.health.generateHealthInfo
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.payments.repository.PaymentAvailableRepository
import com.torletor.platform.receivemethod.entity.toIntervalRequestType
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.services.api.addresses.currentDeliveryType
import com.torletor.platform.useraddress.data.UserStore
import java.util.concurrent.CancellationException
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

/**
 * Works as a middleware function from the effect and state streams to a stream of new effects. The
 * generic Adapter keeps this loading sequence independent of any particular screen's Effect and
 * State types.
 */
class LoadCartMiddleware<Effect, State, StartLoadCart : Effect>(
    private val cartLookupRepository: CartLookupRepository,
    private val cartCheckoutRepository: CartCheckoutRepository,
    private val paymentAvailableRepository: PaymentAvailableRepository,
    private val paymentMethodsRepository: PaymentMethodsRepository,
    private val adapter: Adapter<Effect, State, StartLoadCart>,
    private val addressesService: AddressesService,
    private val cartCache: CartCache,
    private val checkoutStateRepository: CheckoutStateRepository
) : (Flow<Effect>, Flow<State>) -> Flow<Effect> {

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(effects: Flow<Effect>, states: Flow<State>): Flow<Effect> {
        // transformLatest cancels an unfinished load when a newer start effect passes the filter,
        // so only the latest request can emit its results.
        return adapter.effectFilter(effects).transformLatest { effect ->
            emitAll(
                flow {
                    // handle is an extension on the inner flow's collector, so every emit in the
                    // helpers goes straight into the output stream.
                    handle(effect = effect, states = states)
                }
            )
        }
    }

    private suspend fun FlowCollector<Effect>.handle(
        effect: StartLoadCart,
        states: Flow<State>
    ) {
        // Only the first state value is read; every later decision in this load uses this snapshot
        // even if the state changes meanwhile.
        val state = states.first()
        // The same health info is passed to every request of this load.
        val healthInfo = generateHealthInfo()
        // This runs before the try block, so a missing cart id throws out of the flow instead of
        // becoming error effects. The cache read and the delivery-type lookup below are likewise
        // outside the try.
        val oaId = checkoutStateRepository.cartId ?: error("Empty cartId")
        val cart = cartCache.getCart()
        val guid = cart?.userId?.toString()
        val zoneMethod = addressesService.currentDeliveryType().name

        try {
            val noProductAction = adapter.getNoProductAction(state)
            val isIntervalJumped = adapter.isIntervalJumped(state, effect)
            var selectedInterval = if (isIntervalJumped) {
                requestDeliveryIntervals(
                    state = state,
                    healthInfo = healthInfo,
                    effect = effect
                )
            } else {
                getCachedDeliveryInterval(state = state, effect = effect)
            }

            // A cached interval can be missing even when no jump was requested; in that case the
            // server is asked once. After a jump the request has already run, so a null result is
            // not retried.
            if (selectedInterval == null && !isIntervalJumped) {
                selectedInterval =
                    requestDeliveryIntervals(
                        state = state,
                        healthInfo = healthInfo,
                        effect = effect
                    )
            }

            // Stops with no result effects when no interval could be chosen, for example an empty
            // interval list or a search error that was already emitted as effects.
            if (selectedInterval == null) return
            if (adapter.skipCartModify(state, effect).not()) {
                // A failed cart modification is reported and stops the loading before the cart lookup
                try {
                    cartCheckoutRepository.cartModifyWithResult(
                        healthInfo,
                        selectedInterval.id,
                        noProductAction?.id,
                        isB2bUser = false,
                    )
                } catch (throwable: Throwable) {
                    // Cancellation must propagate so that transformLatest and the collector can
                    // stop this coroutine.
                    if (throwable is CancellationException) throw throwable

                    adapter.logError(state, zoneMethod, throwable)

                    val errorEffects = adapter.getErrorEffect(effect, throwable)
                    for (errorEffect in errorEffects) {
                        emit(errorEffect)
                    }
                    return
                }
            }

            // The analytics source is null when the adapter reports no current step.
            val source = adapter.getCurrentStepSource(state)?.let { toAnalyticsNaming(it) }

            cartLookup(
                state = state,
                effect = effect,
                zoneMethod = zoneMethod,
                oaId = oaId,
                guid = guid,
                source = source,
                selectedInterval = selectedInterval,
                healthInfo = healthInfo,
            )
        } catch (throwable: Throwable) {
            // Also receives exceptions thrown from requestDeliveryIntervals, cartLookup and the
            // payment search, so each of them ends as logError plus getErrorEffect.
            if (throwable is CancellationException) throw throwable

            adapter.logError(state, zoneMethod, throwable)

            val errorEffects = adapter.getErrorEffect(effect, throwable)
            for (errorEffect in errorEffects) {
                emit(errorEffect)
            }
        }
    }

    private suspend fun FlowCollector<Effect>.cartLookup(
        state: State,
        effect: StartLoadCart,
        zoneMethod: String,
        oaId: String,
        guid: String?,
        source: String?,
        selectedInterval: DeliveryInterval,
        healthInfo: HealthInfo
    ) {
        // The lookup runs with calculationDelivery set to false and a checkout screen tag built
        // from the delivery type, cart id, user id and analytics source.
        when (val result = cartLookupRepository.cartLookup(
            healthInfo = healthInfo,
            calculationDelivery = false,
            screen = Screens.CheckoutScreen(
                receivingMethod = zoneMethod,
                cartId = oaId,
                buyerId = guid,
                source = source
            )
        )) {
            is NetworkResult.Success -> {
                val networkModel = result.data
                val cart = networkModel.cart
                // The adapter decides whether the cart notices warrant an effect. A non-null
                // result is emitted first and later marks the result as having a notice.
                val validatedNotice = cart?.let {
                    adapter.validateCartNotice(it.cartNotices, effect)
                }
                if (validatedNotice != null) emit(validatedNotice)

                cart?.let {
                    // Stores the id returned by the server so that later loads use it.
                    adapter.updateCartId(it.id)
                }

                networkModel.cart?.let { cart ->
                    val selectedIntervalPosition =
                        adapter.getSelectedDeliveryIntervalPosition(state)
                    // Analytics receive the interval chosen earlier in this load and its position
                    // taken from the state snapshot.
                    adapter.submitShippingTimeAnalytics(
                        effect = effect,
                        state = state,
                        cart = cart,
                        interval = selectedInterval,
                        position = selectedIntervalPosition,
                        isIncreasedDemand = selectedInterval.isIncreasedDemand
                    )
                }

                // Payment types are fetched even when the response has no cart, because the null
                // check comes after this call.
                val paymentTypeResult = searchPaymentTypeResult(healthInfo)

                // Without a cart the load ends after the notice, id and analytics steps, with no
                // result or follow-up effects.
                val cartResult = networkModel.cart ?: return
                val isNotice = validatedNotice != null
                // A missing delivery store id or alias becomes an empty string.
                val resultEffects = adapter.getResultEffects(
                    effect = effect,
                    cart = cartResult,
                    selectedInterval = selectedInterval,
                    paymentTypeResult = paymentTypeResult,
                    state = state,
                    isNotice = isNotice,
                    cartId = cartResult.deliveryStoreId.orEmpty(),
                    cartName = cartResult.deliveryStoreAlias.orEmpty()
                )
                // All result effects are emitted before any follow-up effects.
                for (resultEffect in resultEffects) {
                    emit(resultEffect)
                }
                val followUpEffects = adapter.getFollowUpEffects(effect, cartResult, state)
                for (followUpEffect in followUpEffects) {
                    emit(followUpEffect)
                }
            }

            is NetworkResult.Error -> {
                // An error without an original throwable emits nothing and is not logged.
                result.originalThrowable?.let { throwable ->
                    adapter.logError(state = state, zoneMethod = zoneMethod, throwable = throwable)
                    val errorEffects = adapter.getErrorEffect(effect, throwable)
                    for (errorEffect in errorEffects) {
                        emit(errorEffect)
                    }
                }
            }
        }
    }

    private suspend fun FlowCollector<Effect>.requestDeliveryIntervals(
        state: State,
        healthInfo: HealthInfo,
        effect: StartLoadCart
    ): DeliveryInterval? {
        // The delivery type decides which id is sent: for pickup, the store id parsed as an Int,
        // where a non-numeric id gives null; otherwise, the delivery address id.
        val isPickup = addressesService.currentDeliveryType().toIntervalRequestType().isPickup()
        val cartId = if (isPickup) adapter.getPickupStore(state)?.id?.toIntOrNull() else null
        val addressId = if (isPickup.not()) adapter.getDeliveryAddress(state)?.id else null
        val requestType = addressesService.currentDeliveryType().toIntervalRequestType().name

        return when (val result = cartCheckoutRepository.userAddressDeliveryIntervalsSearchSyncedWithResult(
            addressId,
            cartId,
            healthInfo,
            requestType
        )) {
            is NetworkResult.Success -> {
                // The full flattened list is offered to the adapter for saving, as an ArrayList
                // copy, before one interval is picked.
                val flattenForCheckout = result.data.flattenForCheckout(isPickup = isPickup)
                adapter.getSaveDeliveryIntervalsEffect(ArrayList(flattenForCheckout))?.let { emit(it) }

                // Picks the interval that equals, or matches under the CHECKOUT scheme, the
                // interval already in the state, falling back to the first one. For example, with
                // state interval X and list [A, X], X is chosen; with no interval in the state, A
                // is chosen; with an empty list, the result is null.
                val selectedIntervalId = adapter.getDeliveryInterval(state)?.id
                flattenForCheckout.firstOrNull { item ->
                    (selectedIntervalId != null &&
                        (item.id == selectedIntervalId ||
                            areIntervalsMatching(
                                first = item.id,
                                second = selectedIntervalId,
                                scheme = IntervalsMatchingScheme.CHECKOUT
                            )))
                } ?: flattenForCheckout.firstOrNull()
            }

            is NetworkResult.Error -> {
                // If the adapter supplies error effects, they are emitted and null is returned.
                // Otherwise the original throwable, or an IllegalStateException carrying the
                // error, is thrown to handle's outer catch.
                val error = result.error
                val throwable = result.originalThrowable
                val errorEffects = adapter.getDeliveryIntervalsSearchErrorEffects(
                    error = error,
                    throwable = throwable,
                    effect = effect
                )
                if (errorEffects != null) {
                    for (errorEffect in errorEffects) {
                        emit(errorEffect)
                    }
                } else {
                    throw throwable ?: IllegalStateException("Empty delivery interval: $error")
                }
                return null
            }
        }
    }

    /**
     * When needLoad is true, the cache is ignored, and the null result makes handle request
     * intervals from the server.
     */
    private suspend fun getCachedDeliveryInterval(
        state: State,
        effect: StartLoadCart
    ) = if (adapter.needLoad(effect)) null else adapter.getDeliveryInterval(state)

    /**
     * Reads two payment availability flags, asks for payment types with Android Pay always off,
     * and saves the parsed methods into the repository before returning them.
     */
    private suspend fun searchPaymentTypeResult(
        healthInfo: HealthInfo
    ): PaymentTypeResult {
        val needCanPayOnline = paymentAvailableRepository.isSberOnlineAvailable()
        val isSbpAvailable = paymentAvailableRepository.isSbpEnabled()
        val paymentTypeResult = cartCheckoutRepository.paymentTypeSearchParsed(
            healthInfo = healthInfo,
            androidPayAvailable = false,
            sberOnlineAvailable = needCanPayOnline,
            isSbpEnabled = isSbpAvailable
        )
        paymentMethodsRepository.saveNetworkPaymentMethods(
            bindings = paymentTypeResult.bindings,
            actionsList = paymentTypeResult.actionsList,
            defaultPaymentType = paymentTypeResult.defaultPaymentType,
            fullActionsList = paymentTypeResult.fullPaymentActionList,
            paymentTypeNames = paymentTypeResult.paymentTypeNames
        )
        return paymentTypeResult
    }

    /**
     * Holds the per-screen logic; effectFilter selects and narrows the effects that start a load.
     */
    abstract class Adapter<Effect, State, StartLoadCart : Effect>(
        val effectFilter: (Flow<Effect>) -> Flow<StartLoadCart>
    ) {

        /**
         * Gives the position reported to shipping-time analytics.
         */
        abstract suspend fun getSelectedDeliveryIntervalPosition(state: State): Int

        /**
         * The id of the returned action, if any, is sent with the cart modification.
         */
        abstract suspend fun getNoProductAction(state: State): NoProductAction?

        abstract suspend fun getDeliveryAddress(state: State): UserAddress?

        abstract suspend fun getSaveDeliveryIntervalsEffect(list: ArrayList<DeliveryInterval>): Effect?

        abstract suspend fun getPickupStore(state: State): UserStore?

        abstract suspend fun getDeliveryInterval(state: State): DeliveryInterval?

        abstract fun getErrorEffect(effect: StartLoadCart, throwable: Throwable): List<Effect>

        /**
         * Converted to analytics naming for the lookup screen tag.
         */
        abstract fun getCurrentStepSource(state: State): CartAnalyticsSource?

        abstract fun skipCartModify(state: State, effect: StartLoadCart): Boolean

        /**
         * When true, the cached interval is skipped and intervals are always requested from the
         * server.
         */
        abstract fun isIntervalJumped(state: State, effect: StartLoadCart): Boolean

        abstract fun logError(state: State, zoneMethod: String, throwable: Throwable)

        /**
         * Returns null when the notices need no effect.
         */
        abstract fun validateCartNotice(it: CartNotices, effect: StartLoadCart): Effect?

        abstract fun updateCartId(id: String)

        abstract fun submitShippingTimeAnalytics(
            effect: Effect,
            state: State,
            cart: Cart,
            interval: DeliveryInterval,
            position: Int,
            isIncreasedDemand: Boolean?
        )

        /**
         * The default null makes interval search errors throw instead of emitting effects.
         */
        open fun getDeliveryIntervalsSearchErrorEffects(
            error: BaseError,
            throwable: Throwable?,
            effect: StartLoadCart
        ): List<Effect>? = null

        /**
         * True forces a fresh interval request even if the state already holds an interval.
         */
        abstract suspend fun needLoad(effect: StartLoadCart): Boolean

        abstract suspend fun getResultEffects(
            effect: StartLoadCart,
            cart: Cart,
            selectedInterval: DeliveryInterval,
            paymentTypeResult: PaymentTypeResult,
            state: State,
            isNotice: Boolean,
            cartId: String,
            cartName: String
        ): List<Effect>

        /**
         * By default a load emits no follow-up effects.
         */
        open suspend fun getFollowUpEffects(
            effect: StartLoadCart,
            cartResult: Cart,
            state: State
        ): List<Effect> {
            return emptyList()
        }
    }
}
