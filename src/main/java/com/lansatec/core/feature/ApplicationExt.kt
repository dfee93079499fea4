/*
 * Looks up a Component from the Application when it implements ComponentProvider; the reified
 * overload passes the class of T.
 */
package com.lansatec.core.feature

import android.app.Application
import com.lansatec.feature.api.Component
import com.lansatec.feature.api.ComponentProvider

fun <T : Component> Application.getComponent(
    componentClass: Class<out T>
): T = when (this) {
    is ComponentProvider -> this[componentClass]!!
    else -> error("Application is not implements ComponentProvider interface")
}

inline fun <reified T : Component> Application.getComponent(): T = getComponent(T::class.java)
