/*
 * Serves as the start-page API root: it keeps the supplied dependencies and hands out
 * sub-component factories bound to itself. The module argument is accepted but not stored.
 */
package com.torletor.platform.startpage.di;

import com.torletor.platform.startpage.StartPageApi;

public final class DaggerStartPageComponent$StartPageComponentImpl implements StartPageApi {
  /**
   * Self-reference that is handed to each factory so sub-components can reach this root's state.
   */
  public final DaggerStartPageComponent$StartPageComponentImpl startPageComponentImpl = this;

  public final StartPageDependencies startPageDependencies;

  public DaggerStartPageComponent$StartPageComponentImpl(
      com.torletor.platform.startpage.di.startpage.StartPageModule startPageModule,
      StartPageDependencies startPageDependenciesParam) {
    this.startPageDependencies = startPageDependenciesParam;
  }

  @Override
  public final DaggerStartPageComponent$StartPageSubComponentFactory getStartPageComponentFactory() {
    // A new factory object is returned on every call; nothing is cached here.
    return new DaggerStartPageComponent$StartPageSubComponentFactory(startPageComponentImpl);
  }
}
