/*
 * Navigation contract for the action preview feature: going back, opening a preview fragment, and
 * opening action details from given arguments.
 */
package com.torletor.platform.actionpreview.api

import com.torletor.platform.actionpreview.actionpreview.ActionPreviewFragment
import com.torletor.platform.goods_action.model.ActionDetailsArguments

interface ActionPreviewAndroidNavigation {

    fun back()
    fun navigateToActionPreview(actionPreviewFragment: ActionPreviewFragment)
    fun navigateToDetailsAction(actionDetailsArguments: ActionDetailsArguments)
}
