/*
 * One-method callback interface; implementers react when updated() is called, and the call passes
 * no data.
 */
package com.torletor.platform.toggle

interface GrowthBookUserDataUpdater {
    fun updated()
}
