/*
 * Declares what the rate-app feature takes from its host: a router and logger, which the view
 * model's navigation middleware receives, a date manager, and the shared screens used to create
 * the screen model.
 */
package com.torletor.platform.rate.app.di

import com.lansatec.core.log.LentaLogger
import com.lansatec.feature.api.Dependencies
import com.torletor.kmp.rateapp.RateAppScreens
import com.torletor.platform.navigation.Router
import com.torletor.platform.profile.android.AppRateDateManager

interface RateAppDependencies : Dependencies {
    val router: Router
    val logger: LentaLogger
    val dateManager: AppRateDateManager
    val rateAppScreens: RateAppScreens
}
