package com.torletor.uikit.components

enum class HtmlEngine {
    ComposeFromHtml
}
