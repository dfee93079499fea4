/*
 * Holds the soft-update feature and view-model providers; both fields stay null until the
 * soft-update factory's create assigns them.
 */
package com.torletor.platform.inappupdate.di;

import com.torletor.kmp.inappupdate.InAppUpdateFeature;
import com.torletor.platform.inappupdate.soft.SoftUpdateViewModel;

import dagger.internal.Provider;

public final class DaggerInAppUpdateComponent$SoftUpdateSubComponentImpl {
    public Provider<InAppUpdateFeature> providesFeatureProvider;
    public Provider<SoftUpdateViewModel> providesViewModelProvider;
}
