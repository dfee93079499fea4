/*
 * Provider whose get creates a fresh DefaultWebViewFragment subcomponent factory from the
 * component's appComponentImpl field on every call, so no factory instance is kept or reused.
 */
package ru.talrolor.di;

import dagger.internal.Provider;

public final class DaggerAppComponent$AppComponentImpl$7 implements Provider<Object> {

    public final DaggerAppComponent$AppComponentImpl appComponentImpl;

    public DaggerAppComponent$AppComponentImpl$7(final DaggerAppComponent$AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    @Override
    public final Object get() {
        return new DaggerAppComponent$DefaultWebViewFragmentSubcomponentFactory(appComponentImpl.appComponentImpl);
    }
}
