/*
 * Builds one plain web-view subcomponent per call to create, from the web-view arguments and the
 * parent's main dependencies. The interactor is built from both, and the view model from the
 * dependencies and that interactor. Each is memoized per subcomponent.
 */
package com.torletor.platform.main.di;

import com.torletor.platform.main.di.webview.WebViewModule_WebViewInteractorModule_ProvidesInteractorFactory;
import com.torletor.platform.main.di.webview.WebViewModule_WebViewInteractorModule_ProvidesViewModelFactory;
import com.torletor.platform.main.webview.WebViewArguments;
import com.torletor.platform.main.webview.WebViewComponent;
import com.torletor.platform.main.webview.mvi.WebViewInteractor;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class DaggerMainComponent$WebViewSubComponentFactory implements WebViewComponent.Factory {
    public final DaggerMainComponent$MainComponentImpl mainComponentImpl;

    public DaggerMainComponent$WebViewSubComponentFactory(DaggerMainComponent$MainComponentImpl mainComponentImpl) {
        this.mainComponentImpl = mainComponentImpl;
    }

    @Override
    public final DaggerMainComponent$WebViewSubComponentImpl create(WebViewArguments webViewArguments) {
        // Throws NullPointerException on null arguments before anything is wired.
        webViewArguments.getClass();
        DaggerMainComponent$WebViewSubComponentImpl impl = new DaggerMainComponent$WebViewSubComponentImpl();
        // Only the interactor factory holds the arguments provider; impl has no field for it.
        InstanceFactory argumentsProvider = (InstanceFactory) InstanceFactory.create(webViewArguments);
        InstanceFactory mainDependenciesProvider = this.mainComponentImpl.mainDependenciesProvider;
        Provider<WebViewInteractor> interactorProvider =
                DoubleCheck.provider(new WebViewModule_WebViewInteractorModule_ProvidesInteractorFactory(
                        mainDependenciesProvider, argumentsProvider));
        impl.providesInteractorProvider = interactorProvider;
        // Gets the same memoized interactor provider stored on impl, so the view model and any
        // direct reader share one interactor.
        impl.providesViewModelProvider =
                DoubleCheck.provider(new WebViewModule_WebViewInteractorModule_ProvidesViewModelFactory(
                        this.mainComponentImpl.mainDependenciesProvider, interactorProvider));
        return impl;
    }
}
