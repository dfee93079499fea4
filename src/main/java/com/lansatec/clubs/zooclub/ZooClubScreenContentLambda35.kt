/*
 * Zero-argument callback. With classId 0 it sends HideDialog and then Leave through onEvent. With
 * any other id it just calls the wrapped function.
 */
package com.lansatec.clubs.zooclub

import com.lansatec.clubs.zooclub.mvi.ZooClubEffect

// Shared by two call sites; classId selects which body runs.
class ZooClubScreenContentLambda35(val function: Function<*>, val classId: Int) : () -> Unit {

    override fun invoke() {
        when (classId) {
            0 -> {
                val onEvent = function as (Any?) -> Any?
                onEvent.invoke(ZooClubEffect.LeavingProcess.HideDialog)
                onEvent.invoke(ZooClubEffect.LeavingProcess.Leave)
            }
            else -> {
                (function as () -> Any?).invoke()
            }
        }
    }
}
