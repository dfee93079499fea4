package com.torletor.uikit.components

// часть текста со своим размером шрифта
data class Chunk(
    val text: String,
    val fontSize: Float
) : Type
