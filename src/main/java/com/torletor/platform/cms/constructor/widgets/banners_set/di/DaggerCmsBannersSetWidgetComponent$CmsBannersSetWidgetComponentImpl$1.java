/*
 * Provider whose get() builds a new banners set sub-component factory on every call, bound to the
 * enclosing component.
 */
package com.torletor.platform.cms.constructor.widgets.banners_set.di;

import dagger.internal.Provider;

public final class DaggerCmsBannersSetWidgetComponent$CmsBannersSetWidgetComponentImpl$1 implements Provider {
    public final DaggerCmsBannersSetWidgetComponent$CmsBannersSetWidgetComponentImpl componentImpl;

    public DaggerCmsBannersSetWidgetComponent$CmsBannersSetWidgetComponentImpl$1(
            DaggerCmsBannersSetWidgetComponent$CmsBannersSetWidgetComponentImpl componentImpl) {
        this.componentImpl = componentImpl;
    }

    @Override
    public final Object get() {
        // The argument is the enclosing component itself, because that field always holds this.
        return new DaggerCmsBannersSetWidgetComponent$CmsBannersSetWidgetSubComponentFactory(componentImpl.cmsBannersSetWidgetComponentImpl);
    }
}
