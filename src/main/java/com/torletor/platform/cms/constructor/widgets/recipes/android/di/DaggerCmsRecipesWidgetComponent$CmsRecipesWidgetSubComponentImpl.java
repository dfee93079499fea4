/*
 * Holds one widget instance's interactor and view model providers. Both fields stay null until the
 * subcomponent factory's create assigns them.
 */
package com.torletor.platform.cms.constructor.widgets.recipes.android.di;

import com.torletor.platform.cms.constructor.widgets.recipes.CmsRecipesWidgetInteractor;
import com.torletor.platform.cms.constructor.widgets.recipes.CmsRecipesWidgetViewModel;

import dagger.internal.Provider;

public final class DaggerCmsRecipesWidgetComponent$CmsRecipesWidgetSubComponentImpl {
    public Provider<CmsRecipesWidgetViewModel> provideViewModelProvider;

    public Provider<CmsRecipesWidgetInteractor> providesInteractorProvider;
}
