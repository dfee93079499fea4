package com.torletor.platform.cms.constructor.widgets.links

import com.lansatec.feature.api.Component

/**
 * Public API for the CMS Links Widget feature.
 */
interface CmsLinksWidgetApi : Component {
    /**
     * Entry point for building one links widget component per widget instance.
     */
    val linksWidgetComponent: CmsLinksWidgetComponent.Factory
}
