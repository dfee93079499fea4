package ru.talrolor.ui.hde.integration

import android.content.Context
import com.torletor.platform.hde.api.HdeAndroidNavigation
import com.torletor.platform.hde.hde.android.HdeFragment
import ru.talrolor.navigation.Navigator
import ru.talrolor.ulybka.UlybkaIntegrations

class HdeAndroidNavigationImpl(
    private val navigator: Navigator,
    private val context: Context,
    private val ulybkaIntegrations: UlybkaIntegrations,
) : HdeAndroidNavigation {

    override fun openHde(fragment: HdeFragment) {
        if (ulybkaIntegrations.openSupportChat(context, fragment.arguments?.getString("source").orEmpty())) return
        navigator.navigateToFullScreen(fragment = fragment, tag = "HdeFragment")
    }

    override fun navigationBack() {
        navigator.back()
    }
}
