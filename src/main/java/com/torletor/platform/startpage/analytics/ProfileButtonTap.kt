/*
 * Block names passed to profileButtonPressed, each holding its lowercase string.
 */
package com.torletor.platform.startpage.analytics

enum class ProfileButtonTap(val block: String) {
    ADDRESS("address"), TABS("tabs")
}
