/*
 * Factory that builds a MainActivity injector, creating a new subcomponent and a new
 * MainActivityModule on each create call.
 */
package ru.talrolor.di;

import dagger.android.AndroidInjector;

import ru.talrolor.main.MainActivity;

public final class DaggerAppComponent$MainActivitySubcomponentFactory
        implements AndroidInjector.Factory<MainActivity> {

    public final DaggerAppComponent$AppComponentImpl appComponentImpl;

    public DaggerAppComponent$MainActivitySubcomponentFactory(
            DaggerAppComponent$AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    @Override
    public final AndroidInjector create(MainActivity instance) {
        // The activity argument is unused here; each injector gets its own module instance while
        // sharing appComponentImpl.
        return new DaggerAppComponent$MainActivitySubcomponentImpl(appComponentImpl, new MainActivityModule());
    }
}
