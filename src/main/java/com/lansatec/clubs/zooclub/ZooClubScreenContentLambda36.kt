/*
 * Sends LeavingProcess.HideDialog through onEvent and nothing else.
 */
package com.lansatec.clubs.zooclub

import com.lansatec.clubs.zooclub.mvi.ZooClubEffect

class ZooClubScreenContentLambda36(val onEvent: (Any?) -> Any?) : () -> Unit {

    override fun invoke() {
        onEvent.invoke(ZooClubEffect.LeavingProcess.HideDialog)
    }
}
