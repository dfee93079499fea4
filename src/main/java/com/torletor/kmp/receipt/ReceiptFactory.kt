/*
 * Supplies DefaultReceiptFeature instances; implementations decide how each is built.
 */
package com.torletor.kmp.receipt

internal interface ReceiptFactory {

    fun create(): DefaultReceiptFeature

}
