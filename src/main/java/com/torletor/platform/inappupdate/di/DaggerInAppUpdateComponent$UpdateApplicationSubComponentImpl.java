/*
 * Holds the update-application feature and view-model providers; both fields stay null until the
 * update-application factory's create assigns them.
 */
package com.torletor.platform.inappupdate.di;

import com.torletor.kmp.inappupdate.InAppUpdateFeature;
import com.torletor.platform.inappupdate.updateapplication.UpdateApplicationViewModel;

import dagger.internal.Provider;

public final class DaggerInAppUpdateComponent$UpdateApplicationSubComponentImpl {
    public Provider<InAppUpdateFeature> providesFeatureProvider;
    public Provider<UpdateApplicationViewModel> providesViewModelProvider;
}
