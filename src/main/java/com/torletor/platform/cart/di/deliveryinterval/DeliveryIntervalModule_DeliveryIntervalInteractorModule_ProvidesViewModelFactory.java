/*
 * Creates the delivery-interval view model from an interactor and a view-state mapper. On each
 * get() it builds that mapper from the context, a date formatter, the screen arguments and a new
 * CartErrorTextFormatter. The interactor and date formatter come from supplied providers, the
 * context from the cart component and the arguments from a bound instance.
 */
package com.torletor.platform.cart.di.deliveryinterval;

import android.content.Context;

import com.torletor.platform.cart.android.CartErrorTextFormatter;
import com.torletor.platform.cart.android.common.utils.DateFormatter;
import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalArguments;
import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalStateToViewStateMapper;
import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalViewModel;
import com.torletor.platform.cart.deliveryinterval.mvi.DeliveryIntervalInteractor;
import com.torletor.platform.cart.di.DaggerCartComponent$CartComponentImpl;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class DeliveryIntervalModule_DeliveryIntervalInteractorModule_ProvidesViewModelFactory implements Factory {
  public final Provider<DeliveryIntervalInteractor> interactorProvider;

  public final Provider<DateFormatter> dateFormatterProvider;

  public final Provider<Context> contextProvider;

  /**
   * Typed as Provider<DeliveryIntervalArguments> though the constructor is given a raw
   * InstanceFactory, so get() reads it without a cast.
   */
  public final Provider<DeliveryIntervalArguments> argumentsProvider;

  public DeliveryIntervalModule_DeliveryIntervalInteractorModule_ProvidesViewModelFactory(
      DeliveryIntervalModule.DeliveryIntervalInteractorModule module,
      Provider interactorProvider,
      Provider dateFormatterProvider,
      DaggerCartComponent$CartComponentImpl.GetContextProvider contextProvider,
      InstanceFactory argumentsProvider) {
    this.interactorProvider = interactorProvider;
    this.dateFormatterProvider = dateFormatterProvider;
    this.contextProvider = contextProvider;
    this.argumentsProvider = argumentsProvider;
  }

  @Override
  public final Object get() {
    DeliveryIntervalInteractor interactor = interactorProvider.get();
    DateFormatter dateFormatter = dateFormatterProvider.get();
    Context context = contextProvider.get();
    DeliveryIntervalArguments arguments = argumentsProvider.get();
    // The same Context goes to both the mapper and its error text formatter; the formatter is
    // created here rather than taken from a provider.
    return new DeliveryIntervalViewModel(interactor,
        new DeliveryIntervalStateToViewStateMapper(context, new CartErrorTextFormatter(context), dateFormatter,
            arguments));
  }
}
