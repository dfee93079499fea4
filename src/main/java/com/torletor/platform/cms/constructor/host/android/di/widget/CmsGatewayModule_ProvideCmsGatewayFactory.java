/*
 * Creates the gateway by wrapping the repository from the given provider in a new
 * CmsConstructorGatewayImpl on every get call.
 */
package com.torletor.platform.cms.constructor.host.android.di.widget;

import com.torletor.platform.cms.constructor.host.repository.CmsConstructorGatewayImpl;
import com.torletor.platform.cms.constructor.repository.CmsConstructorRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CmsGatewayModule_ProvideCmsGatewayFactory implements Factory {
    public final Provider<CmsConstructorRepository> repositoryProvider;

    public CmsGatewayModule_ProvideCmsGatewayFactory(Provider<CmsConstructorRepository> provider) {
        this.repositoryProvider = provider;
    }

    @Override
    public Object get() {
        // Each call constructs a fresh gateway, so callers that want a single gateway must cache
        // this factory's result.
        return new CmsConstructorGatewayImpl(this.repositoryProvider.get());
    }

  public static CmsGatewayModule_ProvideCmsGatewayFactory create(Provider<CmsConstructorRepository> provider) {
    // Static counterpart of the constructor.
    return new CmsGatewayModule_ProvideCmsGatewayFactory(provider);
  }
}
