/*
 * Builds the approvement view model on each get() call from three inputs: the interactor
 * provider's result, analytics from the dependencies object, and a new state mapper created with
 * the dependencies' context.
 */
package com.torletor.platform.lentapay.di.approvement;

import com.torletor.platform.lentapay.analytics.LentaPayAnalytics;
import com.torletor.platform.lentapay.approvement.LentaPayApprovementStateToViewStateMapper;
import com.torletor.platform.lentapay.approvement.LentaPayApprovementViewModel;
import com.torletor.platform.lentapay.approvement.mvi.LentaPayApprovementInteractor;
import com.torletor.platform.lentapay.di.LentaPayDependencies;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class LentaPayApprovementModule_InteractorModule_ProvidesViewModelFactory implements Factory {
    public final Provider<LentaPayApprovementInteractor> interactorProvider;

    public final Provider<LentaPayDependencies> dependenciesProvider;

    /**
     * Dependencies come first in the parameter list but are stored after the interactor; swapping
     * arguments at the call site would only fail at get() time.
     */
    public LentaPayApprovementModule_InteractorModule_ProvidesViewModelFactory(
            InstanceFactory dependenciesProvider,
            Provider interactorProvider) {
        this.interactorProvider = interactorProvider;
        this.dependenciesProvider = dependenciesProvider;
    }

    @Override
    public Object get() {
        // The interactor is taken before the dependencies, so any failure in building it occurs
        // before the context or analytics are read.
        LentaPayApprovementInteractor interactor = interactorProvider.get();
        LentaPayDependencies dependencies = dependenciesProvider.get();
        // A new mapper per call, given the dependencies' context.
        LentaPayApprovementStateToViewStateMapper mapper =
                new LentaPayApprovementStateToViewStateMapper(dependencies.getContext());
        LentaPayAnalytics analytics = dependencies.getAnalytics();
        return new LentaPayApprovementViewModel(interactor, analytics, mapper);
    }
}
