/*
 * Builds the barcode analyzer factory for the dependency graph: get() reads the current
 * ServicesApiAvailability from its provider and hands it, with new Google and Huawei analyzer
 * factories, to one BridgeBarcodeAnalyzerFactory.
 */
package com.torletor.platform.camera.bridge.di;

import com.lansatec.core.services.api.availability.ServicesApiAvailability;
import com.torletor.platform.camera.bridge.BridgeBarcodeAnalyzerFactory;
import com.torletor.platform.camera.google.GoogleBarcodeAnalyzerFactory;
import com.torletor.platform.camera.huawei.HuaweiBarcodeAnalyzerFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BarcodeBridgeAnalyzerModule_ProvideBarcodeAnalyzerFactory$camera_bridgeFactory implements Factory {
  public final Provider<ServicesApiAvailability> apiAvailabilityProvider;

  public BarcodeBridgeAnalyzerModule_ProvideBarcodeAnalyzerFactory$camera_bridgeFactory(
      BarcodeBridgeAnalyzerModule module,
      Provider<ServicesApiAvailability> apiAvailabilityProvider) {
    this.apiAvailabilityProvider = apiAvailabilityProvider;
  }

  @Override
  public final Object get() {
    ServicesApiAvailability apiAvailability = apiAvailabilityProvider.get();
    // Every call makes a new bridge and two new vendor factories, and nothing is cached in this
    // class.
    return new BridgeBarcodeAnalyzerFactory(apiAvailability, new GoogleBarcodeAnalyzerFactory(),
        new HuaweiBarcodeAnalyzerFactory());
  }
}
