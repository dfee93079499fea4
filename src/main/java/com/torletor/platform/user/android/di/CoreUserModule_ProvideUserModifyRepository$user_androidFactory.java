/*
 * Supplies the user modify repository by fetching a UserRepositoryFactory and returning what its
 * create() builds, once per get() call.
 */
package com.torletor.platform.user.android.di;

import com.torletor.platform.user.android.factory.UserRepositoryFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CoreUserModule_ProvideUserModifyRepository$user_androidFactory implements Factory {
  public final Provider<UserRepositoryFactory> userRepositoryFactoryProvider;

  public CoreUserModule_ProvideUserModifyRepository$user_androidFactory(
      Provider<UserRepositoryFactory> userRepositoryFactoryProvider) {
    this.userRepositoryFactoryProvider = userRepositoryFactoryProvider;
  }

  @Override
  public final Object get() {
    UserRepositoryFactory userRepositoryFactory = userRepositoryFactoryProvider.get();
    // create() takes no arguments, so every dependency of the result comes from the factory
    // instance this provider yields.
    return userRepositoryFactory.create();
  }
}
