/*
 * Dagger factory that gathers eight dependencies and builds a MockDataSourceImpl from them. Each
 * get resolves every provider once, in field order, and passes the results straight to the
 * constructor, so nothing is deferred. The only adaptation is the notifications reset callback,
 * which is wrapped in an InitializationModuleResetFunction and passed as a raw Function1.
 */
package ru.talrolor.mock;

import kotlin.jvm.functions.Function1;
import ru.talrolor.di.InitializationModuleResetFunction;
import com.torletor.kmp.auth.tokens.PassportSession;
import com.torletor.platform.auth.di.NotificationsUnreadContextResetCallback;
import com.torletor.platform.mockinterceptor.MockConfigRepository;
import com.torletor.platform.mockinterceptor.MockContentLoader;
import com.torletor.platform.mockinterceptor.ResponseCache;
import com.torletor.platform.mockinterceptor.TokenOverrideDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class MockInterceptorModule_ProvideMockDataSourceFactory implements Factory {
  public final Provider<CoroutineScope> applicationScopeProvider;

  public final Provider<PassportSession> passportSessionProvider;

  public final Provider<MockConfigRepository> mockConfigRepositoryProvider;

  public final Provider<TokenOverrideDataSource> tokenOverrideDataSourceProvider;

  public final Provider<ResponseCache> responseCacheProvider;

  public final Provider<MockContentLoader> mockContentLoaderProvider;

  public final Provider<MockAuthSyncCallback> mockAuthSyncCallbackProvider;

  public final Provider<NotificationsUnreadContextResetCallback> notificationsUnreadContextResetCallbackProvider;

  /**
   * The module argument is not kept; only the eight providers are stored, and none is called until
   * get runs.
   */
  public MockInterceptorModule_ProvideMockDataSourceFactory(MockInterceptorModule module,
      Provider<CoroutineScope> applicationScopeProvider,
      Provider<PassportSession> passportSessionProvider,
      Provider<MockConfigRepository> mockConfigRepositoryProvider,
      Provider<TokenOverrideDataSource> tokenOverrideDataSourceProvider,
      Provider<ResponseCache> responseCacheProvider,
      Provider<MockContentLoader> mockContentLoaderProvider,
      Provider<MockAuthSyncCallback> mockAuthSyncCallbackProvider,
      Provider<NotificationsUnreadContextResetCallback> notificationsUnreadContextResetCallbackProvider) {
    this.applicationScopeProvider = applicationScopeProvider;
    this.passportSessionProvider = passportSessionProvider;
    this.mockConfigRepositoryProvider = mockConfigRepositoryProvider;
    this.tokenOverrideDataSourceProvider = tokenOverrideDataSourceProvider;
    this.responseCacheProvider = responseCacheProvider;
    this.mockContentLoaderProvider = mockContentLoaderProvider;
    this.mockAuthSyncCallbackProvider = mockAuthSyncCallbackProvider;
    this.notificationsUnreadContextResetCallbackProvider = notificationsUnreadContextResetCallbackProvider;
  }

  @Override
  public Object get() {
    // All providers are called before construction, so a failure in any of them stops get before a
    // MockDataSourceImpl exists.
    CoroutineScope applicationScope = applicationScopeProvider.get();
    PassportSession passportSession = passportSessionProvider.get();
    // MockConfigRepository, MockContentLoader and ResponseCache are the same three types that
    // MockInterceptorModule_ProvideMockInterceptorFactory consumes. Whether the two get the same
    // instances depends on how those providers are bound.
    MockConfigRepository mockConfigRepository = mockConfigRepositoryProvider.get();
    TokenOverrideDataSource tokenOverrideDataSource = tokenOverrideDataSourceProvider.get();
    ResponseCache responseCache = responseCacheProvider.get();
    MockContentLoader mockContentLoader = mockContentLoaderProvider.get();
    MockAuthSyncCallback mockAuthSyncCallback = mockAuthSyncCallbackProvider.get();
    // The reset callback is fetched directly rather than through a Lazy, so its provider runs on
    // every get of this factory.
    NotificationsUnreadContextResetCallback notificationsUnreadContextResetCallback = notificationsUnreadContextResetCallbackProvider.get();
    // Function reference to notificationsUnreadContextResetCallback::reset
    return new MockDataSourceImpl(applicationScope, passportSession, mockConfigRepository,
        tokenOverrideDataSource, responseCache, mockContentLoader, mockAuthSyncCallback,
        (Function1) new InitializationModuleResetFunction(notificationsUnreadContextResetCallback));
  }
}
