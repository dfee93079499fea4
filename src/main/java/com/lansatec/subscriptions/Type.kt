package com.lansatec.subscriptions

enum class Type(private val link: String) {
    BUY("success-purchase"),
    PROLONGATE("success-prolongation"),
    BUY_ERROR("fail-purchase"),
    PROLONGATE_ERROR("fail-prolongation");

    companion object {
        fun fromDeeplink(link: String): Type = entries.first { link.contains(it.link) }
    }
}
