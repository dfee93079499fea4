/*
 * Holder for one method selection sub-component's providers; create fills all three fields, and
 * the view model provider is wired from the other two, so they are set first. Until create runs,
 * each field is null.
 */
package com.torletor.platform.auth.di;

import com.torletor.kmp.auth.methodselection.data.SocialSessionFinalizer;
import com.torletor.platform.auth.di.methodselection.AuthMethodSelectionMiddlewareSetCreator;
import com.torletor.platform.auth.methodselection.AuthMethodSelectionViewModel;

import dagger.internal.Provider;

/**
 * Auth method selection sub-component holding its providers.
 */
public final class DaggerAuthComponent$AuthMethodSelectionSubComponentImpl {
    public Provider<AuthMethodSelectionMiddlewareSetCreator.Dependencies> provideMiddlewareDependenciesProvider;
    public Provider<SocialSessionFinalizer> provideSocialSessionFinalizerProvider;
    public Provider<AuthMethodSelectionViewModel> provideViewModelProvider;
}
