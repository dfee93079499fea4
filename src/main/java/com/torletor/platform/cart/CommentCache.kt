/*
 * Stores a comment string; saving accepts null while the read value is non-null.
 */
package com.torletor.platform.cart

interface CommentCache {
    val comment: String
    fun saveComment(comment: String?)
}
