/*
 * Carries the text for a non-click area; colors and testTag are fixed and cannot be set through
 * the constructor.
 */
package com.torletor.uikit.components

class NonClickAreaParams(
    val text: String
){
    val colors: NonClickAreaColors = NonClickAreaColors.Light
    val testTag = ""
}
