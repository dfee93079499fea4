/*
 * Binds ScreenModel to the soft-update types, with SoftUpdateState as both its first and third
 * type argument.
 */
package com.torletor.kmp.inappupdate.soft.mvi

import com.torletor.kmp.mvi.model.ScreenModel

public interface SoftUpdateModel : ScreenModel<SoftUpdateState, SoftUpdateEffect, SoftUpdateState>
