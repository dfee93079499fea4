/*
 * Exposes the text widget's sub-component factory to dependency injection by passing through
 * whatever the component's nested $1 provider returns.
 */
package com.torletor.platform.cms.constructor.widgets.text.android.di.widget;

import com.torletor.platform.cms.constructor.widgets.text.android.di.DaggerCmsTextWidgetComponent$CmsTextWidgetComponentImpl$1;
import com.torletor.platform.cms.constructor.widgets.text.android.di.DaggerCmsTextWidgetComponent$CmsTextWidgetSubComponentFactory;

import dagger.internal.Factory;

public final class CmsTextWidgetModule_ProvidesSubComponentFactoryFactory implements Factory {
    /**
     * Holds the component-owned provider this factory forwards to; no other state is kept.
     */
    public final DaggerCmsTextWidgetComponent$CmsTextWidgetComponentImpl$1 factoryProvider;

    public CmsTextWidgetModule_ProvidesSubComponentFactoryFactory(DaggerCmsTextWidgetComponent$CmsTextWidgetComponentImpl$1 factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    @Override
    public final Object get() {
        // The cast narrows the provider's untyped result to the sub-component factory type and
        // fails at runtime if $1 returns anything else.
        return (DaggerCmsTextWidgetComponent$CmsTextWidgetSubComponentFactory) this.factoryProvider.get();
    }
}
