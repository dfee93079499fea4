/*
 * Builds the factory that turns a config, a show-date repository and a middleware set into a
 * screen model. Analytics and logger are captured once, while each create call derives a fresh
 * child scope and wraps the repository in a ReviewHost.Store.
 */
package com.torletor.kmp.rateapp

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.log.LentaLogger
import com.torletor.kmp.rateapp.middleware.ReviewHost
import com.torletor.kmp.rateapp.mvi.RateAppConfig
import com.torletor.kmp.rateapp.mvi.RateAppScreenEffect
import com.torletor.kmp.rateapp.mvi.RateAppScreenModel
import com.torletor.kmp.rateapp.mvi.RateAppState
import com.torletor.kmp.rateapp.repository.RateAppSaveShowDateRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow

/**
 * parentScope is called on every create, so each model attaches to whatever scope the provider
 * returns at that moment.
 */
fun createRateAppScreens(
    parentScope: () -> CoroutineScope,
    events: Analytics,
    diagnostics: LentaLogger,
): RateAppScreens =
    object : RateAppScreens {
        override fun create(
            rateAppConfig: RateAppConfig,
            rateAppRepository: RateAppSaveShowDateRepository,
            middlewares: Set<(Flow<RateAppScreenEffect>, Flow<RateAppState>) -> Flow<*>>,
        ): RateAppScreenModel {
            // Child scope on the main dispatcher, supervised by the parent's job
            val parentContext = parentScope().coroutineContext
            // Cancelling the parent Job cancels the model's coroutines, but a failing child does
            // not cancel its siblings or the parent; if the context has no Job, the supervisor has
            // no parent.
            val context = parentContext + SupervisorJob(parentContext[Job])
            // Dispatchers.Main is added last, so it replaces any dispatcher inherited from the
            // parent context.
            val scope = CoroutineScope(context + Dispatchers.Main)
            return RateAppScreenModel(
                scope = scope,
                config = rateAppConfig,
                reviewHostStore = ReviewHost.Store(rateAppRepository),
                analytics = events,
                logger = diagnostics,
                middlewares = middlewares,
            )
        }
    }
