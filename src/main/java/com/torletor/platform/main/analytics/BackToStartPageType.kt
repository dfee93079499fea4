/*
 * Three ways of returning to the start page, each with a lowercase string value.
 */
package com.torletor.platform.main.analytics

enum class BackToStartPageType(val value: String) {
    BACK_ARROW("back_arrow"),
    TABBAR("tabbar"),
    SYSTEM("system");
}
