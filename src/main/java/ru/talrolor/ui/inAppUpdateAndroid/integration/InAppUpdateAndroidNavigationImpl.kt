package ru.talrolor.ui.inAppUpdateAndroid.integration

import com.lansatec.core.ui.ComposeFragment
import com.torletor.platform.inappupdate.api.InAppUpdateAndroidNavigation
import com.torletor.platform.inappupdate.datasource.DeferredUpdateApplicationDataSource
import com.torletor.platform.store.navigation.ToStoreNavigation
import ru.talrolor.navigation.Navigator

class InAppUpdateAndroidNavigationImpl(
    private val navigator: Navigator,
    private val toStoreNavigation: ToStoreNavigation,
    private val deferredUpdateApplicationDataSource: DeferredUpdateApplicationDataSource,
) : InAppUpdateAndroidNavigation {

    override fun back() {
        navigator.back()
    }

    override fun navigateToStore() {
        toStoreNavigation.navigateToStore()
    }

    override fun navigateToStoreUseUrl(url: String) {
        toStoreNavigation.navigateToStoreUseUrl(url)
    }

    override fun navigateToInAppUpdate(fragment: ComposeFragment, tag: String) {
        deferredUpdateApplicationDataSource.clear()
        navigator.navigateToFullScreen(fragment = fragment, tag = tag)
    }
}
