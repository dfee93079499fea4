package com.torletor.platform.entity.popup

data class Popup(
    val id: Long,
    val name: String,
    val format: Format,
    val markingToken: String,
    val markingAdvertiser: String,
    val image: String,
    val title: String,
    val text: String,
    val button: Button?,
    val additionalButton: Button?,
) {
    enum class Format {
        HALF,
        FULL,
    }

    data class Button(
        val link: String,
        val text: String,
        val color: String,
        val textColor: String,
    )
}
