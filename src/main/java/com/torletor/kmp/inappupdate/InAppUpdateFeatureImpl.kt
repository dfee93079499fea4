/*
 * Wires the three update flows into MVI models. Each create method derives a fresh child scope of
 * the feature scope. It then uses the matching store factory as receiver to build StoreData from
 * that factory's analytics, logger and dispatchers, a flow-specific initial state and reducer, and
 * a middleware set. The models share nothing but the feature scope and the factories, so close()
 * is the one call that affects all of them.
 */
package com.torletor.kmp.inappupdate

import com.torletor.kmp.inappupdate.hardupdate.middleware.hardUpdateAnalyticsMiddleware
import com.torletor.kmp.inappupdate.hardupdate.mvi.HardUpdateEffect
import com.torletor.kmp.inappupdate.hardupdate.mvi.HardUpdateConfig
import com.torletor.kmp.inappupdate.hardupdate.mvi.HardUpdateModelImpl
import com.torletor.kmp.inappupdate.hardupdate.mvi.HardUpdateState
import com.torletor.kmp.inappupdate.hardupdate.mvi.HardUpdateStoreFactory
import com.torletor.kmp.inappupdate.hardupdate.reducer.HardUpdateReducerFunction
import com.torletor.kmp.inappupdate.soft.middleware.softUpdateAnalyticsMiddleware
import com.torletor.kmp.inappupdate.soft.mvi.SoftUpdateEffect
import com.torletor.kmp.inappupdate.soft.mvi.SoftUpdateConfig
import com.torletor.kmp.inappupdate.soft.mvi.SoftUpdateInstallStatus
import com.torletor.kmp.inappupdate.soft.mvi.SoftUpdateModelImpl
import com.torletor.kmp.inappupdate.soft.mvi.SoftUpdateState
import com.torletor.kmp.inappupdate.soft.mvi.SoftUpdateStoreFactory
import com.torletor.kmp.inappupdate.soft.reducer.resolvePresentation
import com.torletor.kmp.inappupdate.soft.reducer.createSoftUpdateReducer
import com.torletor.kmp.inappupdate.updateapplication.middleware.updateApplicationAnalyticsMiddleware
import com.torletor.kmp.inappupdate.updateapplication.middleware.updateApplicationCopyPromoMiddleware
import com.torletor.kmp.inappupdate.updateapplication.mvi.UpdateApplicationEffect
import com.torletor.kmp.inappupdate.updateapplication.mvi.UpdateApplicationConfig
import com.torletor.kmp.inappupdate.updateapplication.mvi.UpdateApplicationModelImpl
import com.torletor.kmp.inappupdate.updateapplication.mvi.UpdateApplicationState
import com.torletor.kmp.inappupdate.updateapplication.mvi.UpdateApplicationStoreFactory
import com.torletor.kmp.inappupdate.updateapplication.reducer.UpdateApplicationReducer
import com.torletor.kmp.mvi.Middleware
import com.torletor.kmp.mvi.StoreData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class InAppUpdateFeatureImpl(
    hardUpdate: HardUpdateStoreFactory,
    featureScope: CoroutineScope,
    softUpdate: SoftUpdateStoreFactory,
    updateApplication: UpdateApplicationStoreFactory,
) : InAppUpdateFeature {
    private val hardUpdate = hardUpdate
    private val softUpdate = softUpdate
    private val updateApplication = updateApplication
    private val featureScope = featureScope

    override fun createHardUpdate(
        config: HardUpdateConfig,
        middlewares: Set<Middleware<HardUpdateEffect, HardUpdateState>>,
    ): HardUpdateModelImpl {
        // Каждый store получает собственный дочерний scope фичи.
        val storeScope = screenScope(featureScope.coroutineContext)
        // Inside with, analytics, logger and dispatchers resolve on the store factory, since this
        // class declares none of them.
        return with(hardUpdate) {
            HardUpdateModelImpl(
                data = StoreData(
                    middlewares = setOf(hardUpdateAnalyticsMiddleware(analytics)) + middlewares,
                    initialState = HardUpdateState(false),
                    initialEffects = emptyList(),
                    logger = logger,
                    reducer = HardUpdateReducerFunction(config.isApk) as (HardUpdateEffect, HardUpdateState) -> HardUpdateState,
                    dispatchers = dispatchers,
                ),
                scope = storeScope,
            )
        }
    }

    override fun createSoftUpdate(
        config: SoftUpdateConfig,
        middlewares: Set<Middleware<SoftUpdateEffect, SoftUpdateState>>,
    ): SoftUpdateModelImpl {
        val storeScope = screenScope(featureScope.coroutineContext)
        return with(softUpdate) {
            SoftUpdateModelImpl(
                data = StoreData(
                    middlewares = setOf(softUpdateAnalyticsMiddleware(analytics)) + middlewares,
                    initialState = SoftUpdateState(
                        resolvePresentation(config, SoftUpdateInstallStatus.None),
                        SoftUpdateInstallStatus.None,
                    ),
                    initialEffects = emptyList(),
                    logger = logger,
                    reducer = createSoftUpdateReducer(config),
                    dispatchers = dispatchers,
                ),
                scope = storeScope,
            )
        }
    }

    override fun createUpdateApplication(
        config: UpdateApplicationConfig,
        middlewares: Set<Middleware<UpdateApplicationEffect, UpdateApplicationState>>,
    ): UpdateApplicationModelImpl {
        val storeScope = screenScope(featureScope.coroutineContext)
        return with(updateApplication) {
            UpdateApplicationModelImpl(
                data = StoreData(
                    middlewares = setOf(
                        updateApplicationCopyPromoMiddleware(),
                        updateApplicationAnalyticsMiddleware(analytics),
                    ) + middlewares,
                    initialState = UpdateApplicationState(config.type, config.data, config.promocode, false),
                    initialEffects = emptyList(),
                    logger = logger,
                    reducer = UpdateApplicationReducer,
                    dispatchers = dispatchers,
                ),
                scope = storeScope,
            )
        }
    }

    override fun close() {
        // Cancelling this Job also cancels every store scope derived from it. If the scope carries
        // no Job, the call does nothing.
        featureScope.coroutineContext[Job.Key]?.cancel()
    }
}
