/*
 * Turns changes in authorization status into in-app update checks. Each login after a logout runs
 * a check that can store an update prompt for later display and emit a data-fetch effect. Logging
 * out clears any stored prompt. The check reads the active navigation tab, may refresh the cart
 * cache first, and may request a promocode. Because the check runs under transformLatest, a newer
 * login cancels a check that is still running.
 */
package ru.talrolor.main.mvi.middleware

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartLookupRepository
import com.torletor.platform.entity.app.AppVersion
import com.torletor.platform.health.generateHealthInfo
import com.torletor.platform.inappupdate.UpdateApplicationArguments
import com.torletor.platform.inappupdate.UpdateApplicationState
import com.torletor.platform.inappupdate.UpdateApplicationType
import com.torletor.platform.inappupdate.datasource.DeferredUpdateApplicationDataSource
import com.torletor.platform.inappupdate.repository.UpdateApplicationPromocodeRepository
import com.torletor.platform.inappupdate.shouldShowUpdateApplication
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.runningFold
import kotlinx.coroutines.flow.transformLatest
import ru.talrolor.main.mvi.MainActivityEffect
import ru.talrolor.navigation.core.state.TabId
import ru.talrolor.navigation.core.store.NavigationStateStore
import ru.talrolor.ui.inAppUpdateAndroid.integration.DeferredUpdateApplicationResumer

/**
 * Used as a function from the intent and state flows to an effect flow, but it reads neither
 * input; its output depends only on auth status.
 */
internal class UpdateApplicationAuthMiddleware(
    private val authStatusDataSource: AuthStatusDataSource,
    private val togglesRepository: TogglesRepository,
    private val appVersion: AppVersion,
    private val navigationStateStore: NavigationStateStore,
    private val cartCache: CartCache,
    private val cartLookupRepository: CartLookupRepository,
    private val promocodeRepository: UpdateApplicationPromocodeRepository,
    private val deferredUpdateApplicationDataSource: DeferredUpdateApplicationDataSource,
    private val deferredUpdateApplicationResumer: DeferredUpdateApplicationResumer
) : (Flow<*>, Flow<*>) -> Flow<*> {

    /**
     * Null means no status has been seen yet. From the seed (null, null), a first value of true
     * gives (null, true), which matches neither branch below, so a user already logged in at
     * startup triggers no check.
     */
    data class AuthTransition(
        val previous: Boolean?,
        val current: Boolean?
    )

    override fun invoke(
        intentFlow: Flow<*>,
        stateFlow: Flow<*>
    ): Flow<*> {
        val authFlow = authStatusDataSource.isAuthorizedFlow
            .onStart {
                // Emits the current status so the fold sees a value before any change arrives;
                // distinctUntilChanged drops a repeat if the flow then emits the same value.
                emit(authStatusDataSource.isAuthorized())
            }
            .distinctUntilChanged()

        return authFlow
            .runningFold(AuthTransition(null, null)) { transition, isAuth ->
                AuthTransition(
                    previous = transition.current,
                    current = isAuth
                )
            }
            // Logout drops a deferred update; only a login triggers a new check
            .mapNotNull { transition ->
                when {
                    transition.previous == true && transition.current == false -> {
                        deferredUpdateApplicationDataSource.clear()
                        null
                    }
                    // Only false to true passes, as a Unit trigger. For the sequence false, true,
                    // false, true, this gives a check, a clear, and then another check.
                    transition.previous == false && transition.current == true -> Unit
                    else -> null
                }
            }
            .transformLatest {
                // This call can suspend on network work; a new login trigger cancels it here.
                val updateApplicationState = getUpdateApplicationState()
                if (updateApplicationState is UpdateApplicationState.Show) {
                    val arguments = UpdateApplicationArguments(
                        updateApplicationState.type,
                        updateApplicationState.data,
                        updateApplicationState.promocode
                    )
                    // The arguments are stored before resume() is called.
                    deferredUpdateApplicationDataSource.defer(arguments)
                    deferredUpdateApplicationResumer.resume()
                }

                // A Hard update emits nothing. Soft updates and the Hide state both emit
                // FetchDataForEvaluate.
                val fetchFlow = when {
                    updateApplicationState is UpdateApplicationState.Show &&
                        updateApplicationState.type == UpdateApplicationType.Hard -> {
                        emptyFlow<MainActivityEffect>()
                    }

                    else -> flowOf(MainActivityEffect.FetchDataForEvaluate)
                }

                emitAll(fetchFlow)
            }
    }

    /**
     * The cart refresh happens only when the cart tab is active. hideUpdate is true only when the
     * cart tab is active and the cache is non-empty after that refresh. promoAllowed reads the
     * auth status at call time, not from the transition.
     */
    private suspend fun getUpdateApplicationState(): UpdateApplicationState =
        navigationStateStore.currentStateValue.activeTab
            .let { activeTab -> activeTab == TabId.CART }
            .also { shouldRefreshCartCache ->
                if (shouldRefreshCartCache) refreshCartCache()
            }
            .let { isCartActiveTab ->
                val state = togglesRepository.shouldShowUpdateApplication(
                    version = appVersion,
                    promoAllowed = authStatusDataSource.isAuthorized(),
                    hideUpdate = isCartActiveTab && !cartCache.isEmpty()
                )
                // A promo prompt needs a promocode. A blank code or a network error turns the
                // result into Hide rather than showing a prompt without a code.
                if (state is UpdateApplicationState.Show && state.data.promo) {
                    when (val response =
                        promocodeRepository.generate(state.type)) {
                        is NetworkResult.Success -> {
                            val newData = response.data
                            if (newData.isNotBlank()) state.copy(promocode = newData) else UpdateApplicationState.Hide
                        }

                        is NetworkResult.Error -> UpdateApplicationState.Hide
                    }
                } else {
                    state
                }
            }

    /**
     * Records whether the cache was non-empty before the lookup and keeps the cart items already
     * in the cache when updating.
     */
    private suspend fun refreshCartCache(): Unit =
        (!cartCache.isEmpty()).let { isNotEmpty ->
            cartLookupRepository.cartLookup(generateHealthInfo()).let { result ->
                when (result) {
                    is NetworkResult.Error -> {
                        val error = result.error as BaseNetworkError
                    }

                    is NetworkResult.Success -> {
                        val cart = result.data.cart
                        val goods = result.data.goods
                        // If the cache was empty, any successful result is written. If it held
                        // data, the update happens only when the response has a cart and at least
                        // one good. For example, a response with a null cart leaves a filled cache
                        // unchanged.
                        if (!isNotEmpty || (cart != null && goods.isNotEmpty())) {
                            cartCache.update(
                                cart = result.data.cart,
                                cartItems = cartCache.getCartItems(),
                                goods = goods
                            )
                        }
                    }
                }
            }
        }
}
