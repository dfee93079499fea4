package com.torletor.kmp.profile.mydata.middleware

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.profile.mydata.mvi.MyDataEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

fun myDataAnalyticsMiddleware(
    analytics: Analytics,
): (Flow<MyDataEffect>, Flow<*>) -> Flow<MyDataEffect> = { effects, states ->
    (MyDataMiddlewareLambda(0, analytics)(effects, states) as Flow<*>).filterIsInstance<MyDataEffect>()
}
