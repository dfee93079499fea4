package com.lansatec.feature.api

interface ComponentProvider {

    operator fun <T : Component> get(componentClass: Class<out T>): T?
}
