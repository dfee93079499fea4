/*
 * Builds a new ListingErrorTextFormatter from the provided Context on each get call.
 */
package com.torletor.platform.cms.constructor.widgets.goods.di;

import android.content.Context;

import com.torletor.platform.listing.android.ListingErrorTextFormatter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CmsGoodsWidgetAppModule_ProvideListingErrorTextFormatterFactory implements Factory {
  public final Provider<Context> contextProvider;

  /**
   * Unlike most factories here, the constructor takes a typed Provider<Context>, so a provider of
   * the wrong type is rejected at compile time.
   */
  public CmsGoodsWidgetAppModule_ProvideListingErrorTextFormatterFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    return new ListingErrorTextFormatter(contextProvider.get());
  }
}
