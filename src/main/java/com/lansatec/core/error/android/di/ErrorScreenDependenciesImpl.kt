/*
 * Implements ErrorScreenDependencies as a plain holder of values passed to its constructor.
 * Besides the interface members it keeps a cart cache, a cached user repository and a preferences
 * API as public properties that the interface does not declare, so code typed against
 * ErrorScreenDependencies cannot reach them.
 */
package com.lansatec.core.error.android.di

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.error.android.analytics.AppErrorShownFactory
import com.lansatec.core.error.android.api.CurrentScreenNameProvider
import com.lansatec.core.error.android.api.ErrorAnalytics
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.CartCache
import com.torletor.platform.entity.app.AppVersion
import com.torletor.platform.preferences.PreferencesApi
import com.torletor.platform.store.navigation.ToStoreNavigation
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.user.CachedUserRepository

/**
 * Each value is stored as the reference given, with no checks; constructor order differs from the
 * interface, so named arguments keep it readable.
 */
class ErrorScreenDependenciesImpl(
    override val errorAnalytics: ErrorAnalytics,
    override val currentScreenNameProvider: CurrentScreenNameProvider,
    override val logger: LentaLogger,
    override val dispatchers: AppDispatchers,
    val cartCache: CartCache,
    val cachedUserRepository: CachedUserRepository,
    val preferencesApi: PreferencesApi,
    override val togglesRepository: TogglesRepository,
    override val toStoreNavigation: ToStoreNavigation,
    override val appVersion: AppVersion,
    override val appErrorShownFactory: AppErrorShownFactory,
) : ErrorScreenDependencies
