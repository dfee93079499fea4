/*
 * Recipes widget component that implements the widget API. Its constructor wraps the dependencies
 * in an instance factory and sets up a cached provider for the subcomponent factory, which
 * getRecipesWidgetComponent returns. Subcomponent factories read the dependencies field directly
 * when creating a subcomponent, so it has to be assigned before any create call.
 */
package com.torletor.platform.cms.constructor.widgets.recipes.android.di;

import com.torletor.platform.cms.constructor.widgets.recipes.CmsRecipesWidgetApi;
import com.torletor.platform.cms.constructor.widgets.recipes.CmsRecipesWidgetComponent;
import com.torletor.platform.cms.constructor.widgets.recipes.android.di.widget.CmsRecipesWidgetModule_ProvidesSubComponentFactoryFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class DaggerCmsRecipesWidgetComponent$CmsRecipesWidgetComponentImpl implements CmsRecipesWidgetApi {
    /**
     * Self-reference that the provider and the subcomponent factory read to reach this component.
     */
    public final DaggerCmsRecipesWidgetComponent$CmsRecipesWidgetComponentImpl cmsRecipesWidgetComponentImpl = this;

    public final Provider<CmsRecipesWidgetComponent.Factory> providesSubComponentFactoryProvider;

    public final InstanceFactory<CmsRecipesWidgetDependencies> cmsRecipesWidgetDependenciesProvider;

    @SuppressWarnings("unchecked")
    public DaggerCmsRecipesWidgetComponent$CmsRecipesWidgetComponentImpl(
            CmsRecipesWidgetDependencies cmsRecipesWidgetDependenciesParam) {
        // Handing this out from the constructor works because the provider only stores it and
        // reads the component later, on its first get.
        DaggerCmsRecipesWidgetComponent$CmsRecipesWidgetComponentImpl$1 subComponentFactoryProvider =
                new DaggerCmsRecipesWidgetComponent$CmsRecipesWidgetComponentImpl$1(this);
        // DoubleCheck keeps the first result, so repeated getRecipesWidgetComponent calls return
        // the same subcomponent factory.
        this.providesSubComponentFactoryProvider = DoubleCheck.provider(
                new CmsRecipesWidgetModule_ProvidesSubComponentFactoryFactory(subComponentFactoryProvider));
        // The unchecked cast only restores the generic type for the value InstanceFactory.create
        // returns.
        this.cmsRecipesWidgetDependenciesProvider =
                (InstanceFactory<CmsRecipesWidgetDependencies>) InstanceFactory.create(cmsRecipesWidgetDependenciesParam);
    }

    @Override
    public final CmsRecipesWidgetComponent.Factory getRecipesWidgetComponent() {
        return providesSubComponentFactoryProvider.get();
    }
}
