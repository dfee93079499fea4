package com.torletor.platform.cart.finish

data class CommentViewState(
    val title: String,
    val value: String,
    val type: Type,
) {
    enum class Type {
        Icon,
        CellTitle
    }
}
