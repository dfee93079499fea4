package ru.talrolor.ui.inAppUpdateAndroid.integration

import com.torletor.platform.inappupdate.InAppUpdateCommand
import com.torletor.platform.inappupdate.datasource.DeferredUpdateApplicationDataSource
import com.torletor.platform.navigation.Router
import ru.talrolor.navigation.Navigator

class DeferredUpdateApplicationResumer(
    private val deferredUpdateApplicationDataSource: DeferredUpdateApplicationDataSource,
    private val navigator: Navigator,
    private val routerProvider: () -> Router,
) {
    fun resume() {
        val arguments = deferredUpdateApplicationDataSource.arguments ?: return
        if (navigator.hasFragmentWithKey("EnterPhoneFragment") || navigator.hasFragmentWithKey("EnterSmsFragment")) return
        routerProvider().navigate(InAppUpdateCommand.OpenUpdateApplication(arguments))
    }
}
