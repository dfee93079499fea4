/*
 * Holds the my-children subcomponent's view model provider, which its factory sets right after
 * construction.
 */
package com.torletor.platform.children.di;

import com.torletor.platform.children.mychildren.MyChildrenViewModel;

import dagger.internal.Provider;

public final class DaggerChildrenComponent$MyChildrenSubComponentImpl {
    public Provider<MyChildrenViewModel> provideViewModelProvider;
}
