package com.torletor.kmp.goals

import com.torletor.kmp.goals.mvi.GoalTasksEffect
import com.torletor.kmp.goals.mvi.GoalTasksState
import com.torletor.kmp.mvi.Middleware

typealias GoalTasksMiddleware = Middleware<GoalTasksEffect, GoalTasksState>
