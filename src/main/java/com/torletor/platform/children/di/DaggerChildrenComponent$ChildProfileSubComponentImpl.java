/*
 * Holds the child profile subcomponent's view model provider, which its factory sets right after
 * construction.
 */
package com.torletor.platform.children.di;

import com.torletor.platform.children.childprofile.ChildProfileViewModel;

import dagger.internal.Provider;

public final class DaggerChildrenComponent$ChildProfileSubComponentImpl {
    public Provider<ChildProfileViewModel> provideViewModelProvider;
}
