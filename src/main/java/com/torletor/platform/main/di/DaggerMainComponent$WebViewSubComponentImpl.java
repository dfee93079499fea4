/*
 * Holds the interactor and view model providers of one plain web-view subcomponent, set by the
 * web-view factory's create.
 */
package com.torletor.platform.main.di;

import com.torletor.platform.main.webview.WebViewViewModel;
import com.torletor.platform.main.webview.mvi.WebViewInteractor;

import dagger.internal.Provider;

public final class DaggerMainComponent$WebViewSubComponentImpl {
    public Provider<WebViewInteractor> providesInteractorProvider;
    public Provider<WebViewViewModel> providesViewModelProvider;

}
