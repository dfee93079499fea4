/*
 * Gives two screens one login-action type: the support sheet asks for login navigation, while the
 * my-data screen only closes its bottom sheet.
 */
package com.torletor.platform.faq.list.ui

import com.torletor.platform.faq.common.bottomsheet.BottomSheetIntent
import com.torletor.platform.faq.list.intent.FaqListIntent
import com.torletor.platform.profile.mydata.intent.MyDataIntent
import com.torletor.platform.profile.mydata.ui.closeBottomSheetEffect

/**
 * Because it is a fun interface, each factory below builds one from a plain lambda.
 */
internal fun interface FaqListLogInLambda : () -> Unit

internal fun FaqListSupportLogInLambda(
    onIntent: (FaqListIntent) -> Unit,
): FaqListLogInLambda = FaqListLogInLambda {
    onIntent(FaqListIntent.BottomSheet(BottomSheetIntent.Navigation.LogIn))
}

internal fun FaqListMyDataLogInLambda(
    onIntent: (MyDataIntent) -> Unit,
): FaqListLogInLambda = FaqListLogInLambda {
    closeBottomSheetEffect(onIntent)
}
