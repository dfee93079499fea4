/*
 * Builds one widget's sub-graph from a widget instance id and a screen context provider, reusing
 * the parent component's dependencies and error formatter providers. The interactor provider
 * combines those four inputs. The view model provider takes the dependencies plus the interactor
 * provider, so requesting the view model pulls the interactor through. Both are
 * DoubleCheck-wrapped, giving one interactor and one view model per created sub-component.
 * Separate create calls produce independent graphs that share only the parent's objects.
 */
package com.torletor.platform.cms.constructor.widgets.personal_promo.android.di;

import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContextProvider;
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId;
import com.torletor.platform.cms.constructor.widgets.personal_promo.CmsPersonalPromoWidgetComponent;
import com.torletor.platform.cms.constructor.widgets.personal_promo.android.di.widget.CmsPersonalPromoWidgetModule_CmsPersonalPromoWidgetInteractorModule_ProvideViewModelFactory;
import com.torletor.platform.cms.constructor.widgets.personal_promo.android.di.widget.CmsPersonalPromoWidgetModule_CmsPersonalPromoWidgetInteractorModule_ProvidesInteractorFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

@SuppressWarnings("unchecked, rawtypes")
public final class DaggerCmsPersonalPromoWidgetComponent$CmsPersonalPromoWidgetSubComponentFactory
    implements CmsPersonalPromoWidgetComponent.Factory {

    public final DaggerCmsPersonalPromoWidgetComponent$CmsPersonalPromoWidgetComponentImpl
        cmsPersonalPromoWidgetComponentImpl;

    public DaggerCmsPersonalPromoWidgetComponent$CmsPersonalPromoWidgetSubComponentFactory(
        DaggerCmsPersonalPromoWidgetComponent$CmsPersonalPromoWidgetComponentImpl cmsPersonalPromoWidgetComponentImplParam
    ) {
        this.cmsPersonalPromoWidgetComponentImpl = cmsPersonalPromoWidgetComponentImplParam;
    }

    @Override
    public DaggerCmsPersonalPromoWidgetComponent$CmsPersonalPromoWidgetSubComponentImpl create(
        CmsWidgetInstanceId widgetInstanceIdParam,
        CmsScreenContextProvider screenContextProviderParam
    ) {
        // A null screen context fails here, before anything is built. A null widget id fails a few
        // lines later, because InstanceFactory.create also rejects null.
        Preconditions.checkNotNull(screenContextProviderParam);
        DaggerCmsPersonalPromoWidgetComponent$CmsPersonalPromoWidgetSubComponentImpl subComponentImpl =
            new DaggerCmsPersonalPromoWidgetComponent$CmsPersonalPromoWidgetSubComponentImpl();
        // The id provider must be stored on the sub-component before the interactor factory is
        // built, because that factory reads it from this field.
        subComponentImpl.widgetInstanceIdProvider = (InstanceFactory) InstanceFactory.create(widgetInstanceIdParam);
        // Kept local because only the interactor factory needs the screen context.
        InstanceFactory screenContextProviderProvider = (InstanceFactory) InstanceFactory.create(screenContextProviderParam);
        // Memoised so the view model and any other reader of this field get the same interactor
        // for this widget.
        subComponentImpl.providesInteractorProvider =
            (dagger.internal.Provider) DoubleCheck.provider(
                new CmsPersonalPromoWidgetModule_CmsPersonalPromoWidgetInteractorModule_ProvidesInteractorFactory(
                    subComponentImpl.widgetInstanceIdProvider,
                    screenContextProviderProvider,
                    cmsPersonalPromoWidgetComponentImpl.cmsPersonalPromoWidgetDependenciesProvider,
                    cmsPersonalPromoWidgetComponentImpl.provideErrorTextFormatterProvider));
        // Receives the interactor provider rather than an interactor, so create builds neither
        // object. Both are first made when provideViewModelProvider.get is called.
        subComponentImpl.provideViewModelProvider =
            DoubleCheck.provider(
                new CmsPersonalPromoWidgetModule_CmsPersonalPromoWidgetInteractorModule_ProvideViewModelFactory(
                    cmsPersonalPromoWidgetComponentImpl.cmsPersonalPromoWidgetDependenciesProvider,
                    subComponentImpl.providesInteractorProvider));
        return subComponentImpl;
    }
}
