/*
 * Dagger factory for the closable-banner reload policy plugin. InstanceHolder keeps a single
 * reusable factory object.
 */
package com.torletor.platform.cms.constructor.widgets.closable_banner.di;

import com.torletor.platform.cms.constructor.widgets.closable_banner.reload.CmsClosableBannerReloadPolicyPlugin;

import dagger.internal.Factory;

public final class CmsClosableBannerWidgetAppModule_ProvideClosableBannerReloadPolicyPluginFactory implements Factory {
    @Override
    public final Object get() {
        // Only the factory is reused, not the plugin. Each get call returns a newly constructed
        // CmsClosableBannerReloadPolicyPlugin.
        return new CmsClosableBannerReloadPolicyPlugin();
    }

    public static final class InstanceHolder {
        public static final CmsClosableBannerWidgetAppModule_ProvideClosableBannerReloadPolicyPluginFactory INSTANCE = new CmsClosableBannerWidgetAppModule_ProvideClosableBannerReloadPolicyPluginFactory();
    }
}
