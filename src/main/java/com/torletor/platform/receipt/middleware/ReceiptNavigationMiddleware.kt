/*
 * Builds a middleware that watches the effect stream for receipt navigation effects and carries
 * each one out as it passes. Back is routed as an auth back command. Opening app settings launches
 * the system details screen for this app's own package. The flow of handled effects is then passed
 * through emptyFlatMap.
 */
package com.torletor.platform.receipt.middleware

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.torletor.kmp.coroutine.extensions.emptyFlatMap
import com.torletor.kmp.receipt.mvi.ReceiptEffect
import com.torletor.platform.auth.AuthCommand
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach

fun receiptNavigationMiddleware(
    router: Router,
    context: Context
): (Flow<Any>, Flow<Any>) -> Flow<Any> = { effects, _ ->
    effects
        .filterIsInstance<ReceiptEffect.Navigation>()
        .onEach { navigation ->
            handleNavigation(
                router = router,
                context = context,
                navigation = navigation
            )
        }
        .emptyFlatMap()
}

private fun handleNavigation(
    router: Router,
    context: Context,
    navigation: ReceiptEffect.Navigation
) {
    when (navigation) {
        ReceiptEffect.Navigation.Back ->
            router.navigate(AuthCommand.Back)

        ReceiptEffect.Navigation.OpenAppSettings -> {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                // The "package" scheme Uri targets this app's own details page.
                data = Uri.fromParts("package", context.packageName, null)
                // Needed because starting an activity from a non-Activity Context requires a new
                // task.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
