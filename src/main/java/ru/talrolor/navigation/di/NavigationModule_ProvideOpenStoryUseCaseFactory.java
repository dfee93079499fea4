/*
 * Builds OpenStoryUseCaseImpl with the scope, user repository, in-app story SDK initializer,
 * reader coordinator and logger taken at construction, plus a callback for navigating by deeplink.
 * Unlike the other dependencies, the deeplink navigator is not fetched in get(). The callback asks
 * its provider each time it runs, so constructing the use case does not require a
 * DeeplinkNavigator.
 */
package ru.talrolor.navigation.di;

import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.inappstories.di.InAppStoriesModule_ProvideInAppStoryReaderCoordinator$androidFactory;
import com.torletor.platform.inappstories.initialization.InAppStorySdkInitializer;
import com.torletor.platform.inappstories.reader.InAppStoryReaderCoordinator;
import com.torletor.platform.user.UserRepository;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import ru.talrolor.navigation.core.impl.DeeplinkNavigator;
import ru.talrolor.navigation.core.impl.OpenStoryUseCaseImpl;

public final class NavigationModule_ProvideOpenStoryUseCaseFactory implements Factory {
  public final Provider<CoroutineScope> scopeProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<InAppStorySdkInitializer> sdkInitializerProvider;

  /**
   * The wildcard bound lets the concrete reader coordinator factory from the constructor be stored
   * here, with get() results read as InAppStoryReaderCoordinator.
   */
  public final Provider<? extends InAppStoryReaderCoordinator> readerCoordinatorProvider;

  public final Provider<DeeplinkNavigator> deeplinkNavigatorProvider;

  public final Provider<LentaLogger> loggerProvider;

  public NavigationModule_ProvideOpenStoryUseCaseFactory(NavigationModule module,
      Provider scopeProvider, Provider userRepositoryProvider,
      Provider sdkInitializerProvider,
      InAppStoriesModule_ProvideInAppStoryReaderCoordinator$androidFactory readerCoordinatorProvider,
      Provider deeplinkNavigatorProvider,
      DelegateFactory loggerProvider) {
    this.scopeProvider = scopeProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.sdkInitializerProvider = sdkInitializerProvider;
    this.readerCoordinatorProvider = readerCoordinatorProvider;
    this.deeplinkNavigatorProvider = deeplinkNavigatorProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public final Object get() {
    CoroutineScope scope = scopeProvider.get();
    UserRepository userRepository = userRepositoryProvider.get();
    InAppStorySdkInitializer sdkInitializer = sdkInitializerProvider.get();
    InAppStoryReaderCoordinator readerCoordinator = readerCoordinatorProvider.get();
    LentaLogger logger = loggerProvider.get();
    // Copied into a local so the lambda captures the provider itself, not a navigator instance.
    Provider<DeeplinkNavigator> deeplinkNavigatorProvider = this.deeplinkNavigatorProvider;
    // The deeplink navigator is resolved on demand
    return new OpenStoryUseCaseImpl(scope, userRepository, sdkInitializer, readerCoordinator, context -> {
      deeplinkNavigatorProvider.get().navigateByDeeplink(context);
      // Unit is returned so the lambda fits the Kotlin function type the use case expects;
      // navigation has no result to pass back.
      return Unit.INSTANCE;
    }, logger);
  }
}
