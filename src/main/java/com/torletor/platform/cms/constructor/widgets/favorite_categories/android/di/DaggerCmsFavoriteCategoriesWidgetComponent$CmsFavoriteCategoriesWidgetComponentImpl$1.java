/*
 * Supplies the subcomponent factory into the parent component's provider chain. Each get() builds
 * a fresh CmsFavoriteCategoriesWidgetSubComponentFactory tied to the owning component, so only the
 * caller's DoubleCheck wrapper makes it a single instance.
 */
package com.torletor.platform.cms.constructor.widgets.favorite_categories.android.di;

import com.torletor.platform.cms.constructor.widgets.favorite_categories.CmsFavoriteCategoriesWidgetComponent;

import dagger.internal.Provider;

public final class DaggerCmsFavoriteCategoriesWidgetComponent$CmsFavoriteCategoriesWidgetComponentImpl$1 implements Provider<CmsFavoriteCategoriesWidgetComponent.Factory> {
    public final DaggerCmsFavoriteCategoriesWidgetComponent$CmsFavoriteCategoriesWidgetComponentImpl cmsFavoriteCategoriesWidgetComponentImpl;

    public DaggerCmsFavoriteCategoriesWidgetComponent$CmsFavoriteCategoriesWidgetComponentImpl$1(DaggerCmsFavoriteCategoriesWidgetComponent$CmsFavoriteCategoriesWidgetComponentImpl cmsFavoriteCategoriesWidgetComponentImpl) {
        this.cmsFavoriteCategoriesWidgetComponentImpl = cmsFavoriteCategoriesWidgetComponentImpl;
    }

    @Override // javax.inject.Provider
    public CmsFavoriteCategoriesWidgetComponent.Factory get() {
        // This reads the component's self-reference field, which the component's constructor sets
        // to itself, so the factory receives the same component this provider holds.
        return new DaggerCmsFavoriteCategoriesWidgetComponent$CmsFavoriteCategoriesWidgetSubComponentFactory(this.cmsFavoriteCategoriesWidgetComponentImpl.cmsFavoriteCategoriesWidgetComponentImpl);
    }
}
