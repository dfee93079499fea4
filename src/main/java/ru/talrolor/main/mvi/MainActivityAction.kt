package ru.talrolor.main.mvi

/**
 * The actions middlewares receive are the effects sent to the main activity store.
 */
typealias MainActivityAction = MainActivityEffect
