package com.lansatec.feature.api

/**
 * Gives the feature component registered for a class, or null when none is.
 */
interface ComponentProvider {

    operator fun <T : Component> get(componentClass: Class<out T>): T?
}
