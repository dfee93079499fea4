package com.torletor.uikit.components

class NonClickAreaParams(
    text: String? = null,
    description: String? = null
){
    val text: String = text ?: description!!
    /**
     * Always Light; the constructor cannot set it.
     */
    val colors: NonClickAreaColors = NonClickAreaColors.Light
    val testTag = ""
}
