/*
 * Contract for tabs that react to being selected again while already selected.
 */
package com.lansatec.feature.api

interface ReselectableTab {
    fun onTabReselected()
}
