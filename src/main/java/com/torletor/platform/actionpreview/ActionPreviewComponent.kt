/*
 * Declares the factory contract that turns ActionPreviewArguments into an action preview
 * subcomponent instance.
 */
package com.torletor.platform.actionpreview

import com.torletor.platform.actionpreview.di.`DaggerActionPreviewComponent$ActionPreviewSubComponentImpl`

interface ActionPreviewComponent {
    interface Factory {
        fun create(arguments: ActionPreviewArguments): `DaggerActionPreviewComponent$ActionPreviewSubComponentImpl`
    }
}
