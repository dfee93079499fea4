/*
 * Wraps StartPageScreenContent as a two-argument Composer function. Each invocation passes the
 * model, enabled flag and launcher captured at construction, together with the composer it
 * receives and flags from updateChangedFlags(1).
 */
package com.torletor.platform.startpage.startpage.ui

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import com.torletor.platform.startpage.startpage.StartPageViewModel

class StartPageScreenContentLambda1(
    val model: StartPageViewModel,
    val enabled: Boolean,
    val launcher: ActivityResultLauncher<Array<String>>,
    changed: Int,
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, i: Int) {
        val updateChangedFlags = updateChangedFlags(1)
        StartPageScreenContent(model, enabled, launcher, composer, updateChangedFlags)
    }
}
