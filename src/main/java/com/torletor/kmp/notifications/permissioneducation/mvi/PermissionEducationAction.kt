package com.torletor.kmp.notifications.permissioneducation.mvi

sealed interface PermissionEducationAction
