/*
 * Supplies a route factory that ignores the widget type and context and turns the widget's index
 * into a personal promo CMS route. InstanceHolder keeps one shared factory object.
 */
package com.torletor.platform.cms.constructor.widgets.personal_promo.android.di.widget;

import com.torletor.platform.cms.constructor.core.models.routes.CmsWidgetEnsureRouteFactory;
import com.torletor.platform.cms.constructor.widgets.personal_promo.PersonalPromoRoute;

import dagger.internal.Factory;

@SuppressWarnings("unchecked, rawtypes")
public final class CmsPersonalPromoEnsureRouteFactoryModule_ProvideEnsureRouteFactoryFactory
    implements Factory<CmsWidgetEnsureRouteFactory> {

    @Override
    public CmsWidgetEnsureRouteFactory get() {
        // Each call to the returned lambda creates a new route; the index passed in is the only
        // value the route receives.
        return (type, index, context) -> new PersonalPromoRoute.Cms(index);
    }

    public static final class InstanceHolder {
        public static final CmsPersonalPromoEnsureRouteFactoryModule_ProvideEnsureRouteFactoryFactory INSTANCE = new CmsPersonalPromoEnsureRouteFactoryModule_ProvideEnsureRouteFactoryFactory();
    }
}
