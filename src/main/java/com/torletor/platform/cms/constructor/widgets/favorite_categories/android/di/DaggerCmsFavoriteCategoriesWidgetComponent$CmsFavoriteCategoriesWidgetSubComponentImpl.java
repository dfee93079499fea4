/*
 * Holds the per-widget providers that the subcomponent factory assigns right after construction;
 * with no constructor logic, these fields stay null until create fills them.
 */
package com.torletor.platform.cms.constructor.widgets.favorite_categories.android.di;

import com.torletor.platform.cms.constructor.widgets.favorite_categories.CmsFavoriteCategoriesWidgetInteractor;
import com.torletor.platform.cms.constructor.widgets.favorite_categories.CmsFavoriteCategoriesWidgetViewModel;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class DaggerCmsFavoriteCategoriesWidgetComponent$CmsFavoriteCategoriesWidgetSubComponentImpl {
    public Provider<CmsFavoriteCategoriesWidgetViewModel> provideViewModelProvider;
    public Provider<CmsFavoriteCategoriesWidgetInteractor> providesInteractorProvider;
    public InstanceFactory widgetInstanceIdProvider;
}
