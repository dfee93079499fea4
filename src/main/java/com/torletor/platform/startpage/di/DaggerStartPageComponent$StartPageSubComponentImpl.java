/*
 * Holds one start-page sub-component's bindings: a link to its parent root and a provider for the
 * side-effects flow.
 */
package com.torletor.platform.startpage.di;

import com.torletor.platform.startpage.di.startpage.StartPageModule_StartPageInteractorModule_ProvideSideEffectsFlowFactory;
import com.torletor.platform.startpage.startpage.StartPageSideEffect;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import kotlinx.coroutines.flow.MutableSharedFlow;

public final class DaggerStartPageComponent$StartPageSubComponentImpl {
  public final DaggerStartPageComponent$StartPageComponentImpl startPageComponentImpl;

  /**
   * Memoized, so every consumer within this sub-component receives the same MutableSharedFlow and
   * sees the same emitted side effects.
   */
  public final Provider<MutableSharedFlow<StartPageSideEffect>> provideSideEffectsFlowProvider;

  public DaggerStartPageComponent$StartPageSubComponentImpl(
      DaggerStartPageComponent$StartPageComponentImpl startPageComponentImpl,
      com.torletor.platform.startpage.di.startpage.StartPageModule.StartPageInteractorModule startPageInteractorModuleParam) {
    this.startPageComponentImpl = startPageComponentImpl;
    // DoubleCheck caches the first flow produced; a different sub-component builds its own
    // provider and therefore gets its own flow.
    this.provideSideEffectsFlowProvider = DoubleCheck.provider(new StartPageModule_StartPageInteractorModule_ProvideSideEffectsFlowFactory());
  }
}
