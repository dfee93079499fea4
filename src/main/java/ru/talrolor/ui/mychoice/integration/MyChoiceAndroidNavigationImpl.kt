/*
 * Opens the MyChoice screen by handing the given fragment to the Navigator's ordinary navigateTo
 * under a fixed tag, not the full-screen path.
 */
package ru.talrolor.ui.mychoice.integration

import com.torletor.platform.mychoice.MyChoiceFragment
import com.torletor.platform.mychoice.api.MyChoiceAndroidNavigation
import ru.talrolor.navigation.Navigator

class MyChoiceAndroidNavigationImpl(
    private val navigator: Navigator
) : MyChoiceAndroidNavigation {

    override fun navigateToMyChoice(myChoiceFragment: MyChoiceFragment) {
        navigator.navigateTo(myChoiceFragment, "MyChoiceFragment")
    }
}
