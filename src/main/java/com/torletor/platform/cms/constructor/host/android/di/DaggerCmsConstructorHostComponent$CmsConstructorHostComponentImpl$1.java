/*
 * Supplies the host sub-component factory on demand: each get call builds a new
 * DaggerCmsConstructorHostComponent$CmsConstructorHostSubComponentFactory tied to the owning
 * component, so every sub-component it later creates reads that component's dependencies provider.
 */
package com.torletor.platform.cms.constructor.host.android.di;

import dagger.internal.Provider;

public final class DaggerCmsConstructorHostComponent$CmsConstructorHostComponentImpl$1 implements Provider {
    public final DaggerCmsConstructorHostComponent$CmsConstructorHostComponentImpl componentImpl;

    public DaggerCmsConstructorHostComponent$CmsConstructorHostComponentImpl$1(DaggerCmsConstructorHostComponent$CmsConstructorHostComponentImpl daggerCmsConstructorHostComponent$CmsConstructorHostComponentImpl) {
        this.componentImpl = daggerCmsConstructorHostComponent$CmsConstructorHostComponentImpl;
    }

    @Override
    public Object get() {
        // The field read here is the component itself, because the component sets
        // cmsConstructorHostComponentImpl to this, so the factory gets the same object this
        // provider holds.
        return new DaggerCmsConstructorHostComponent$CmsConstructorHostSubComponentFactory(this.componentImpl.cmsConstructorHostComponentImpl);
    }
}
