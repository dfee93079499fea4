/*
 * One class serves as two factories, chosen by which constructor runs. The one-argument
 * constructor builds a CardOneNavigator around the CardOneAndroidNavigation from its provider. The
 * two-argument constructor instead initialises AvailableDiscountsContainer.INSTANCE with
 * dependencies from that same provider field and returns the AvailableDiscountsApi it provides.
 * The raw Factory and Provider types leave every value untyped, so each branch casts what the
 * provider returns.
 */
package com.lansatec.cardnumberone.di;

import com.lansatec.cardnumberone.CardOneNavigator;
import com.lansatec.feature.api.DoubleCheckContainer;
import com.torletor.platform.availableDiscounts.AvailableDiscountsApi;
import com.torletor.platform.availableDiscounts.di.AvailableDiscountsContainer;
import com.torletor.platform.availableDiscounts.di.AvailableDiscountsDependencies;
import com.torletor.platform.availableDiscounts.di.AvailableDiscountsModule;
import com.torletor.platform.cardnumberone.api.CardOneAndroidNavigation;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class CardOneNavigationModule_ProvideCardOneNavigatorFactory implements Factory {
  // 0 builds the card navigator, 1 builds the available discounts api
  public final int factoryKind;
  // In kind 1 this provider supplies AvailableDiscountsDependencies, not navigation, despite its
  // name.
  public final Provider androidNavigationProvider;

  public CardOneNavigationModule_ProvideCardOneNavigatorFactory(Provider androidNavigationProvider) {
    factoryKind = 0;
    this.androidNavigationProvider = androidNavigationProvider;
  }

  @Override
  public Object get() {
    switch (factoryKind) {
      case 0: {
        CardOneAndroidNavigation navigation = (CardOneAndroidNavigation) androidNavigationProvider.get();
        return new CardOneNavigator(navigation);
      }
      // This branch covers every kind other than 0, and only 1 is ever set, by the second
      // constructor. init precedes provide so the container has its dependencies before the API is
      // taken.
      default: {
        AvailableDiscountsDependencies dependencies =
            (AvailableDiscountsDependencies) androidNavigationProvider.get();
        DoubleCheckContainer container = AvailableDiscountsContainer.INSTANCE;
        container.init(dependencies);
        return (AvailableDiscountsApi) container.provide();
      }
    }
  }

  // The module argument is neither stored nor read; it only picks this constructor and thereby
  // sets factoryKind to 1.
  public CardOneNavigationModule_ProvideCardOneNavigatorFactory(AvailableDiscountsModule module,
      Provider androidNavigationProvider) {
    factoryKind = 1;
    this.androidNavigationProvider = androidNavigationProvider;
  }
}
