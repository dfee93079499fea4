/*
 * Root stories widget component: it keeps the widget dependencies in an InstanceFactory and serves
 * a single sub-component factory through getStoriesWidgetComponent, from which per-widget
 * sub-components are created.
 */
package com.torletor.platform.cms.constructor.widgets.stories.android.di;

import com.torletor.platform.cms.constructor.widgets.stories.CmsStoriesWidgetApi;
import com.torletor.platform.cms.constructor.widgets.stories.CmsStoriesWidgetComponent;
import com.torletor.platform.cms.constructor.widgets.stories.android.di.widget.CmsStoriesWidgetModule_ProvidesSubComponentFactoryFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class DaggerCmsStoriesWidgetComponent$CmsStoriesWidgetComponentImpl implements CmsStoriesWidgetApi {
  public final DaggerCmsStoriesWidgetComponent$CmsStoriesWidgetComponentImpl cmsStoriesWidgetComponentImpl = this;

  public final Provider<CmsStoriesWidgetComponent.Factory> providesSubComponentFactoryProvider;

  public final InstanceFactory cmsStoriesWidgetDependenciesProvider;

  public DaggerCmsStoriesWidgetComponent$CmsStoriesWidgetComponentImpl(CmsStoriesWidgetDependencies cmsStoriesWidgetDependencies) {
    // The provider receives this before the constructor finishes, which works because it reads the
    // component only later, inside its own get().
    DaggerCmsStoriesWidgetComponent$CmsStoriesWidgetComponentImpl$1 subComponentFactoryProvider = new DaggerCmsStoriesWidgetComponent$CmsStoriesWidgetComponentImpl$1(this);
    // DoubleCheck caches the first factory produced, so repeated getStoriesWidgetComponent calls
    // return the same factory object.
    this.providesSubComponentFactoryProvider = DoubleCheck.provider(new CmsStoriesWidgetModule_ProvidesSubComponentFactoryFactory(subComponentFactoryProvider));
    // InstanceFactory.create rejects a null dependencies object with NullPointerException, so
    // construction fails at once rather than at first use.
    this.cmsStoriesWidgetDependenciesProvider = (InstanceFactory) InstanceFactory.create(cmsStoriesWidgetDependencies);
  }

  @Override
  public final CmsStoriesWidgetComponent.Factory getStoriesWidgetComponent() {
    return providesSubComponentFactoryProvider.get();
  }
}
