/*
 * Inputs compared to decide whether a stories list must reload.
 */
package com.torletor.platform.inappstories.view

data class StoriesListConfiguration(
    val urlStories: String,
    val tags: List<String>,
)
