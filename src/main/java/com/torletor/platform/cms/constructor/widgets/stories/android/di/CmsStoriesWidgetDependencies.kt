/*
 * Lists what the stories widget needs from its host: navigation, dispatchers and logging, and the
 * CMS widgets reader. It also needs the in-app stories pieces (repository, reader coordinator, SDK
 * initializer, fullscreen loader, overlay bridge and an initialise-middleware builder). Further
 * entries are auth status, toggles, the cached user, brand config and the two analytics objects.
 * The container hands an instance of this interface to the Dagger component factory.
 */
package com.torletor.platform.cms.constructor.widgets.stories.android.di

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.lansatec.feature.api.Dependencies
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsReader
import com.torletor.platform.cms.constructor.widgets.stories.analytics.CmsStoriesWidgetAnalytics
import com.torletor.platform.inappstories.ScreenOverlayBridge
import com.torletor.platform.inappstories.fullscreen.LoadFullScreenUseCase
import com.torletor.platform.inappstories.initialization.InAppStorySdkInitializer
import com.torletor.platform.inappstories.mvi.middleware.StoriesInitialiseMiddleware
import com.torletor.platform.inappstories.reader.InAppStoryReaderCoordinator
import com.torletor.platform.inappstories.repository.StoriesRepository
import com.torletor.platform.navigation.Router
import com.torletor.platform.profile.analytics.ProfileAnalytics
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.user.CachedUserRepository

interface CmsStoriesWidgetDependencies : Dependencies {

    val router: Router
    val dispatchers: AppDispatchers
    val logger: LentaLogger
    val cmsConstructorWidgetsReader: CmsConstructorWidgetsReader
    /**
     * A Builder is supplied, not a finished middleware, so the middleware is put together on the
     * widget's side.
     */
    val storiesInitialiseMiddlewareBuilder: StoriesInitialiseMiddleware.Builder
    val storiesRepository: StoriesRepository
    val readerCoordinator: InAppStoryReaderCoordinator
    val sdkInitializer: InAppStorySdkInitializer
    val loadFullScreenUseCase: LoadFullScreenUseCase
    val authStatusDataSource: AuthStatusDataSource
    val togglesRepository: TogglesRepository
    val cachedUserRepository: CachedUserRepository
    val screenOverlayBridge: ScreenOverlayBridge
    val brandConfigProvider: BrandConfigProvider
    /**
     * Typed by the interface, so any CmsStoriesWidgetAnalytics can be supplied, not only the
     * internal implementation.
     */
    val widgetAnalytics: CmsStoriesWidgetAnalytics
    val profileAnalytics: ProfileAnalytics
}
