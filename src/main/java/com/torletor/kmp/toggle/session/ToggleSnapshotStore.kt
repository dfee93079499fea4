/*
 * Reads and writes a whole ToggleSnapshot; read returns a non-null snapshot.
 */
package com.torletor.kmp.toggle.session

import com.torletor.kmp.toggle.ToggleSnapshot

interface ToggleSnapshotStore {
    fun read(): ToggleSnapshot
    fun write(snapshot: ToggleSnapshot)
}
