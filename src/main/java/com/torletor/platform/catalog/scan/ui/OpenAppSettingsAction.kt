/*
 * Opens this app's system details settings page and reports AppSettingsOpened to the view model.
 */
package com.torletor.platform.catalog.scan.ui

import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.net.Uri
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import com.torletor.platform.catalog.scan.ScanViewModel
import com.torletor.platform.catalog.scan.mvi.ScanEffect

internal class OpenAppSettingsAction(private val model: ScanViewModel, private val context: Context) : () -> Unit {
    override fun invoke() {
        context.startActivity(
            Intent(ACTION_APPLICATION_DETAILS_SETTINGS)
                .apply {
                    data = Uri.fromParts("package", context.packageName, null)
                    // NEW_TASK lets the activity start from a context that is not an Activity.
                    addFlags(FLAG_ACTIVITY_NEW_TASK)
                    // Sent inside apply, so the effect fires before startActivity runs or could
                    // fail.
                    model.effect(ScanEffect.Navigation.AppSettingsOpened)
                }
        )
    }
}
