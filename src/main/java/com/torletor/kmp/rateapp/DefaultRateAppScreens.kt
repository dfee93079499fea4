package com.torletor.kmp.rateapp

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.log.LentaLogger
import com.torletor.kmp.rateapp.middleware.ReviewHost
import com.torletor.kmp.rateapp.mvi.RateAppConfig
import com.torletor.kmp.rateapp.mvi.RateAppScreenModel
import com.torletor.kmp.rateapp.repository.RateAppSaveShowDateRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

/**
 * parentScope is called on every create, so each model attaches to the scope current at that
 * moment.
 */
fun createRateAppScreens(
    parentScope: () -> CoroutineScope,
    analytics: Analytics,
    logger: LentaLogger,
): RateAppScreens =
    object : RateAppScreens {
        override fun create(
            config: RateAppConfig,
            dates: RateAppSaveShowDateRepository,
            reviewHost: Set<ReviewHost>,
        ): RateAppScreenModel {
            // Child scope on the main dispatcher, supervised by the parent's job
            val parentContext = parentScope().coroutineContext
            // The SupervisorJob is a child of the parent's Job. Cancelling the parent cancels this
            // screen, but one failing coroutine here does not cancel the others.
            val context = parentContext + SupervisorJob(parentContext[Job])
            val scope = CoroutineScope(context + Dispatchers.Main)
            // The reviewHost set becomes customMiddlewares; the model's own reviewHost is always
            // Store over dates.
            return RateAppScreenModel(
                scope = scope,
                config = config,
                reviewHost = ReviewHost.Store(dates),
                analytics = analytics,
                logger = logger,
                customMiddlewares = reviewHost,
            )
        }
    }
