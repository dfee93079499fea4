/*
 * Button kinds passed to updatePagePressed, each holding its lowercase string.
 */
package com.torletor.platform.startpage.analytics

enum class ErrorPressButtonType(val button: String) {
    GENERAL("general"), CARD1("card1")
}
