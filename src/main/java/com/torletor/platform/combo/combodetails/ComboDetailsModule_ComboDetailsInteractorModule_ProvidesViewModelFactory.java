/*
 * Builds the combo details view model from an interactor, plus a state-to-view-state mapper that
 * needs a context, an error formatter and a price mapper. The interactor and the formatter come
 * from their own providers, and the context comes from the dependencies.
 */
package com.torletor.platform.combo.combodetails;

import com.torletor.platform.combo.ComboDependencies;
import com.torletor.platform.combo.ComboErrorFormatter;
import com.torletor.platform.combo.combodetails.android.ComboDetailsViewModel;
import com.torletor.platform.combo.combodetails.android.mapper.ComboDetailsStateToViewStateMapper;
import com.torletor.platform.combo.combodetails.mvi.ComboDetailsInteractor;
import com.torletor.platform.goods.android.mapper.PricesStateMapper;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class ComboDetailsModule_ComboDetailsInteractorModule_ProvidesViewModelFactory
  implements Factory {
  public final Provider<ComboDetailsInteractor> interactorProvider;

  public final Provider<ComboDependencies> dependenciesProvider;

  public final Provider<ComboErrorFormatter> errorFormatterProvider;

  /**
   * The constructor takes the dependencies provider first even though the interactor field is
   * declared first, so callers must follow this parameter order.
   */
  public ComboDetailsModule_ComboDetailsInteractorModule_ProvidesViewModelFactory(
    InstanceFactory dependenciesProvider,
    Provider interactorProvider,
    Provider errorFormatterProvider) {
    this.interactorProvider = interactorProvider;
    this.dependenciesProvider = dependenciesProvider;
    this.errorFormatterProvider = errorFormatterProvider;
  }

  @Override
  public final Object get() {
    ComboDetailsInteractor interactor = interactorProvider.get();
    ComboDependencies dependencies = dependenciesProvider.get();
    ComboErrorFormatter errorFormatter = errorFormatterProvider.get();
    // getContext is read twice, once for the state mapper and once for the nested
    // PricesStateMapper; a new pair of mappers is made on each get().
    return new ComboDetailsViewModel(interactor,
      new ComboDetailsStateToViewStateMapper(dependencies.getContext(), errorFormatter,
        new PricesStateMapper(dependencies.getContext())));
  }
}
