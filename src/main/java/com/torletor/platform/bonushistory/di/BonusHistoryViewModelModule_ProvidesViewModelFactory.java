/*
 * Builds the BonusHistoryViewModel from the module dependencies and the screen arguments, creating
 * an error-text formatter and a state-to-view-state mapper on the way.
 */
package com.torletor.platform.bonushistory.di;

import com.torletor.platform.bonushistory.BonusHistoryErrorTextFormatter;
import com.torletor.platform.bonushistory.BonusHistoryViewModel;
import com.torletor.platform.bonushistory.arguments.BonusHistoryArguments;
import com.torletor.platform.bonushistory.viewstate.BonusHistoryStateToViewStateMapper;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.Objects;

public final class BonusHistoryViewModelModule_ProvidesViewModelFactory implements Factory {
  public final Provider<BonusHistoryDependencies> dependenciesProvider;

  public final InstanceFactory argumentsProvider;

  /**
   * Both parameters are InstanceFactory, and get casts the arguments value to
   * BonusHistoryArguments, so that factory must wrap that type.
   */
  public BonusHistoryViewModelModule_ProvidesViewModelFactory(
      InstanceFactory dependenciesProvider,
      InstanceFactory argumentsProvider) {
    this.dependenciesProvider = dependenciesProvider;
    this.argumentsProvider = argumentsProvider;
  }

  @Override
  public final Object get() {
    BonusHistoryDependencies dependencies = dependenciesProvider.get();
    BonusHistoryArguments arguments = (BonusHistoryArguments) argumentsProvider.get();
    dependencies.getClass();
    arguments.getClass();
    // The context goes through requireNonNull here, so a null context fails before the mapper or
    // view model is built; the mapper calls getContext again separately.
    BonusHistoryErrorTextFormatter formatter = new BonusHistoryErrorTextFormatter(Objects.requireNonNull(dependencies.getContext()));
    // The same formatter instance is shared by the mapper and the view model, so both format error
    // text the same way.
    return new BonusHistoryViewModel(new BonusHistoryStateToViewStateMapper(dependencies.getContext(), formatter),
        dependencies.getBonusHistory(), arguments, dependencies.getRouter(),
        dependencies.getOpeningSourceRepository(), dependencies.getGlobalSnackbarNotificator(), formatter);
  }
}
