/*
 * Contract for producing a fully wired in-app update feature.
 */
package com.torletor.kmp.inappupdate

interface InAppUpdateFactory {
    fun create(): InAppUpdateFeatureImpl
}
