/*
 * Link predicate that is built around the widget's dependencies and passed into the banner
 * view-state mapper. Each invocation reads the subscription entry opener from those dependencies
 * again instead of caching it.
 */
package com.torletor.platform.cms.constructor.widgets.closable_banner.di.widget;

import com.lansatec.subscriptions.entry.SubscriptionEntryOpener;
import com.torletor.platform.cms.constructor.widgets.closable_banner.di.CmsClosableBannerWidgetDependencies;

import kotlin.jvm.functions.Function1;

public final /* synthetic */ class CmsClosableBannerWidgetModule$CmsClosableBannerWidgetInteractorModule$$ExternalSyntheticLambda0 implements Function1 {
    /**
     * Kept for the lifetime of the predicate and queried on every invoke, not once at
     * construction.
     */
    public final /* synthetic */ CmsClosableBannerWidgetDependencies f$0;

    public /* synthetic */ CmsClosableBannerWidgetModule$CmsClosableBannerWidgetInteractorModule$$ExternalSyntheticLambda0(CmsClosableBannerWidgetDependencies cmsClosableBannerWidgetDependencies) {
        this.f$0 = cmsClosableBannerWidgetDependencies;
    }

    // True only when a subscription entry opener exists and asks to hide the restricted offline entry.
    @Override
    public final Object invoke(Object obj) {
        // The argument must be a String or a ClassCastException follows, while a null passes the
        // cast unchanged.
        String link = (String) obj;
        SubscriptionEntryOpener subscriptionEntryOpener = this.f$0.getSubscriptionEntryOpener();
        // A null opener short-circuits to false without looking at the link, and the result is
        // boxed to Boolean to satisfy Function1.
        return subscriptionEntryOpener != null && subscriptionEntryOpener.shouldHideRestrictedOfflineEntry(link);
    }
}
