/*
 * Holds a tab's index together with the number of times it was clicked.
 */
package com.torletor.platform.main.home.content

data class TabClicks(val index: Int, val clicksCount: Int)
