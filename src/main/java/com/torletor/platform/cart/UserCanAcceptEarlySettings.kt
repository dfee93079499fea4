/*
 * One boolean setting for early acceptance, with a read call and a save call.
 */
package com.torletor.platform.cart

interface UserCanAcceptEarlySettings {
    fun isCanAcceptEarlyChecked(): Boolean
    fun saveCanAcceptEarly(value: Boolean)
}
