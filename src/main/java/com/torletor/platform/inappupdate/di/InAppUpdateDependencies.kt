/*
 * Lists what the in-app update component takes from the host app: the update factory, store type
 * and app version, the updater, toggles, routing, clipboard access and a global snackbar notifier.
 * An implementation of this interface is handed to the container, which passes it to the component
 * builder as the component's dependencies.
 */
package com.torletor.platform.inappupdate.di

import android.content.ClipboardManager
import com.lansatec.feature.api.Dependencies
import com.torletor.kmp.inappupdate.InAppUpdateFactory
import com.torletor.platform.entity.StoreType
import com.torletor.platform.entity.app.AppVersion
import com.torletor.platform.inappupdate.soft.UpdaterLenta
import com.torletor.platform.navigation.Router
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.toggle.TogglesRepository

interface InAppUpdateDependencies : Dependencies {

    val inAppUpdateFactory: InAppUpdateFactory

    val storeType: StoreType

    val appVersion: AppVersion

    val updaterLenta: UpdaterLenta

    val globalSnackbarNotificator: GlobalSnackbarNotificator

    val togglesRepository: TogglesRepository

    val router: Router

    val clipboardManager: ClipboardManager
}
