/*
 * Declares the navigation operations callers use: stack pushes, pops and replacement, tab
 * selection and reset, dialogs, snackbars, tab bar visibility, activity launch and deeplinks.
 * Default arguments take a fragment's tag from its simple class name and use REPLACE as the push
 * mode. The only method with a body is the deeplink overload, which forwards to the context-based
 * overload.
 */
package ru.talrolor.navigation

import android.content.Intent
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.uikit.components.Snackbars
import ru.talrolor.navigation.core.state.PushMode
import ru.talrolor.navigation.core.state.TabId
import ru.talrolor.navigation.core.state.TabSelectionOptions
import ru.talrolor.navigation.deeplinks.DeeplinkData
import ru.talrolor.navigation.deeplinks.DeeplinkNavigationContext

interface Navigator {

    fun closeAllScreens()

    /**
     * Two pushes of the same fragment class get the same default tag, so pass an explicit tag when
     * entries must be told apart.
     */
    fun navigateToFullScreen(
        fragment: Fragment,
        tag: String = fragment.javaClass.simpleName,
        pushMode: PushMode = PushMode.REPLACE,
    )

    fun navigateTo(
        fragment: Fragment,
        tag: String = fragment.javaClass.simpleName,
        pushMode: PushMode = PushMode.REPLACE,
    )

    fun backTo(tag: String)

    fun clearTabBackStack(tab: TabId)

    fun clearAllBackStacks()

    /**
     * Replaces the top fragment of the current tab's back stack without adding a new entry.
     */
    fun replaceTop(
        fragment: Fragment,
        tag: String,
        isFullScreen: Boolean = false,
    )

    /** Pops the back-stack of the CURRENT tab fragment until it is back at the first screen. */
    fun resetCurrentTab()

    /**
     * The options argument defaults to a TabSelectionOptions built with its own defaults.
     */
    fun selectTab(
        tabId: TabId,
        options: TabSelectionOptions = TabSelectionOptions(),
    )

    fun back()

    fun getTabRootScreenKey(): String?

    fun getTopBackStackScreenName(): String?

    fun hasFragmentWithKey(key: String): Boolean

    fun showMainConfigSnackbar(
        id: String,
        text: String,
        action: String,
        deliveryType: DeliveryType,
    )

    fun hideTabBar()

    fun showTabBar()

    fun hideMainConfigSnackbar()

    /**
     * The text can come either as a string or as a resource id, and both default to null. The
     * action defaults to a no-op and the analytics name defaults to an empty string.
     */
    fun showGlobalSnackBar(
        text: String? = null,
        textResId: Int? = null,
        icon: Snackbars.BodyStart.Icon,
        bodyEnd: Snackbars.BodyEnd? = null,
        analyticsEventName: String = "",
        isShownOnCardNumberOneScreen: Boolean = false,
        action: () -> Unit = {},
    )

    fun startActivity(intent: Intent)

    fun showStartPage()

    /**
     * Wraps the bare deeplink data in a DeeplinkNavigationContext and delegates to the overload
     * below, so implementations need only supply that one.
     */
    fun navigateByDeeplink(deeplinkData: DeeplinkData) =
        navigateByDeeplink(DeeplinkNavigationContext(deeplinkData))

    fun navigateByDeeplink(deeplinkNavigationContext: DeeplinkNavigationContext)

    fun dismissDialog(tag: String)

    /**
     * replaceCurrent has no default, so every caller must choose explicitly whether the dialog
     * replaces the current one.
     */
    fun showDialog(
        fragment: DialogFragment,
        tag: String,
        replaceCurrent: Boolean
    )

    fun navigateToTabRoot(
        tabId: TabId,
        fragment: Fragment,
        tag: String,
        clearStack: Boolean,
    )

    fun reselectCurrentTab()
}
