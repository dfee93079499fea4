/*
 * Reads and saves the without-doorbell flag; the read may return null although the save takes a
 * non-null value.
 */
package com.torletor.platform.cart

interface UserDoorbellSettings {
    fun isWithoutDoorbellChecked(): Boolean?
    fun saveWithoutDoorbell(value: Boolean)
}
