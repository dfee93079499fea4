/*
 * An error value that carries the widget instance id and the expected and actual widget type
 * strings, typed as BaseError.
 */
package com.torletor.platform.cms.constructor.core.models.errors

import com.lansatec.core.error.errors.BaseError
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId

public data class CmsWidgetTypeMismatchError(
    val widgetInstanceId: CmsWidgetInstanceId,
    val expectedWidgetType: String,
    val actualWidgetType: String,
) : BaseError
