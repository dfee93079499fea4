/*
 * Builds the text widget view model for dependency injection. It combines the widget interactor
 * from one provider with the dispatchers read from the widget's dependencies, and adds a fresh
 * view-state mapper.
 */
package com.torletor.platform.cms.constructor.widgets.text.android.di.widget;

import com.torletor.platform.cms.constructor.widgets.text.CmsTextWidgetInteractor;
import com.torletor.platform.cms.constructor.widgets.text.CmsTextWidgetViewModel;
import com.torletor.platform.cms.constructor.widgets.text.CmsTextWidgetViewStateMapper;
import com.torletor.platform.cms.constructor.widgets.text.android.di.CmsTextWidgetDependencies;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class CmsTextWidgetModule_CmsTextWidgetInteractorModule_ProvideViewModelFactory implements Factory {
    public final Provider<CmsTextWidgetDependencies> dependenciesProvider;
    public final Provider<CmsTextWidgetInteractor> interactorProvider;

    /**
     * The dependencies arrive as an InstanceFactory, which holds one fixed object, while the
     * interactor provider may build or cache its value as its own binding decides.
     */
    public CmsTextWidgetModule_CmsTextWidgetInteractorModule_ProvideViewModelFactory(InstanceFactory dependenciesProvider, Provider interactorProvider) {
        this.dependenciesProvider = dependenciesProvider;
        this.interactorProvider = interactorProvider;
    }

    @Override
    public final Object get() {
        CmsTextWidgetDependencies dependencies = this.dependenciesProvider.get();
        CmsTextWidgetInteractor interactor = this.interactorProvider.get();
        // Each call builds a new view model and a new mapper. Any reuse of one view model must
        // therefore come from a caching provider that wraps this factory.
        return new CmsTextWidgetViewModel(interactor, dependencies.getDispatchers(), new CmsTextWidgetViewStateMapper());
    }
}
