/*
 * Holds one legal text with its identifier, heading and full body.
 */
package com.torletor.kmp.profile.data

data class ProfileLegalArticle(
    val id: String,
    val title: String,
    val body: String,
)
