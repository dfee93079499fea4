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
 * The texts that the activity's window shows, in the order of its view tree: the descriptions and
 * texts in the semantics of each shown Compose root, laid out as the frames so far composed it, and
 * the texts of the shown text views.
 */
fun Activity.drawnTexts(): List<String> = window.decorView.shownTexts()

private fun View.shownTexts(): List<String> = when {
    !isShown -> emptyList()
    this is ViewRootForTest -> measureAndLayoutForTest().let { semanticsOwner.unmergedRootSemanticsNode.texts() }
    this is TextView -> listOf(text.toString()).filter { it.isNotEmpty() }
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).shownTexts() }
    else -> emptyList()
}

private fun SemanticsNode.texts(): List<String> =
    config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() +
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)?.text) +
        children.flatMap { it.texts() }
