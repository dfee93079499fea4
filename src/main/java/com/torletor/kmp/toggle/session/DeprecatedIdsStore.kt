/*
 * Reads and writes a whole list of string ids in a single call.
 */
package com.torletor.kmp.toggle.session

interface DeprecatedIdsStore {
    fun read(): List<String>
    fun write(ids: List<String>)
}
