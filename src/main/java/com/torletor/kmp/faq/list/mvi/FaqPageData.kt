/*
 * Plain value record for one FAQ page, linked to a parent by id.
 */
package com.torletor.kmp.faq.list.mvi

data class FaqPageData(
    val id: String,
    val parentId: String,
    val title: String,
    val body: String,
    val url: String
)
