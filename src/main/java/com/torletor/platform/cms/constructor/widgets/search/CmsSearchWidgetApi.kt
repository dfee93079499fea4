/*
 * Exposes the search widget's component factory as part of a Component.
 */
package com.torletor.platform.cms.constructor.widgets.search

import com.lansatec.feature.api.Component

public interface CmsSearchWidgetApi : Component {
    public val searchWidgetComponent: CmsSearchWidgetComponent.Factory
}
