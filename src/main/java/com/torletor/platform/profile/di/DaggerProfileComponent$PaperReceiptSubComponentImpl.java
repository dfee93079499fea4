package com.torletor.platform.profile.di;

import com.torletor.platform.profile.settings.paperreceipt.PaperReceiptViewModel;

import dagger.internal.Provider;

public final class DaggerProfileComponent$PaperReceiptSubComponentImpl {
    public Provider<PaperReceiptViewModel> providesViewModelProvider;
}
