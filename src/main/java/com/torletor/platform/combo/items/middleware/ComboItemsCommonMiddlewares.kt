/*
 * Assembles the middlewares shared by combo items screens. Each one is a function that takes the
 * effect and state flows and returns a flow of new effects. Callers supply selectors that read the
 * combo state, id and name from their own State, plus a wrapper and an unwrapper between
 * ComboItemsEffect and their Effect type, so the same middlewares can run inside different hosts.
 * The add and decrease middlewares share one CartRepository and one AddRemoveSource.
 */
package com.torletor.platform.combo.items.middleware

import com.torletor.platform.adult.middleware.AdultMiddleware
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartCleanedRepository
import com.torletor.platform.cart.CartRepository
import com.torletor.platform.cart.StampsRepository
import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.cart.middleware.CartListenerMiddleware
import com.torletor.platform.combo.items.ComboItemsEffect
import com.torletor.platform.combo.items.ComboItemsState
import com.torletor.platform.navigation.Router
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.user.CachedUserRepository
import kotlinx.coroutines.flow.Flow

/**
 * effectUnwrapper, whose result may be null, is passed as asSharedEffect to both cart middlewares
 * and is also given to gate navigation. effectWrapper lifts results back into the host Effect: a
 * cart listener result becomes GoodsOperationResult, an adult check becomes AdultCheckPassed, and
 * a delivery type update becomes DeliveryTypeChanged. The combo id and name reach only the add
 * middleware, as its widget id and name.
 */
internal fun <Effect : Any, State : Any> createComboItemsCommonMiddlewares(
    router: Router,
    cartRepository: CartRepository,
    cartCache: CartCache,
    initialSyncRepository: CartCleanedRepository,
    stampsRepository: StampsRepository,
    userRepository: CachedUserRepository,
    addressesService: AddressesService,
    source: AddRemoveSource,
    extractComboState: (State) -> ComboItemsState,
    extractComboId: (State) -> String?,
    extractComboName: (State) -> String?,
    effectWrapper: (ComboItemsEffect) -> Effect,
    effectUnwrapper: (Effect) -> ComboItemsEffect?
): Set<(Flow<Effect>, Flow<State>) -> Flow<Effect>> = setOf(
    AddComboToCartMiddleware<Effect, State>(
        cartRepository = cartRepository,
        addSource = source,
        stateSelector = extractComboState,
        widgetIdProvider = extractComboId,
        widgetNameProvider = extractComboName,
        effectWrapper = effectWrapper,
        asSharedEffect = effectUnwrapper
    ),
    DecreaseComboInCartMiddleware<Effect, State>(
        cartRepository = cartRepository,
        addSource = source,
        stateSelector = extractComboState,
        asSharedEffect = effectUnwrapper
    ),
    ComboItemsGateNavigationMiddleware<Effect, State>(router, effectUnwrapper),
    CartListenerMiddleware(
        cartRepository = cartRepository,
        cartCleanedRepository = initialSyncRepository,
        cartCache = cartCache,
        adapter = CartListenerMiddleware.Adapter { effectWrapper(ComboItemsEffect.GoodsOperationResult(it)) },
        stampsRepository = stampsRepository
    ),
    AdultMiddleware(userRepository, ComboItemsAdultMiddlewareAdapter(effectWrapper)),
    ComboItemsDeliveryTypeObserverMiddleware<Effect, State>(addressesService, effectWrapper)
)
