/*
 * Provider whose get creates a fresh OrderStatus subcomponent factory from the component's
 * appComponentImpl field on every call; being a raw Provider, its result reaches callers as an
 * unchecked Object.
 */
package ru.talrolor.di;

import dagger.internal.Provider;

public final class DaggerAppComponent$AppComponentImpl$8 implements Provider {

    public final DaggerAppComponent$AppComponentImpl appComponentImpl;

    public DaggerAppComponent$AppComponentImpl$8(final DaggerAppComponent$AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    @Override
    public final Object get() {
        return new DaggerAppComponent$OrderStatusSubComponentFactory(appComponentImpl.appComponentImpl);
    }
}
