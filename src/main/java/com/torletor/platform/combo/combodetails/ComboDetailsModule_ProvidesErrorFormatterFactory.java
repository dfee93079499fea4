/*
 * Makes a ComboErrorFormatter from the context held by the combo dependencies, creating a new
 * formatter on each call.
 */
package com.torletor.platform.combo.combodetails;

import com.torletor.platform.combo.ComboDependencies;
import com.torletor.platform.combo.ComboErrorFormatter;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

import java.util.Objects;

public final class ComboDetailsModule_ProvidesErrorFormatterFactory implements Factory {
  public final InstanceFactory dependenciesProvider;

  public ComboDetailsModule_ProvidesErrorFormatterFactory(
    InstanceFactory dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public final Object get() {
    ComboDependencies dependencies = (ComboDependencies) dependenciesProvider.get();
    // requireNonNull makes a null context throw NullPointerException here, not later inside the
    // formatter.
    return new ComboErrorFormatter(Objects.requireNonNull(dependencies.getContext()));
  }
}
