package com.torletor.testing

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull

/**
 * The texts that the activity's window shows, in the order of its view tree: those of each Compose
 * root's semantics, as the frames run so far composed and laid them out, and of the shown text views.
 */
fun Activity.drawnTexts(): List<String> = window.decorView.shownTexts()

private fun View.shownTexts(): List<String> = when {
    !isShown -> emptyList()
    this is ViewRootForTest -> semanticsOwner.unmergedRootSemanticsNode.texts()
    this is TextView -> listOf(text.toString()).filter { it.isNotEmpty() }
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).shownTexts() }
    else -> emptyList()
}

private fun SemanticsNode.texts(): List<String> =
    config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)?.text) +
        children.flatMap { it.texts() }
