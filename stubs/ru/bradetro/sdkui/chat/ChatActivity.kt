// Stand-in for the BradeTro support-chat UI, which no registry serves: with no chat service to reach, the chat screen closes at once.
package ru.bradetro.sdkui.chat

import android.app.Activity
import android.os.Bundle

class ChatActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        finish()
    }
}
