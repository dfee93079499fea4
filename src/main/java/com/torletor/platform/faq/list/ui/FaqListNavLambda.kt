/*
 * Provides back and support navigation as one action type: the FAQ list sends NavigateBack, and
 * the my-data screen sends its Support intent.
 */
package com.torletor.platform.faq.list.ui

import com.torletor.platform.faq.list.intent.FaqListIntent
import com.torletor.platform.profile.mydata.intent.MyDataIntent

internal fun interface FaqListNavLambda : () -> Unit

internal fun FaqListBackLambda(onIntent: (FaqListIntent) -> Unit): FaqListNavLambda = FaqListNavLambda {
    onIntent(FaqListIntent.NavigateBack)
}

internal fun FaqListMyDataLambda(onIntent: (MyDataIntent) -> Unit): FaqListNavLambda = FaqListNavLambda {
    onIntent(MyDataIntent.Support)
}
