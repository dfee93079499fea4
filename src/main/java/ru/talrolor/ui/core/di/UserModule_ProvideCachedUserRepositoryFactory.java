/*
 * Builds CachedUserRepositoryImpl from six graph dependencies: the user cache, preferences, the
 * personal-promotion store, a coroutine scope, the user DAO and the retail-brand provider. get()
 * first resolves every provider into a local and then calls the constructor once. This keeps the
 * lookup order separate from the constructor's parameter order.
 */
package ru.talrolor.ui.core.di;

import com.lansatec.database.dao.UserDao;
import com.torletor.kmp.user.cache.api.kmp.UserCache;
import com.torletor.platform.application.type.runtime.RetailBrandProvider;
import com.torletor.platform.personalpromo.PersonalPromotionsStore;
import com.torletor.platform.preferences.PreferencesApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

import ru.talrolor.di.AppModule_ProvidePreferencesApiFactory;
import ru.talrolor.ui.core.integration.CachedUserRepositoryImpl;

public final class UserModule_ProvideCachedUserRepositoryFactory implements Factory {
  public final Provider<UserCache> cacheProvider;

  public final Provider<PreferencesApi> preferencesApiProvider;

  public final Provider<PersonalPromotionsStore> personalPromotionsStoreProvider;

  public final Provider<CoroutineScope> scopeProvider;

  public final Provider<UserDao> userDaoProvider;

  public final Provider<RetailBrandProvider> retailBrandProvider;

  /**
   * The preferences dependency is typed as the concrete preferences factory but held as a
   * Provider<PreferencesApi>. The other five arrive as raw providers.
   */
  public UserModule_ProvideCachedUserRepositoryFactory(Provider cacheProvider,
      AppModule_ProvidePreferencesApiFactory preferencesApiProvider,
      Provider personalPromotionsStoreProvider,
      Provider scopeProvider, Provider userDaoProvider,
      Provider retailBrandProvider) {
    this.cacheProvider = cacheProvider;
    this.preferencesApiProvider = preferencesApiProvider;
    this.personalPromotionsStoreProvider = personalPromotionsStoreProvider;
    this.scopeProvider = scopeProvider;
    this.userDaoProvider = userDaoProvider;
    this.retailBrandProvider = retailBrandProvider;
  }

  @Override
  public final Object get() {
    // Dependencies are resolved in field order: cache, preferences, promotions, scope, DAO, brand.
    // If any provider throws, no repository is created.
    UserCache cache = cacheProvider.get();
    PreferencesApi preferencesApi = preferencesApiProvider.get();
    PersonalPromotionsStore personalPromotionsStore = personalPromotionsStoreProvider.get();
    CoroutineScope scope = scopeProvider.get();
    UserDao userDao = userDaoProvider.get();
    RetailBrandProvider brandProvider = retailBrandProvider.get();
    // The constructor takes the scope last, after the DAO and brand provider, so the argument
    // order differs from the order in which the locals were filled.
    return new CachedUserRepositoryImpl(cache, preferencesApi, personalPromotionsStore, userDao, brandProvider, scope);
  }
}
