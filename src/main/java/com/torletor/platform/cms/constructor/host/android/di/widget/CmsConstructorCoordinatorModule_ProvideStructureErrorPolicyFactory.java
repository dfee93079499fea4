/*
 * Builds the structure error policy as a composite of a new default policy and the set of
 * overrides from a provider, creating a new composite on each get.
 */
package com.torletor.platform.cms.constructor.host.android.di.widget;

import com.torletor.platform.cms.constructor.core.policies.CompositeCmsStructureErrorPolicy;
import dagger.internal.Provider;
import com.torletor.platform.cms.constructor.core.policies.DefaultCmsStructureErrorPolicy;

import dagger.internal.Factory;
import dagger.internal.SetFactory;

import java.util.Set;

public final class CmsConstructorCoordinatorModule_ProvideStructureErrorPolicyFactory implements Factory {
    /**
     * Untyped; get casts its value to Set, so any other value fails with a ClassCastException
     * there.
     */
    public final Provider overridesProvider;

    public CmsConstructorCoordinatorModule_ProvideStructureErrorPolicyFactory(Provider setFactory) {
        this.overridesProvider = setFactory;
    }

    @Override
    public Object get() {
        Set overrides = (Set) this.overridesProvider.get();
        // The default policy is passed first and the overrides set second; how the two combine is
        // decided inside CompositeCmsStructureErrorPolicy.
        return new CompositeCmsStructureErrorPolicy(new DefaultCmsStructureErrorPolicy(), overrides);
    }

  public static CmsConstructorCoordinatorModule_ProvideStructureErrorPolicyFactory create(Provider setFactory) {
    // Static counterpart of the constructor.
    return new CmsConstructorCoordinatorModule_ProvideStructureErrorPolicyFactory(setFactory);
  }
}
