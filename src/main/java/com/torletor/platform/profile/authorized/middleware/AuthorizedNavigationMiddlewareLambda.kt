/*
 * Connects profile navigation to the effect pipeline: from the effects and state flows it keeps
 * only Navigation effects and, for each one, builds an AuthorizedNavigationHandler over the shared
 * state flow and runs it. Because onEach suspends until the handler returns, effects are handled
 * one at a time in arrival order. The stream then ends in emptyFlatMap, which produces the
 * returned effect flow.
 */
package com.torletor.platform.profile.authorized.middleware

import com.lansatec.cardnumberone.api.datasources.OmloyDeeplinkRepository
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.coroutine.extensions.emptyFlatMap
import com.torletor.kmp.profile.authorized.mvi.AuthorizedEffect
import com.torletor.kmp.profile.authorized.mvi.AuthorizedState
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.bonushistory.repository.BonusHistoryOpeningSourceRepository
import com.torletor.platform.navigation.Router
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.support.analytics.SupportMethodsAnalytics
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach

/**
 * As a function of the effects and state flows, an instance plugs in wherever a middleware of that
 * shape is expected; it only hands its constructor dependencies on to the handler.
 */
class AuthorizedNavigationMiddlewareLambda(
    private val router: Router,
    private val togglesRepository: TogglesRepository,
    private val supportMethodsAnalytics: SupportMethodsAnalytics,
    private val bonusHistoryOpeningSourceRepository: BonusHistoryOpeningSourceRepository,
    private val brandConfigProvider: BrandConfigProvider,
    private val addressesService: AddressesService,
    private val omloyDeeplinkRepository: OmloyDeeplinkRepository,
    private val logger: LentaLogger
) : (Flow<AuthorizedEffect>, Flow<AuthorizedState>) -> Flow<AuthorizedEffect> {
    override fun invoke(
        effects: Flow<AuthorizedEffect>,
        state: Flow<AuthorizedState>
    ): Flow<AuthorizedEffect> {
        return effects
            .filterIsInstance<AuthorizedEffect.Navigation>()
            .onEach {
                // The state flow is passed uncollected; the handler reads only its first value
                // when invoked, so each effect sees the state current at that moment.
                AuthorizedNavigationHandler(
                    states = state,
                    router = router,
                    togglesRepository = togglesRepository,
                    supportMethodsAnalytics = supportMethodsAnalytics,
                    bonusHistoryOpeningSourceRepository = bonusHistoryOpeningSourceRepository,
                    brandConfigProvider = brandConfigProvider,
                    addressesService = addressesService,
                    omloyDeeplinkRepository = omloyDeeplinkRepository,
                    logger = logger
                )(it)
            }
            .emptyFlatMap()
    }
}
