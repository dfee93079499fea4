/*
 * Gives the container a builder that creates the generated receipt component from the supplied
 * dependencies and a new ReceiptScreenModule.
 */
package com.torletor.platform.receipt.di

import com.lansatec.feature.api.DoubleCheckContainer
import com.torletor.platform.receipt.ReceiptApi

internal object ReceiptContainer : DoubleCheckContainer<ReceiptApi, ReceiptDependencies>(
    { deps -> `DaggerReceiptComponent$ReceiptComponentImpl`(ReceiptScreenModule(), deps) }
)
