package com.torletor.platform.profile.mydata.ui

import com.torletor.kmp.bonushistory.mvi.BonusHistoryEffect
import com.torletor.platform.profile.mydata.intent.MyDataIntent

// classId 0 confirms the birthday, any other value sends a FAQ press
internal class ConfirmBirthdayOrFaqAction(
    private val classId: Int,
    private val function: (Any) -> Unit,
) : () -> Unit {

    /**
     * For 0 the callback gets ConfirmBirthday; otherwise it gets a BonusHistoryEffect FAQ press.
     */
    override fun invoke(): Unit = when (classId) {
        0 -> function(MyDataIntent.ConfirmBirthday)
        else -> function(BonusHistoryEffect.Input.FaqPressed)
    }
}
