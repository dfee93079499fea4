/*
 * Defines the content swap for an Int-keyed AnimatedContent. The new content fades in and grows
 * while the old content fades out and shrinks, both around the center.
 */
package com.torletor.platform.main.android.ui.floatingaction

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.ui.graphics.TransformOrigin

/**
 * Enter and exit both use 300 ms tweens, so they finish together. Content moves between 80% and
 * full size, so a 48 dp item starts or ends at about 38 dp.
 */
private val transitions: AnimatedContentTransitionScope<Int>.() -> ContentTransform = {
    val enterTransition = fadeIn(animationSpec = tween(300)) + scaleIn(
        animationSpec = tween(300),
        initialScale = 0.8f,
        transformOrigin = TransformOrigin.Center
    )
    val exitTransition = fadeOut(animationSpec = tween(300)) + scaleOut(
        animationSpec = tween(300),
        targetScale = 0.8f,
        transformOrigin = TransformOrigin.Center
    )
    ContentTransform(enterTransition, exitTransition)
}
