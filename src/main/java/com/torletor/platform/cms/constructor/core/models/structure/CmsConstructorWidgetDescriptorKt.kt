/*
 * Derives a widget instance id from a descriptor.
 */
@file:JvmName("CmsConstructorWidgetDescriptorKt")

package com.torletor.platform.cms.constructor.core.models.structure

import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId

fun CmsConstructorWidgetDescriptor.widgetInstanceId(): CmsWidgetInstanceId {
    // A type named Banner with relationId 7 gives "cms:Banner:7", so equal descriptors always
    // yield equal ids.
    return CmsWidgetInstanceId("cms:${this.type.name}:${this.relationId}")
}
