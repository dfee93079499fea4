/*
 * Holds the promo texts and the code shown in one block.
 */
package com.torletor.platform.inappupdate.updateapplication.viewstate

public data class UpdateApplicationPromocodeViewState(
    val title: String,
    val description: String,
    val explanation: String,
    val code: String,
)
