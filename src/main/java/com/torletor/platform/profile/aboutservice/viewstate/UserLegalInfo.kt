package com.torletor.platform.profile.aboutservice.viewstate

/**
 * Элемент юридической информации
 */
data class UserLegalInfo(
    val title: String = "",
    val id: String = "",
    val body: String = "",
)
