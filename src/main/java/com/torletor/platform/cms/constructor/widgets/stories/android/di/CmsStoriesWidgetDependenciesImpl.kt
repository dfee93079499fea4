/*
 * Holds the widget's dependencies as plain constructor properties, one for each member of
 * CmsStoriesWidgetDependencies, with no logic of its own. Because it implements that interface, an
 * instance can be given to the factory of CmsStoriesWidgetContainer.
 */
package com.torletor.platform.cms.constructor.widgets.stories.android.di

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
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

/**
 * All sixteen parameters are required and none has a default. Since the class is not abstract, any
 * property added to the interface needs a matching override parameter here, or the module will not
 * compile.
 */
class CmsStoriesWidgetDependenciesImpl(
    override val router: Router,
    override val dispatchers: AppDispatchers,
    override val logger: LentaLogger,
    override val cmsConstructorWidgetsReader: CmsConstructorWidgetsReader,
    override val storiesInitialiseMiddlewareBuilder: StoriesInitialiseMiddleware.Builder,
    override val storiesRepository: StoriesRepository,
    override val readerCoordinator: InAppStoryReaderCoordinator,
    override val sdkInitializer: InAppStorySdkInitializer,
    override val loadFullScreenUseCase: LoadFullScreenUseCase,
    override val authStatusDataSource: AuthStatusDataSource,
    override val togglesRepository: TogglesRepository,
    override val cachedUserRepository: CachedUserRepository,
    override val screenOverlayBridge: ScreenOverlayBridge,
    override val brandConfigProvider: BrandConfigProvider,
    override val widgetAnalytics: CmsStoriesWidgetAnalytics,
    override val profileAnalytics: ProfileAnalytics
) : CmsStoriesWidgetDependencies
