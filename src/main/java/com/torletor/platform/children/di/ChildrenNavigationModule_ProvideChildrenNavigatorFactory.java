/*
 * One factory class serves two bindings, selected by a construction-time id. Id 0 yields a
 * children navigator over the Android navigation. Any other value yields promo code widget
 * analytics over core analytics.
 */
package com.torletor.platform.children.di;

import com.lorsatro.core.CoreAnalytics;
import com.torletor.platform.children.ChildrenNavigator;
import com.torletor.platform.children.api.ChildrenAndroidNavigation;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.ui.cmsconstructor.promocode.integration.CmsPromocodeWidgetAnalyticsImpl;

public final class ChildrenNavigationModule_ProvideChildrenNavigatorFactory implements Factory {

    public final int classId;
    public final Provider androidNavigationProvider;

    public ChildrenNavigationModule_ProvideChildrenNavigatorFactory(Provider androidNavigationProvider, int classId) {
        this.classId = classId;
        this.androidNavigationProvider = androidNavigationProvider;
    }

    @Override
    public final Object get() {
        // Both branches read the same provider field, so the id and the provider's value type must
        // agree. For example, id 1 paired with a navigation provider fails when casting to the
        // analytics type.
        int switching_field = this.classId;
        Provider provider = this.androidNavigationProvider;
        switch (switching_field) {
            case 0: {
                ChildrenAndroidNavigation androidNavigation = (ChildrenAndroidNavigation) provider.get();
                // Both branches null-check the provided value before wrapping it.
                androidNavigation.getClass();
                return new ChildrenNavigator(androidNavigation);
            }
            default: {
                CoreAnalytics coreAnalytics = (CoreAnalytics) provider.get();
                coreAnalytics.getClass();
                return new CmsPromocodeWidgetAnalyticsImpl(coreAnalytics);
            }
        }
    }

}
