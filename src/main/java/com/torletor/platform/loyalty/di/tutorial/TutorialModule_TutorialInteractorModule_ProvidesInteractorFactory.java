/*
 * Assembles a new TutorialModel on each get() from the loyalty dependencies, the tutorial
 * arguments and a shared side-effect flow. Three middlewares are built first, navigation,
 * tutorial-shown reporting and loyalty limit loading, and collected into a set. The model then
 * receives that set with dispatchers, logger, toggles, arguments and the same flow instance.
 * Because of this, NavigateMiddleware and the model use one flow.
 */
package com.torletor.platform.loyalty.di.tutorial;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.loyalty.LoyaltyErrorTextFormatter;
import com.torletor.platform.loyalty.di.LoyaltyDependencies;
import com.torletor.platform.loyalty.tutorial.TutorialArguments;
import com.torletor.platform.loyalty.tutorial.mvi.TutorialEffect;
import com.torletor.platform.loyalty.tutorial.mvi.TutorialModel;
import com.torletor.platform.loyalty.tutorial.mvi.middleware.LoyaltyLimitLoadMiddleware;
import com.torletor.platform.loyalty.tutorial.mvi.middleware.NavigateMiddleware;
import com.torletor.platform.loyalty.tutorial.mvi.middleware.SendTutorialShownMiddleware;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableSharedFlow;

public final class TutorialModule_TutorialInteractorModule_ProvidesInteractorFactory implements Factory {
  public final Provider<LoyaltyDependencies> loyaltyDependenciesProvider;

  /**
   * The flow obtained here is passed both to NavigateMiddleware and to TutorialModel in the same
   * get() call, which links their side effects.
   */
  public final Provider<MutableSharedFlow<TutorialEffect.SideEffect>> sideEffectFlowProvider;

  public final InstanceFactory<TutorialArguments> argumentsProvider;

  /**
   * Parameter order is dependencies, arguments, then flow, which differs from the field order.
   */
  public TutorialModule_TutorialInteractorModule_ProvidesInteractorFactory(
      InstanceFactory<LoyaltyDependencies> loyaltyDependenciesProvider,
      InstanceFactory<TutorialArguments> argumentsProvider,
      Provider<MutableSharedFlow<TutorialEffect.SideEffect>> sideEffectFlowProvider) {
    this.loyaltyDependenciesProvider = loyaltyDependenciesProvider;
    this.sideEffectFlowProvider = sideEffectFlowProvider;
    this.argumentsProvider = argumentsProvider;
  }

  @Override
  public Object get() {
    LoyaltyDependencies dependencies = loyaltyDependenciesProvider.get();
    MutableSharedFlow<TutorialEffect.SideEffect> flow = sideEffectFlowProvider.get();
    TutorialArguments arguments = argumentsProvider.get();
    // The set is raw-typed. Each of its three elements is a freshly created Function2 middleware,
    // so none collapse as duplicates.
    Set middlewares = ArraysKt.toSet(new Function2[]{
        new NavigateMiddleware(dependencies.getRouter(), flow),
        new SendTutorialShownMiddleware(dependencies.getTutorialDataSource()),
        new LoyaltyLimitLoadMiddleware(dependencies.getLoyaltyLimitsRemoteDataSource(),
            dependencies.getBrandConfigProvider(), dependencies.getGlobalSnackbarNotificator(),
            new LoyaltyErrorTextFormatter(dependencies.getContext()))});
    AppDispatchers dispatchers = dependencies.getDispatchers();
    LentaLogger logger = dependencies.getLogger();
    TogglesRepository togglesRepository = dependencies.getTogglesRepository();
    // The middlewares must be built before the model, since the set is a constructor argument.
    return new TutorialModel(middlewares, dispatchers, logger, togglesRepository, arguments, flow);
  }
}
