/*
 * Declares one method that turns a contact URL string into a phone-number string.
 */
package com.torletor.platform.coupons.repository

interface ContactChipsRepository {
    fun getPhoneFromContacts(contactUrl: String): String
}
