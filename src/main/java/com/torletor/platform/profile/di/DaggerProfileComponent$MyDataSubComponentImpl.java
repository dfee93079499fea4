package com.torletor.platform.profile.di;

import com.torletor.platform.profile.mydata.MyDataViewModel;

import dagger.internal.Provider;

public final class DaggerProfileComponent$MyDataSubComponentImpl {
    public Provider<MyDataViewModel> providesViewModelProvider;
}
