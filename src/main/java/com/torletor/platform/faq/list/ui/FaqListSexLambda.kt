/*
 * Gives two screens one sex-choice action type: the support sheet just closes its bottom sheet,
 * while the my-data one sends ChangeSex(1) before closing its sheet.
 */
package com.torletor.platform.faq.list.ui

import com.torletor.platform.faq.common.bottomsheet.BottomSheetIntent
import com.torletor.platform.faq.list.intent.FaqListIntent
import com.torletor.platform.profile.mydata.intent.MyDataIntent
import com.torletor.platform.profile.mydata.ui.closeBottomSheetEffect

internal fun interface FaqListSexLambda : () -> Unit

internal fun FaqListSupportSexLambda(
    onIntent: (FaqListIntent) -> Unit,
): FaqListSexLambda = FaqListSexLambda {
    onIntent(FaqListIntent.BottomSheet(BottomSheetIntent.Close))
}

internal fun FaqListMyDataMaleLambda(
    onIntent: (MyDataIntent) -> Unit,
): FaqListSexLambda = FaqListSexLambda {
    onIntent(MyDataIntent.ChangeSex(1))
    closeBottomSheetEffect(onIntent)
}
