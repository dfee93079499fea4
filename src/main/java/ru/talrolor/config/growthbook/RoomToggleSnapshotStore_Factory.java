/*
 * Dagger factory for RoomToggleSnapshotStore, wrapping a GrowthBookDao provider. The DAO is looked
 * up lazily inside get().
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
public final class RoomToggleSnapshotStore_Factory implements Factory<RoomToggleSnapshotStore> {
  public final Provider<GrowthBookDao> daoProvider;

  public RoomToggleSnapshotStore_Factory(Provider<GrowthBookDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public RoomToggleSnapshotStore get() {
    // Resolves the DAO and returns a fresh snapshot store on every call.
    return new RoomToggleSnapshotStore(daoProvider.get());
  }

  public static RoomToggleSnapshotStore_Factory create(Provider<GrowthBookDao> daoProvider) {
    return new RoomToggleSnapshotStore_Factory(daoProvider);
  }
}
