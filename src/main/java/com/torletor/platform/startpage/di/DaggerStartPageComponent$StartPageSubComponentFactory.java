/*
 * Creates start-page sub-components. Each create() call builds a fresh interactor module and a new
 * sub-component tied to the parent root held here, so sub-components share the parent but not each
 * other's bindings.
 */
package com.torletor.platform.startpage.di;

import com.torletor.platform.startpage.StartPageComponent;

public final class DaggerStartPageComponent$StartPageSubComponentFactory implements StartPageComponent.Factory {
  public final DaggerStartPageComponent$StartPageComponentImpl startPageComponentImpl;

  public DaggerStartPageComponent$StartPageSubComponentFactory(
      DaggerStartPageComponent$StartPageComponentImpl startPageComponentImpl) {
    this.startPageComponentImpl = startPageComponentImpl;
  }

  @Override
  public final DaggerStartPageComponent$StartPageSubComponentImpl create() {
    // A fresh module per call keeps each sub-component's bindings separate from the others.
    com.torletor.platform.startpage.di.startpage.StartPageModule.StartPageInteractorModule module =
        new com.torletor.platform.startpage.di.startpage.StartPageModule.StartPageInteractorModule();
    return new DaggerStartPageComponent$StartPageSubComponentImpl(startPageComponentImpl, module);
  }
}
