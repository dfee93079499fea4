/*
 * Holds the view-model provider, which stays null until the sub-component factory assigns it.
 */
package com.torletor.platform.mychoice.di;

import com.torletor.platform.mychoice.MyChoiceViewModel;

import dagger.internal.Provider;

public final class DaggerMyChoiceDaggerComponent$MyChoiceSubComponentImpl {
  public Provider<MyChoiceViewModel> providesViewModelProvider;
}
