/*
 * Collects objects supplied by the host graph into one ReceiptDependencies value. It also includes
 * ReceiptScreenModule, so the receipt subcomponents and their modules come into the same graph.
 */
package com.torletor.platform.receipt.di

import android.content.Context

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.receipt.ReceiptFactory
import com.torletor.platform.navigation.Router
import com.torletor.platform.notify.GlobalSnackbarNotificator

import dagger.Module
import dagger.Provides

@Module(includes = [ReceiptScreenModule::class])
internal class ReceiptModule {

    /**
     * Returns a new anonymous object whose properties hold the injected instances as they are
     * passed in. The method has no scope annotation, so Dagger may call it again for each place
     * that needs ReceiptDependencies.
     */
    @Provides
    fun providesReceiptDependencies(
        context: Context,
        dispatchers: AppDispatchers,
        logger: LentaLogger,
        router: Router,
        globalSnackbarNotificator: GlobalSnackbarNotificator,
        receiptFactory: ReceiptFactory
    ): ReceiptDependencies = object : ReceiptDependencies {
        // Dagger fills the parameters by type, so the parameter order does not need to match the
        // order of the interface's properties.
        override val context: Context = context
        override val dispatchers: AppDispatchers = dispatchers
        override val logger: LentaLogger = logger
        override val router: Router = router
        override val globalSnackbarNotificator: GlobalSnackbarNotificator = globalSnackbarNotificator
        override val receiptFactory: ReceiptFactory = receiptFactory
    }
}
