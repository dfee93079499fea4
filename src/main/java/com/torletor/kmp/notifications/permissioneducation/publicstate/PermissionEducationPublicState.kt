package com.torletor.kmp.notifications.permissioneducation.publicstate

data class PermissionEducationPublicState(
    val isEducationVisible: Boolean,
)
