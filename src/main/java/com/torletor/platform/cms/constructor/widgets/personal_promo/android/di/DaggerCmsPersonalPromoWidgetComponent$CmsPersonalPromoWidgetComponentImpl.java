/*
 * Builds the parent graph for the personal promo widget from a single dependencies object. The
 * constructor wires three providers: the sub-component factory, the dependencies instance itself,
 * and the error text formatter. The two computed ones are wrapped in DoubleCheck, so each is
 * created at most once per component and only on first request. getPersonalPromoWidgetComponent
 * exposes the cached factory. When that factory builds a widget's graph, it reads the dependencies
 * and formatter providers from this object.
 */
package com.torletor.platform.cms.constructor.widgets.personal_promo.android.di;

import android.content.Context;

import com.lansatec.core.error.ErrorTextFormatter;
import com.torletor.platform.cms.constructor.widgets.personal_promo.CmsPersonalPromoWidgetComponent;
import com.torletor.platform.cms.constructor.widgets.personal_promo.android.di.widget.CmsPersonalPromoWidgetModule_ProvideErrorTextFormatterFactory;
import com.torletor.platform.cms.constructor.widgets.personal_promo.android.di.widget.CmsPersonalPromoWidgetModule_ProvidesSubComponentFactoryFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings("unchecked, rawtypes")
public final class DaggerCmsPersonalPromoWidgetComponent$CmsPersonalPromoWidgetComponentImpl
    extends com.torletor.platform.cms.constructor.widgets.personal_promo.android.di.CmsPersonalPromoWidgetComponent {

    public final DaggerCmsPersonalPromoWidgetComponent$CmsPersonalPromoWidgetComponentImpl
        cmsPersonalPromoWidgetComponentImpl = this;
    public final InstanceFactory cmsPersonalPromoWidgetDependenciesProvider;
    public final Provider<CmsPersonalPromoWidgetComponent.Factory> providesSubComponentFactoryProvider;
    public final Provider<ErrorTextFormatter> provideErrorTextFormatterProvider;

    public DaggerCmsPersonalPromoWidgetComponent$CmsPersonalPromoWidgetComponentImpl(
        CmsPersonalPromoWidgetDependencies cmsPersonalPromoWidgetDependenciesParam
    ) {

        // This provider captures this before the other fields are assigned. That works because
        // DoubleCheck defers every get until after construction, so by the time a sub-component
        // factory reads those fields, they are set.
        this.providesSubComponentFactoryProvider =
            DoubleCheck.provider(
                new CmsPersonalPromoWidgetModule_ProvidesSubComponentFactoryFactory(
                    new DaggerCmsPersonalPromoWidgetComponent$CmsPersonalPromoWidgetComponentImpl$1(this)));
        // InstanceFactory.create rejects null, so a null dependencies object fails here, while the
        // component is being constructed.
        this.cmsPersonalPromoWidgetDependenciesProvider = (InstanceFactory) InstanceFactory.create(cmsPersonalPromoWidgetDependenciesParam);
        // The context is pulled from the dependencies only when the formatter is first requested,
        // not in this constructor.
        this.provideErrorTextFormatterProvider =
            DoubleCheck.provider(
                new CmsPersonalPromoWidgetModule_ProvideErrorTextFormatterFactory(
                    new GetContextProvider(
                        cmsPersonalPromoWidgetDependenciesParam)));
    }

    /**
     * Returns the same factory instance on every call once it exists, so all widgets built through
     * it share this component's providers.
     */
    @Override
    public CmsPersonalPromoWidgetComponent.Factory getPersonalPromoWidgetComponent() {
        return this.providesSubComponentFactoryProvider.get();
    }

    /**
     * Adapts the dependencies' getContext to a Provider, so the formatter factory can ask for the
     * context on demand.
     */
    public static final class GetContextProvider implements Provider<Context> {

        public final CmsPersonalPromoWidgetDependencies cmsPersonalPromoWidgetDependencies;

        public GetContextProvider(CmsPersonalPromoWidgetDependencies cmsPersonalPromoWidgetDependenciesParam) {
            this.cmsPersonalPromoWidgetDependencies = cmsPersonalPromoWidgetDependenciesParam;
        }

        @Override
        public Context get() {
            // A null context from the dependencies throws NullPointerException here, instead of
            // reaching the formatter constructor.
            return Preconditions.checkNotNullFromComponent(this.cmsPersonalPromoWidgetDependencies.getContext());
        }
    }
}
