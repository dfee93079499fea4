/*
 * Opens this app's system settings page whenever a permission-settings navigation effect arrives.
 * The returned function ignores its second stream and keeps only `PermissionSettings` effects from
 * the effect stream. For each one it starts the details-settings intent as a side effect, then
 * passes the stream to `emptyFlatMap`.
 */
package com.torletor.platform.profile.mydata.middleware

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.torletor.kmp.coroutine.extensions.emptyFlatMap
import com.torletor.kmp.profile.mydata.mvi.MyDataEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach

public fun myDataPermissionMiddleware(
    context: Context,
): (Flow<MyDataEffect>, Flow<*>) -> Flow<MyDataEffect> = { effects, _ ->
    effects
        .filterIsInstance<MyDataEffect.Navigation.PermissionSettings>()
        .onEach {
            // Opens the system settings screen of this app so the user can grant permissions
            Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.packageName, null),
            ).apply {
                // The context may not be an Activity, and Android requires this flag to start an
                // activity from a non-Activity context.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }.also(context::startActivity)
        }
        .emptyFlatMap()
}
