/*
 * Supplies update-application subcomponent factories for the parent component. Every get call
 * allocates a new factory bound to the parent; the parent wraps this provider's use in
 * DoubleCheck.
 */
package com.torletor.platform.inappupdate.di;

import dagger.internal.Provider;

public final class DaggerInAppUpdateComponent$InAppUpdateComponentImpl$3 implements Provider {
    public final DaggerInAppUpdateComponent$InAppUpdateComponentImpl componentImpl;

    public DaggerInAppUpdateComponent$InAppUpdateComponentImpl$3(final DaggerInAppUpdateComponent$InAppUpdateComponentImpl componentImpl) {
        this.componentImpl = componentImpl;
    }

    @Override
    public final Object get() {
        // Reads the parent's self-reference, which the parent constructor assigns before creating
        // this object.
        return new DaggerInAppUpdateComponent$UpdateApplicationSubComponentFactory(this.componentImpl.inAppUpdateComponentImpl);
    }
}
