/*
 * Reads a phone number from a contact URI and reduces it to ten digits. It returns an empty string
 * when the query yields no cursor, the cursor has no row, or the number does not fit.
 */
package ru.talrolor.ui.coupons.integration

import android.content.Context
import android.net.Uri
import com.torletor.platform.coupons.repository.ContactChipsRepository

private val NON_DIGIT_REGEX = "[^\\d]".toRegex()

class ContactChipsRepositoryImpl(private val context: Context) : ContactChipsRepository {

    override fun getPhoneFromContacts(contactUri: String): String {
        val contentResolver = context.applicationContext.contentResolver
        val some = Uri.parse(contactUri)

        // Only the "data1" column is requested; a null cursor ends the method with an empty
        // string.
        val cursor = contentResolver.query(
            some,
            arrayOf("data1"),
            null, null, null
        ) ?: return ""

        return cursor.use {
            if (!cursor.moveToFirst()) return@use ""
            // Non-digits are stripped, the first digit is dropped and only an exactly ten-digit
            // rest is kept, e.g. "+1 (234) 567-89-01" becomes "12345678901", then "2345678901";
            // anything else gives "".
            cursor
                .getString(cursor.getColumnIndex("data1"))
                ?.replace(NON_DIGIT_REGEX, "")
                ?.drop(1)
                ?.takeIf { it.length == 10 } ?: ""
        }
    }
}
