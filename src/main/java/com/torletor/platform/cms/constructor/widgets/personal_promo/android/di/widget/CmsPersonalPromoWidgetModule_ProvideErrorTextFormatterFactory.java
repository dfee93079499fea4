/*
 * Builds the widget's error text formatter from an Android Context taken from the widget
 * dependencies. The component wraps this factory in DoubleCheck, so the context is fetched and the
 * formatter is built once, on first request, and then shared by every widget of that component.
 */
package com.torletor.platform.cms.constructor.widgets.personal_promo.android.di.widget;

import android.content.Context;

import com.lansatec.core.error.ErrorTextFormatter;
import com.torletor.platform.cms.constructor.widgets.personal_promo.CmsPersonalPromoWidgetErrorTextFormatter;
import com.torletor.platform.cms.constructor.widgets.personal_promo.android.di.DaggerCmsPersonalPromoWidgetComponent$CmsPersonalPromoWidgetComponentImpl;

import dagger.internal.Factory;

@SuppressWarnings("unchecked, rawtypes")
public final class CmsPersonalPromoWidgetModule_ProvideErrorTextFormatterFactory
    implements Factory<ErrorTextFormatter> {
    public final DaggerCmsPersonalPromoWidgetComponent$CmsPersonalPromoWidgetComponentImpl.GetContextProvider contextProvider;

    public CmsPersonalPromoWidgetModule_ProvideErrorTextFormatterFactory(
        DaggerCmsPersonalPromoWidgetComponent$CmsPersonalPromoWidgetComponentImpl.GetContextProvider contextProviderParam
    ) {
        this.contextProvider = contextProviderParam;
    }

    @Override
    public ErrorTextFormatter get() {
        // If the dependencies return a null context, GetContextProvider throws
        // NullPointerException before the formatter constructor runs.
        return new CmsPersonalPromoWidgetErrorTextFormatter(contextProvider.get());
    }
}
