/*
 * Root component for the favorite-categories widget: it keeps the supplied dependencies and
 * exposes one subcomponent factory, created lazily and then cached. The constructor sets the
 * self-reference first. Then initialize wires a DoubleCheck-wrapped factory provider and an
 * InstanceFactory over the dependencies. The subcomponent factory later reads that dependency
 * provider each time it builds a widget's subcomponent.
 */
package com.torletor.platform.cms.constructor.widgets.favorite_categories.android.di;

import com.torletor.platform.cms.constructor.widgets.favorite_categories.CmsFavoriteCategoriesWidgetApi;
import com.torletor.platform.cms.constructor.widgets.favorite_categories.CmsFavoriteCategoriesWidgetComponent;
import com.torletor.platform.cms.constructor.widgets.favorite_categories.android.di.widget.CmsFavoriteCategoriesWidgetModule_ProvidesSubComponentFactoryFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class DaggerCmsFavoriteCategoriesWidgetComponent$CmsFavoriteCategoriesWidgetComponentImpl implements CmsFavoriteCategoriesWidgetApi {
    public final DaggerCmsFavoriteCategoriesWidgetComponent$CmsFavoriteCategoriesWidgetComponentImpl cmsFavoriteCategoriesWidgetComponentImpl;
    public InstanceFactory cmsFavoriteCategoriesWidgetDependenciesProvider;
    public Provider<CmsFavoriteCategoriesWidgetComponent.Factory> providesSubComponentFactoryProvider;

    public DaggerCmsFavoriteCategoriesWidgetComponent$CmsFavoriteCategoriesWidgetComponentImpl(CmsFavoriteCategoriesWidgetDependencies cmsFavoriteCategoriesWidgetDependenciesParam) {
        // This must run before initialize, because the $1 provider built there captures this
        // field; if it were assigned later, that provider would hold null and fail on its first
        // get.
        this.cmsFavoriteCategoriesWidgetComponentImpl = this;
        initialize(cmsFavoriteCategoriesWidgetDependenciesParam);
    }

    private void initialize(CmsFavoriteCategoriesWidgetDependencies cmsFavoriteCategoriesWidgetDependenciesParam) {
        // DoubleCheck makes the first getFavoriteCategoriesWidgetComponent call create the
        // factory, and every later call returns that same instance.
        this.providesSubComponentFactoryProvider = DoubleCheck.provider(new CmsFavoriteCategoriesWidgetModule_ProvidesSubComponentFactoryFactory(new DaggerCmsFavoriteCategoriesWidgetComponent$CmsFavoriteCategoriesWidgetComponentImpl$1(this.cmsFavoriteCategoriesWidgetComponentImpl)));
        // Placing this after the factory provider costs nothing, because the subcomponent factory
        // reads this field only inside create, after the constructor has finished.
        this.cmsFavoriteCategoriesWidgetDependenciesProvider = (InstanceFactory) InstanceFactory.create(cmsFavoriteCategoriesWidgetDependenciesParam);
    }

    @Override // com.torletor.platform.cms.constructor.widgets.favorite_categories.CmsFavoriteCategoriesWidgetApi
    public CmsFavoriteCategoriesWidgetComponent.Factory getFavoriteCategoriesWidgetComponent() {
        return this.providesSubComponentFactoryProvider.get();
    }
}
