/*
 * Routes preview-screen navigation two ways: going back and opening the preview go through
 * Navigator, while action details go through a Router obtained from RouterProvider.
 */
package ru.talrolor.ui.actionpreview.integration

import com.torletor.platform.actionpreview.actionpreview.ActionPreviewFragment
import com.torletor.platform.actionpreview.api.ActionPreviewAndroidNavigation
import com.torletor.platform.goods_action.GoodsActionCommand
import com.torletor.platform.goods_action.model.ActionDetailsArguments
import ru.talrolor.navigation.Navigator
import ru.talrolor.ui.actionpreview.di.RouterProvider

class ActionPreviewAndroidNavigationImpl(
    private val navigator: Navigator,
    private val routerProvider: RouterProvider
) : ActionPreviewAndroidNavigation {

    override fun back() {
        navigator.back()
    }

    override fun navigateToActionPreview(fragment: ActionPreviewFragment) {
        navigator.navigateToFullScreen(fragment, "ActionPreviewFragment")
    }

    override fun navigateToDetailsAction(arguments: ActionDetailsArguments) {
        // The Router is fetched on each call rather than stored, so navigation uses whatever
        // Router the provider returns at that moment.
        routerProvider().navigate(GoodsActionCommand.OpenActionDetails(arguments))
    }
}
