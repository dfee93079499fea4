package ru.talrolor.ui.children.integration

import com.torletor.platform.children.api.ChildrenAndroidNavigation
import com.torletor.platform.children.childprofile.ChildProfileFragment
import com.torletor.platform.children.mychildren.MyChildrenFragment
import ru.talrolor.navigation.Navigator

/**
 * Реализация ChildrenAndroidNavigation.
 */
class ChildrenAndroidNavigationImpl(
    private val navigator: Navigator,
) : ChildrenAndroidNavigation {

    override fun openMyChildren(myChildrenFragment: MyChildrenFragment, closeCurrentScreen: Boolean) {
        // Unless the command keeps it, the current screen is popped first, so My Children opens in
        // its place instead of above it.
        if (closeCurrentScreen) navigator.back()
        navigator.navigateToFullScreen(myChildrenFragment, "MyChildrenFragment")
    }

    override fun openChildProfile(childProfileFragment: ChildProfileFragment) {
        navigator.navigateToFullScreen(childProfileFragment, "ChildProfileFragment")
    }

    override fun navigateBack() {
        navigator.back()
    }

}
