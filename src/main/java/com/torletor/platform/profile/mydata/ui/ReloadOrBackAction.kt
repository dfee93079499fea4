package com.torletor.platform.profile.mydata.ui

import com.torletor.kmp.bonushistory.mvi.BonusHistoryEffect
import com.torletor.platform.profile.mydata.intent.MyDataIntent

// classId 0 reloads sessions, any other value sends a back press
internal class ReloadOrBackAction(
    private val classId: Int,
    private val function: (Any) -> Unit,
) : () -> Unit {

    /**
     * The callback gets a MyDataIntent for 0 and a BonusHistoryEffect input otherwise, which is
     * why it takes Any.
     */
    override fun invoke(): Unit = when (classId) {
        0 -> function(MyDataIntent.ReloadSessions)
        else -> function(BonusHistoryEffect.Input.BackPressed)
    }
}
