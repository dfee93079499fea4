/*
 * Exposes, as a Component, the factory from which the action preview subcomponent is obtained.
 */
package com.torletor.platform.actionpreview

import com.lansatec.feature.api.Component
import com.torletor.platform.actionpreview.di.`DaggerActionPreviewComponent$ActionPreviewSubComponentFactory`

interface ActionPreviewApi : Component {
    val actionPreviewComponentFactory: `DaggerActionPreviewComponent$ActionPreviewSubComponentFactory`
}
