/*
 * Click handler object that sends the HideBirthday intent to the stored callback each time it is
 * invoked.
 */
package com.torletor.platform.profile.mydata.ui

import com.torletor.platform.profile.mydata.intent.MyDataIntent

internal class HideBirthdayAction(
    private val onIntent: (MyDataIntent) -> Unit,
) : () -> Unit {

    override fun invoke() {
        onIntent(MyDataIntent.HideBirthday)
    }
}
