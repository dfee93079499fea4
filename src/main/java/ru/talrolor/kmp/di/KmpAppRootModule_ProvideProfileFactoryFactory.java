package ru.talrolor.kmp.di;

import com.torletor.kmp.analytics.api.kmp.AnalyticsControl;
import com.torletor.kmp.log.LentaLogger;
import com.torletor.kmp.profile.ProfileCompositionKt$$ExternalSyntheticLambda0;
import com.torletor.kmp.root.app.AndroidProfileFactoryKt$profileFactory$1;
import com.torletor.kmp.root.app.AppContainer;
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
    // The container is fetched once per call; user cache, analytics, toggle and logger are read
    // now, at provide time.
    AppContainer container = containerProvider.get();
    DefaultUserCache userCache = container.userCache;
    CoreApi core = container.core;
    AnalyticsControl analytics = core.analytics;
    Toggle toggle = core.toggle;
    LentaLogger logger = core.logger;
    // Function reference to AppContainer.featureParentScope
    AndroidProfileFactoryKt$profileFactory$1 featureParentScope = new AndroidProfileFactoryKt$profileFactory$1(0, container,
        AppContainer.class, "featureParentScope", "featureParentScope$app()Lkotlinx/coroutines/CoroutineScope;",
        0);
    // Each call builds a new lambda. The parent scope goes in as a bound reference, so it is read
    // from the container only when invoked.
    return new ProfileCompositionKt$$ExternalSyntheticLambda0(userCache, analytics, logger, toggle, featureParentScope);
  }
}
