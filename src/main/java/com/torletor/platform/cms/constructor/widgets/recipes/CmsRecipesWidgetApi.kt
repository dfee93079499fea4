/*
 * Exposes the factory that creates recipes widget subcomponents for each widget instance.
 */
package com.torletor.platform.cms.constructor.widgets.recipes

import com.lansatec.feature.api.Component

interface CmsRecipesWidgetApi : Component {
    val recipesWidgetComponent: CmsRecipesWidgetComponent.Factory
}
