/*
 * Wraps the CMS constructor repository in a new widget payload source on each get call, fetching
 * the repository from its provider at that moment.
 */
package com.torletor.platform.cms.constructor.core.android.di;

import com.torletor.platform.cms.constructor.core.android.repository.CmsWidgetPayloadSourceImpl;
import com.torletor.platform.cms.constructor.repository.CmsConstructorRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CoreCmsConstructorRepositoryModule_ProvideWidgetPayloadSourceFactory implements Factory {
  public final Provider<CmsConstructorRepository> repositoryProvider;

  public CoreCmsConstructorRepositoryModule_ProvideWidgetPayloadSourceFactory(
      Provider<CmsConstructorRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public final Object get() {
    // The provider is read inside get rather than in the constructor, so the repository is
    // resolved each time a payload source is built.
    return new CmsWidgetPayloadSourceImpl(repositoryProvider.get());
  }
}
