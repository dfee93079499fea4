/*
 * Declares what the host must supply to build the error screen; ErrorScreenViewModelFactory reads
 * these to wire the analytics and navigation middlewares, the interactor and the view-state
 * mapper.
 */
package com.lansatec.core.error.android.di

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.error.android.analytics.AppErrorShownFactory
import com.lansatec.core.error.android.api.CurrentScreenNameProvider
import com.lansatec.core.error.android.api.ErrorAnalytics
import com.lansatec.core.log.LentaLogger
import com.lansatec.feature.api.Dependencies
import com.torletor.platform.entity.app.AppVersion
import com.torletor.platform.store.navigation.ToStoreNavigation
import com.torletor.platform.toggle.TogglesRepository

interface ErrorScreenDependencies : Dependencies {
    val errorAnalytics: ErrorAnalytics
    val appErrorShownFactory: AppErrorShownFactory
    val currentScreenNameProvider: CurrentScreenNameProvider
    val logger: LentaLogger
    val dispatchers: AppDispatchers
    /**
     * Passed with appVersion to the view-state mapper, which decides from the two whether to offer
     * an app update.
     */
    val togglesRepository: TogglesRepository
    val toStoreNavigation: ToStoreNavigation
    val appVersion: AppVersion
}
