/*
 * Reads and writes the comment straight through PreferencesApi.pickerComment and keeps no copy; a
 * stored null reads back as an empty string.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.CommentCache
import com.torletor.platform.preferences.PreferencesApi

internal class CommentStorageImpl(
    private val preferencesApi: PreferencesApi
) : CommentCache {

    override val comment: String
        get() = preferencesApi.pickerComment.orEmpty()

    override fun saveComment(comment: String?) {
        preferencesApi.pickerComment = comment
    }
}
