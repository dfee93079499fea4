package com.torletor.platform.startpage.di.startpage;

import com.torletor.platform.startpage.startpage.StartPageSideEffect;

import dagger.internal.Factory;

import kotlinx.coroutines.flow.MutableSharedFlow;

public final class StartPageModule_StartPageInteractorModule_ProvideSideEffectsFlowFactory implements Factory<MutableSharedFlow<StartPageSideEffect>> {
  @Override
  public MutableSharedFlow<StartPageSideEffect> get() {
    return StartPageModule.StartPageInteractorModule.provideSideEffectsFlow();
  }
}
