/*
 * Supplies RateAppDependencies from constructor values: the router, logger, date manager and
 * screens pass straight through as the interface's properties, while the other parameters stay
 * private. Because the class is internal, code in other modules can reach an instance only through
 * the RateAppDependencies interface.
 */
package com.torletor.platform.rate.app.di

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.rateapp.RateAppScreens
import com.torletor.platform.navigation.Router
import com.torletor.platform.profile.android.AppRateDateManager
import com.torletor.platform.rateapp.RateAppAgainShowPeriodRepository

internal class RateAppDependenciesImpl(
    override val router: Router,
    private val dispatchers: AppDispatchers,
    override val logger: LentaLogger,
    private val rateAppAgainShowPeriodRepository: RateAppAgainShowPeriodRepository,
    override val dateManager: AppRateDateManager,
    @Suppress("UnusedPrivateMember") private val kmpAnalytics: Analytics,
    override val rateAppScreens: RateAppScreens,
) : RateAppDependencies
