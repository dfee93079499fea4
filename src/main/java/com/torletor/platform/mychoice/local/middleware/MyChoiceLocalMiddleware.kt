package com.torletor.platform.mychoice.local.middleware

import com.torletor.platform.mvi.Middleware
import com.torletor.platform.mychoice.local.MyChoiceLocalEffect
import com.torletor.platform.mychoice.local.MyChoiceLocalState

typealias MyChoiceLocalMiddleware = Middleware<MyChoiceLocalEffect, MyChoiceLocalState>
