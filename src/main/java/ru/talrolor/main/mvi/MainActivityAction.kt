package ru.talrolor.main.mvi

typealias MainActivityAction = MainActivityEffect
