/*
 * Collects the NavigateWithAuthUseCase instances into the set handed to routing. The set currently
 * holds only the LentaPay use case.
 */
package ru.talrolor.navigation.deeplinks.di;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.Set;

import kotlin.collections.SetsKt;

import ru.talrolor.navigation.deeplinks.routing.NavigateWithAuthUseCase;

public final class DeeplinkModule_ProvideNavigationUseCasesFactory implements Factory<Set<NavigateWithAuthUseCase>> {
  public final Provider<NavigateWithAuthUseCase> lentaPayUseCaseProvider;

  public DeeplinkModule_ProvideNavigationUseCasesFactory(DeeplinkModule module,
      Provider<NavigateWithAuthUseCase> lentaPayUseCaseProvider) {
    this.lentaPayUseCaseProvider = lentaPayUseCaseProvider;
  }

  @Override
  public final Set<NavigateWithAuthUseCase> get() {
    NavigateWithAuthUseCase lentaPayUseCase = lentaPayUseCaseProvider.get();
    // SetsKt.setOf with one argument returns a read-only set of exactly one element, so any
    // further use case has to be added to this call.
    return SetsKt.setOf(lentaPayUseCase);
  }
}
