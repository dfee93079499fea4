/*
 * Assembles the card-one navigation object from a navigator and a deferred-update application
 * resumer. Both are held as providers and resolved in that order on every get(), which returns a
 * new CardOneAndroidNavigationImpl each time.
 */
package ru.talrolor.ui.cardnumberone.di;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.navigation.Navigator;
import ru.talrolor.ui.cardnumberone.integration.CardOneAndroidNavigationImpl;
import ru.talrolor.ui.inAppUpdateAndroid.integration.DeferredUpdateApplicationResumer;

public final class CardOneAndroidNavigationModule_ProvideCardOneAndroidNavigationFactory implements Factory {
  public final Provider<Navigator> navigatorProvider;

  public final Provider<DeferredUpdateApplicationResumer> deferredUpdateApplicationResumerProvider;

  /**
   * Only the navigator comes through a DelegateFactory, so its delegate must be assigned before
   * the first get(). The resumer is an ordinary provider and needs no such step.
   */
  public CardOneAndroidNavigationModule_ProvideCardOneAndroidNavigationFactory(
      CardOneAndroidNavigationModule module, DelegateFactory navigatorProvider,
      Provider deferredUpdateApplicationResumerProvider) {
    this.navigatorProvider = navigatorProvider;
    this.deferredUpdateApplicationResumerProvider = deferredUpdateApplicationResumerProvider;
  }

  @Override
  public final Object get() {
    return new CardOneAndroidNavigationImpl(navigatorProvider.get(), deferredUpdateApplicationResumerProvider.get());
  }
}
