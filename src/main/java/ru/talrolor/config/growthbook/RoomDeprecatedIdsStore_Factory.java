/*
 * Dagger factory for RoomDeprecatedIdsStore, which combines the GrowthBookDao with a
 * DeprecatedIdsSink. The two providers are stored as given and resolved together on each get().
 */
package ru.talrolor.config.growthbook;

import com.lansatec.database.dao.GrowthBookDao;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
})
public final class RoomDeprecatedIdsStore_Factory implements Factory<RoomDeprecatedIdsStore> {
  public final Provider<GrowthBookDao> daoProvider;

  public final Provider<DeprecatedIdsSink> deprecatedIdsSinkProvider;

  public RoomDeprecatedIdsStore_Factory(Provider<GrowthBookDao> daoProvider,
      Provider<DeprecatedIdsSink> deprecatedIdsSinkProvider) {
    this.daoProvider = daoProvider;
    this.deprecatedIdsSinkProvider = deprecatedIdsSinkProvider;
  }

  @Override
  public RoomDeprecatedIdsStore get() {
    // The DAO is resolved before the sink, matching the RoomDeprecatedIdsStore constructor order.
    // Each call yields a new store over whatever DAO and sink the providers return.
    return new RoomDeprecatedIdsStore(daoProvider.get(), deprecatedIdsSinkProvider.get());
  }

  // Static creation path that mirrors the constructor's parameter order.
  public static RoomDeprecatedIdsStore_Factory create(Provider<GrowthBookDao> daoProvider, Provider<DeprecatedIdsSink> deprecatedIdsSinkProvider) {
    return new RoomDeprecatedIdsStore_Factory(daoProvider, deprecatedIdsSinkProvider);
  }
}
