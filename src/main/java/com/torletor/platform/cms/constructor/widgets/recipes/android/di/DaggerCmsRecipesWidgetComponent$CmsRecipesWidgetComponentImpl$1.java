/*
 * Provider that makes a new recipes subcomponent factory on each get call, bound to the component
 * given at construction. The component caches what it obtains through this provider behind
 * DoubleCheck.
 */
package com.torletor.platform.cms.constructor.widgets.recipes.android.di;

import com.torletor.platform.cms.constructor.widgets.recipes.CmsRecipesWidgetComponent;

import dagger.internal.Provider;

public final class DaggerCmsRecipesWidgetComponent$CmsRecipesWidgetComponentImpl$1 implements Provider<CmsRecipesWidgetComponent.Factory> {
    public final DaggerCmsRecipesWidgetComponent$CmsRecipesWidgetComponentImpl componentImpl;

    public DaggerCmsRecipesWidgetComponent$CmsRecipesWidgetComponentImpl$1(
            DaggerCmsRecipesWidgetComponent$CmsRecipesWidgetComponentImpl componentImpl) {
        this.componentImpl = componentImpl;
    }

    @Override
    public final CmsRecipesWidgetComponent.Factory get() {
        // The component's self-reference field is the same object as componentImpl itself.
        return new DaggerCmsRecipesWidgetComponent$CmsRecipesWidgetSubComponentFactory(componentImpl.cmsRecipesWidgetComponentImpl);
    }
}
