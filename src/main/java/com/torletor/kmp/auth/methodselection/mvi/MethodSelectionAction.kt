package com.torletor.kmp.auth.methodselection.mvi

typealias MethodSelectionAction = MethodSelectionEffect
