/*
 * Creates one screen subcomponent per ForgottenItemsArguments. create() checks the arguments, then
 * fills the new subcomponent's fields with double-checked providers for the interactor, the
 * state-to-view-state mapper and the view model. The interactor draws on the parent's dependencies
 * provider plus the arguments; the mapper on the dependencies and the parent's product preview
 * mapper; the view model on the two providers just set. Caching is per subcomponent, so two
 * create() calls yield independent interactors and view models.
 */
package com.torletor.platform.forgottenitems.di;

import com.torletor.platform.forgottenitems.ForgottenItemsArguments;
import com.torletor.platform.forgottenitems.di.screen.ForgottenItemsScreenModule;
import com.torletor.platform.forgottenitems.di.screen.ForgottenItemsScreenModule_ForgottenItemsInteractorModule_ProvidesInteractorFactory;
import com.torletor.platform.forgottenitems.di.screen.ForgottenItemsScreenModule_ForgottenItemsInteractorModule_ProvidesStateToViewStateMapperFactory;
import com.torletor.platform.forgottenitems.di.screen.ForgottenItemsScreenModule_ForgottenItemsInteractorModule_ProvidesViewModelFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

public final class DaggerForgottenItemsComponent$ForgottenItemsSubComponentFactory implements ForgottenItemsScreenModule.ForgottenItemsSubComponent.Factory {
    /**
     * Parent component whose public provider fields are shared into every subcomponent built here.
     */
    public final DaggerForgottenItemsComponent$ForgottenItemsComponentImpl forgottenItemsComponentImpl;

    @Override
    public final DaggerForgottenItemsComponent.ForgottenItemsSubComponentImpl create(ForgottenItemsArguments forgottenItemsArguments) {
        // Null arguments throw before anything is built.
        Preconditions.checkNotNull(forgottenItemsArguments);
        // A single module instance is shared by all three factories of this subcomponent.
        ForgottenItemsScreenModule.ForgottenItemsInteractorModule forgottenItemsInteractorModule = new ForgottenItemsScreenModule.ForgottenItemsInteractorModule();
        DaggerForgottenItemsComponent.ForgottenItemsSubComponentImpl subComponentImpl = new DaggerForgottenItemsComponent.ForgottenItemsSubComponentImpl();
        // Must be assigned before the view model factory is built, which reads this field.
        subComponentImpl.providesInteractorProvider = DoubleCheck.provider(new ForgottenItemsScreenModule_ForgottenItemsInteractorModule_ProvidesInteractorFactory(forgottenItemsInteractorModule, this.forgottenItemsComponentImpl.forgottenItemsDependenciesProvider, (InstanceFactory) InstanceFactory.create(forgottenItemsArguments)));
        subComponentImpl.providesStateToViewStateMapperProvider = DoubleCheck.provider(new ForgottenItemsScreenModule_ForgottenItemsInteractorModule_ProvidesStateToViewStateMapperFactory(forgottenItemsInteractorModule, this.forgottenItemsComponentImpl.forgottenItemsDependenciesProvider, this.forgottenItemsComponentImpl.provideGoodsToVerticalProductPreviewMapperProvider));
        // Reads the two fields set just above; if those assignments came later, the view model
        // factory would capture null providers.
        subComponentImpl.providesViewModelProvider = DoubleCheck.provider(new ForgottenItemsScreenModule_ForgottenItemsInteractorModule_ProvidesViewModelFactory(forgottenItemsInteractorModule, subComponentImpl.providesInteractorProvider, subComponentImpl.providesStateToViewStateMapperProvider));
        return subComponentImpl;
    }

    public DaggerForgottenItemsComponent$ForgottenItemsSubComponentFactory(DaggerForgottenItemsComponent$ForgottenItemsComponentImpl forgottenItemsComponentImpl) {
        this.forgottenItemsComponentImpl = forgottenItemsComponentImpl;
    }
}
