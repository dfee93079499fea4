/*
 * Holds the hard-update feature and view-model providers; both fields stay null until the
 * hard-update factory's create assigns them.
 */
package com.torletor.platform.inappupdate.di;

import com.torletor.kmp.inappupdate.InAppUpdateFeature;
import com.torletor.platform.inappupdate.hardupdate.HardUpdateViewModel;

import dagger.internal.Provider;

public final class DaggerInAppUpdateComponent$HardUpdateSubComponentImpl {
    public Provider<InAppUpdateFeature> providesFeatureProvider;
    public Provider<HardUpdateViewModel> providesViewModelProvider;
}
