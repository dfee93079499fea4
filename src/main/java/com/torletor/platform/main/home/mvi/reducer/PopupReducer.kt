/*
 * Declares PopupReducer, a class with no constructor parameters, body or members.
 */
package com.torletor.platform.main.home.mvi.reducer

class PopupReducer
