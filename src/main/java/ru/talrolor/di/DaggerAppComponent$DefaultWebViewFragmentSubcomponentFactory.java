/*
 * Factory that turns a DefaultWebViewFragment request into an injector by wrapping the shared
 * component; the fragment's fields are only filled later, when inject is called.
 */
package ru.talrolor.di;

import dagger.android.AndroidInjector;

import ru.talrolor.ui.webView.DefaultWebViewFragment;

public final class DaggerAppComponent$DefaultWebViewFragmentSubcomponentFactory
        implements AndroidInjector.Factory<DefaultWebViewFragment> {

    public final DaggerAppComponent$AppComponentImpl appComponentImpl;

    public DaggerAppComponent$DefaultWebViewFragmentSubcomponentFactory(
            DaggerAppComponent$AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    @Override
    public final AndroidInjector<DefaultWebViewFragment> create(DefaultWebViewFragment instance) {
        return new DaggerAppComponent$DefaultWebViewFragmentSubcomponentImpl(appComponentImpl);
    }
}
