package com.torletor.platform.forgottenitems.mvi.middleware

import com.torletor.platform.forgottenitems.mvi.ForgottenItemsEffect
import com.torletor.platform.forgottenitems.mvi.ForgottenItemsState
import com.torletor.platform.mvi.Middleware

internal typealias ForgottenItemsMiddleware = Middleware<ForgottenItemsEffect, ForgottenItemsState>
