/*
 * Carries out the enable-notifications module's navigation requests through the shared Navigator.
 * Screens and sheets are shown by fragment under fixed tags, back is delegated to the navigator,
 * and the system notification settings page is opened by an intent.
 */
package ru.talrolor.ui.enablenotifications.integration

import android.content.Intent
import android.provider.Settings
import com.torletor.platform.enable.notifications.EnableFragment
import com.torletor.platform.enable.notifications.api.EnableNotificationsAndroidNavigation
import com.torletor.platform.enable.notifications.askpermission.AskPushPermissionSheetFragment
import ru.talrolor.navigation.Navigator

class EnableNotificationsAndroidNavigationImpl(val navigator: Navigator) :
    EnableNotificationsAndroidNavigation {

    override fun back() {
        navigator.back()
    }

    override fun navigateToEnableNotifications(fragment: EnableFragment) {
        navigator.navigateTo(fragment, "EnableFragment")
    }

    override fun openSystemNotificationSettings(packageName: String) {
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
        // The package name is put under both the platform extra key and a literal app_package key,
        // so a settings screen that reads either key receives it.
        intent.putExtra("app_package", packageName)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        navigator.startActivity(intent)
    }

    override fun showAskPushPermission(fragment: AskPushPermissionSheetFragment) {
        navigator.showDialog(fragment, "AskPushPermissionSheetFragment", true)
    }
}
