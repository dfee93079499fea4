/*
 * Supplies the MyChoice sub-component factory lazily: each get() creates a new sub-component
 * factory tied to the owning component, whose self-reference field is that same component.
 */
package com.torletor.platform.mychoice.di;

import dagger.internal.Provider;

public final class DaggerMyChoiceDaggerComponent$MyChoiceDaggerComponentImpl$1 implements Provider {
  public final DaggerMyChoiceDaggerComponent$MyChoiceDaggerComponentImpl component;

  public DaggerMyChoiceDaggerComponent$MyChoiceDaggerComponentImpl$1(
      DaggerMyChoiceDaggerComponent$MyChoiceDaggerComponentImpl component) {
    this.component = component;
  }

  @Override
  public final Object get() {
    return new DaggerMyChoiceDaggerComponent$MyChoiceSubComponentFactory(component.myChoiceDaggerComponentImpl);
  }}
