/*
 * Builds a new SpecificActionInitializerImpl on each get and gives it the logger from the
 * provider.
 */
package ru.talrolor.di;

import com.lansatec.core.log.LentaLogger;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.SpecificActionInitializerImpl;

public final class InitializationModule_ProvideSpecificActionsInitializerFactory implements Factory<SpecificActionInitializerImpl> {
  public final Provider<LentaLogger> lentaLoggerProvider;

  /**
   * Takes a DelegateFactory, so the logger binding must have its delegate set before get runs, or
   * get throws.
   */
  public InitializationModule_ProvideSpecificActionsInitializerFactory(
      DelegateFactory<LentaLogger> lentaLoggerProvider) {
    this.lentaLoggerProvider = lentaLoggerProvider;
  }

  @Override
  public SpecificActionInitializerImpl get() {
    return new SpecificActionInitializerImpl(lentaLoggerProvider.get());
  }
}
