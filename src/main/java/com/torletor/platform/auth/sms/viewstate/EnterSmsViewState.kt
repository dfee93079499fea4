/*
 * Carries every value the enter-SMS screen draws, already derived by the mapper. Texts arrive as
 * resolved strings, except the title, which stays a string resource id.
 */
package com.torletor.platform.auth.sms.viewstate

import androidx.annotation.StringRes
import com.torletor.platform.auth.sms.ScreenFlowType
import kotlinx.collections.immutable.ImmutableList

data class EnterSmsViewState(
    val enteredPhone: String,
    val codeInput: String,
    val isButtonEnabled: Boolean,
    val isButtonLoading: Boolean,
    val buttonText: String,
    val isCodeInputEnabled: Boolean,
    val isEnteredPhoneEnabled: Boolean,
    val smsCodeAreaAppearance: SmsCodeAreaAppearance,
    val screenFlow: ScreenFlowType,
    val supportBottomSheetState: SupportBottomSheetState,
    @param:StringRes val smsCodeTitle: Int,
    val userInstructions: ImmutableList<Pair<Int, Int>>
)
