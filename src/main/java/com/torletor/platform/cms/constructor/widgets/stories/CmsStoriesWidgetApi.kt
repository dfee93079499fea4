/*
 * Component that hands out the factory for building stories widget components.
 */
package com.torletor.platform.cms.constructor.widgets.stories

import com.lansatec.feature.api.Component

public interface CmsStoriesWidgetApi : Component {
    public val storiesWidgetComponent: CmsStoriesWidgetComponent.Factory
}
