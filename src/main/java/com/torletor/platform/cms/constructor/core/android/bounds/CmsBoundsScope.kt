/*
 * Namespace for bounds keys; Widget ties a key to a widget instance id.
 */
package com.torletor.platform.cms.constructor.core.android.bounds

import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId

sealed class CmsBoundsScope {

    data class Widget(val instanceId: CmsWidgetInstanceId) : CmsBoundsScope()
}
