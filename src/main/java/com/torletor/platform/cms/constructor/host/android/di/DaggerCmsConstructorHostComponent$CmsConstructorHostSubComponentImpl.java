package com.torletor.platform.cms.constructor.host.android.di;

import com.torletor.platform.cms.constructor.host.CmsConstructorHostInteractor;
import com.torletor.platform.cms.constructor.host.CmsHostViewModel;

import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerCmsConstructorHostComponent$CmsConstructorHostSubComponentImpl {
  public Provider<CmsConstructorHostInteractor> interactorProvider;

  public Provider<CmsHostViewModel> viewModelProvider;
}
