/*
 * Assembles the stories preload hook in a single get() call. It reads every collaborator from the
 * widget dependencies and builds a preload lifecycle and a fullscreen event handler. It passes
 * both, with a card-number supplier, to a new fullscreen coordinator that the hook wraps. Nothing
 * is cached here, so each get() builds the whole chain anew.
 */
package com.torletor.platform.cms.constructor.widgets.stories.android.di;

import com.torletor.platform.cms.constructor.widgets.stories.page.CmsStoriesFullscreenCoordinator;
import com.torletor.platform.cms.constructor.widgets.stories.page.CmsStoriesFullscreenEventHandler;
import com.torletor.platform.cms.constructor.widgets.stories.page.CmsStoriesPreloadLifecycle;
import com.torletor.platform.cms.constructor.widgets.stories.preload.CmsStoriesPreloadHook;
import com.torletor.platform.entity.user.User;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CmsStoriesWidgetAppModule_ProvideStoriesPreloadHookFactory implements Factory {
  public final Provider<CmsStoriesWidgetDependencies> dependenciesProvider;

  public CmsStoriesWidgetAppModule_ProvideStoriesPreloadHookFactory(
      Provider<CmsStoriesWidgetDependencies> dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public final Object get() {
    CmsStoriesWidgetDependencies dependencies = dependenciesProvider.get();
    return new CmsStoriesPreloadHook(new CmsStoriesFullscreenCoordinator(dependencies.getSdkInitializer(),
        dependencies.getLoadFullScreenUseCase(), dependencies.getReaderCoordinator(),
        new CmsStoriesPreloadLifecycle(dependencies.getScreenOverlayBridge(), dependencies.getLogger()),
        dependencies.getAuthStatusDataSource(), () -> {
          // The lambda looks up the cached user each time it is invoked, not once at build time,
          // so it returns the card number current at call time, or null while no user is cached.
          User user = dependencies.getCachedUserRepository().user();
          return user != null ? user.getCardNumber() : null;
        },
        new CmsStoriesFullscreenEventHandler(dependencies.getStoriesRepository(),
            dependencies.getWidgetAnalytics(), dependencies.getRouter(), dependencies.getTogglesRepository(),
            dependencies.getReaderCoordinator(), dependencies.getLogger()), dependencies.getLogger()));
  }
}
