package com.torletor.uikit.components.voice

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.speech.RecognizerIntent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext

@Composable
fun VoiceSearchAiOverlayBottomSheet(
    visible: Boolean,
    onDismiss: () -> Unit,
    onConfirmed: (String) -> Unit,
    onNoPermission: () -> Unit,
) {
    val context = LocalContext.current
    val currentOnDismiss = rememberUpdatedState(onDismiss)
    val currentOnConfirmed = rememberUpdatedState(onConfirmed)
    val currentOnNoPermission = rememberUpdatedState(onNoPermission)
    val recognizer = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val text = result.data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.firstOrNull()
        if (result.resultCode == Activity.RESULT_OK && text != null) {
            currentOnConfirmed.value(text)
        } else {
            currentOnDismiss.value()
        }
    }
    val recognize = {
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
        try {
            recognizer.launch(intent)
        } catch (e: ActivityNotFoundException) {
            currentOnDismiss.value()
        }
    }
    val permission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) recognize() else currentOnNoPermission.value()
    }
    LaunchedEffect(visible) {
        if (visible) {
            if (context.hasAudioPermission()) recognize() else permission.launch(Manifest.permission.RECORD_AUDIO)
        }
    }
}
