/*
 * Exposes the factory used to create text widget components.
 */
package com.torletor.platform.cms.constructor.widgets.text

import com.lansatec.feature.api.Component

public interface CmsTextWidgetApi : Component {

    public val textWidgetComponent: CmsTextWidgetComponent.Factory
}
