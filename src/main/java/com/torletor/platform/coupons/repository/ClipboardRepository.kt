/*
 * Declares one method that takes a string to copy and returns nothing.
 */
package com.torletor.platform.coupons.repository

interface ClipboardRepository {

    fun copy(value: String)
}
