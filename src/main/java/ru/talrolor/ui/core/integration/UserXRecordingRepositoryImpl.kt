package ru.talrolor.ui.core.integration

import com.torletor.platform.user.UserXRecordingRepository
import pro.userx.UserX

class UserXRecordingRepositoryImpl : UserXRecordingRepository {

    override fun enableRecording(enabled: Boolean) {
        UserX.setRecordingEnabled(enabled)
    }
}
