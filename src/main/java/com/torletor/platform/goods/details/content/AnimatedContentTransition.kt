/*
 * Supplies the transition spec for a Boolean-keyed AnimatedContent. The incoming content fades in
 * while the outgoing content fades out, both over 500 ms.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.animation.togetherWith

internal fun animatedContentTransition(): AnimatedContentTransitionScope<Boolean>.() -> ContentTransform =
    {
        fadeIn(animationSpec = tween(500)) togetherWith fadeOut(animationSpec = tween(500))
    }
