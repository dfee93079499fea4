/*
 * Builds a fresh profile factory from parts of the app container: the user cache, the core's
 * analytics, toggle and logger, and a provider for the feature parent scope. Each get() call
 * resolves the container once and reuses it for every dependency.
 */
package ru.talrolor.kmp.di;

import com.torletor.kmp.analytics.api.kmp.AnalyticsControl;
import com.torletor.kmp.log.LentaLogger;
import com.torletor.kmp.profile.DefaultProfileFactory;
import com.torletor.kmp.root.app.AppContainer;
import com.torletor.kmp.root.app.FeatureParentScopeProvider;
import com.torletor.kmp.root.core.CoreApi;
import com.torletor.kmp.toggle.api.kmp.Toggle;
import com.torletor.kmp.user.cache.DefaultUserCache;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class KmpAppRootModule_ProvideProfileFactoryFactory implements Factory {
  public final Provider<AppContainer> containerProvider;

  public KmpAppRootModule_ProvideProfileFactoryFactory(DelegateFactory containerProvider) {
    this.containerProvider = containerProvider;
  }

  @Override
  public final Object get() {
    AppContainer container = containerProvider.get();
    DefaultUserCache userCache = container.getUserCache();
    // The core is read once and shared by the next three lookups.
    CoreApi core = container.getCore();
    AnalyticsControl analytics = core.getAnalytics();
    Toggle toggle = core.getToggle();
    // The constructor takes logger before toggle, the reverse of the order they are read in here.
    LentaLogger logger = core.getLogger();
    // Function reference to AppContainer.featureParentScope
    FeatureParentScopeProvider featureParentScope = new FeatureParentScopeProvider(container);
    // Each call builds a new factory. The parent scope goes in as a provider, so it is read
    // from the container only when invoked.
    return new DefaultProfileFactory(userCache, analytics, logger, toggle, featureParentScope);
  }
}
