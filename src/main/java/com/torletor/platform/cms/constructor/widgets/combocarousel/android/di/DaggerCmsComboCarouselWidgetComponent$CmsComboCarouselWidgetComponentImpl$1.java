/*
 * Provider that creates a new combo carousel sub-component factory on each get, bound to the
 * component it was given.
 */
package com.torletor.platform.cms.constructor.widgets.combocarousel.android.di;

import dagger.internal.Provider;

public final class DaggerCmsComboCarouselWidgetComponent$CmsComboCarouselWidgetComponentImpl$1 implements Provider {
    public final DaggerCmsComboCarouselWidgetComponent$CmsComboCarouselWidgetComponentImpl cmsComboCarouselWidgetComponentImpl;

    public DaggerCmsComboCarouselWidgetComponent$CmsComboCarouselWidgetComponentImpl$1(final DaggerCmsComboCarouselWidgetComponent$CmsComboCarouselWidgetComponentImpl i) {
      this.cmsComboCarouselWidgetComponentImpl = i;
    }

    @Override
    public final Object get() {
      // Passes the component's self-reference field, which holds the component itself. The
      // sub-component factory needs it to reach the shared dependencies provider.
      return new DaggerCmsComboCarouselWidgetComponent$CmsComboCarouselWidgetSubComponentFactory(cmsComboCarouselWidgetComponentImpl.cmsComboCarouselWidgetComponentImpl);
    }
}
