package com.torletor.uikit.components.banners

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.torletor.uikit.components.productpreview.VideoPlayerViewFactory

@Composable
fun BannerMediaContent(
    mediaOverride: BannerMediaOverride?,
    url: String,
    painter: Painter,
    modifier: Modifier,
    onMediaError: ((Throwable) -> Unit)?,
    content: @Composable () -> Unit,
) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        content()
        when (mediaOverride?.type) {
            BannerMediaType.LOTTIE -> {
                val composition by rememberLottieComposition(LottieCompositionSpec.Url(mediaOverride.url))
                composition?.let {
                    LottieAnimation(
                        composition = it,
                        iterations = LottieConstants.IterateForever,
                        modifier = modifier,
                    )
                }
            }

            BannerMediaType.VIDEO -> {
                val context = LocalContext.current
                val player = remember(mediaOverride.url) {
                    ExoPlayer.Builder(context).build().apply {
                        setMediaItem(MediaItem.fromUri(mediaOverride.url))
                        repeatMode = Player.REPEAT_MODE_ALL
                        volume = 0f
                        playWhenReady = true
                        prepare()
                    }
                }
                DisposableEffect(player) {
                    val listener = object : Player.Listener {
                        override fun onPlayerError(error: PlaybackException) {
                            onMediaError?.invoke(error)
                        }
                    }
                    player.addListener(listener)
                    onDispose {
                        player.removeListener(listener)
                        player.release()
                    }
                }
                AndroidView(factory = VideoPlayerViewFactory(player), modifier = modifier, update = { it.player = player })
            }

            null -> Unit
        }
    }
}
