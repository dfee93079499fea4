/*
 * Provider whose get builds a new MainActivity subcomponent factory from the component's own
 * appComponentImpl field on every call, caching nothing, so each call yields a distinct factory.
 */
package ru.talrolor.di;

import dagger.internal.Provider;

public final class DaggerAppComponent$AppComponentImpl$1 implements Provider<Object> {

    public final DaggerAppComponent$AppComponentImpl appComponentImpl;

    public DaggerAppComponent$AppComponentImpl$1(final DaggerAppComponent$AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    @Override
    public final Object get() {
        return new DaggerAppComponent$MainActivitySubcomponentFactory(appComponentImpl.appComponentImpl);
    }
}
