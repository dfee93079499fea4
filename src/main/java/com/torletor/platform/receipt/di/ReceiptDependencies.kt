/*
 * Declares the outside objects the receipt component needs, such as Android context, logging,
 * dispatchers, routing, snackbar notifications and the receipt factory. ReceiptModule supplies an
 * implementation that forwards the injected values.
 */
package com.torletor.platform.receipt.di

import android.content.Context

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.lansatec.feature.api.Dependencies
import com.torletor.kmp.receipt.ReceiptFactory
import com.torletor.platform.navigation.Router
import com.torletor.platform.notify.GlobalSnackbarNotificator

internal interface ReceiptDependencies : Dependencies {
    val context: Context
    val logger: LentaLogger
    val dispatchers: AppDispatchers
    val router: Router
    val globalSnackbarNotificator: GlobalSnackbarNotificator
    val receiptFactory: ReceiptFactory
}
