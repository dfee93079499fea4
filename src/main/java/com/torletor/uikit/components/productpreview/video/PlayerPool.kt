package com.torletor.uikit.components.productpreview.video

import android.content.Context
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

class PlayerPool(private val context: Context) {

    private val players = mutableMapOf<Pair<String, String>, ExoPlayer>()

    fun getPlayer(url: String, tag: String = ""): ExoPlayer = players.getOrPut(url to tag) {
        ExoPlayer.Builder(context).build().apply {
            setMediaItem(MediaItem.fromUri(url))
            repeatMode = Player.REPEAT_MODE_ONE
            volume = 0f
            playWhenReady = true
            prepare()
        }
    }

    fun acquire(url: String): ExoPlayer = getPlayer(url)

    fun release(url: String, tag: String? = null) {
        players.keys.filter { it.first == url && (tag == null || it.second == tag) }
            .forEach { players.remove(it)?.release() }
    }

    fun releasePlayer(url: String) = release(url)

    fun release() = releaseAll()

    fun releaseCache() = releaseAll()

    fun releaseAll() {
        players.values.forEach { it.release() }
        players.clear()
    }
}
