package com.lansatec.clubs.barclub.mvi

import com.torletor.platform.view.state.LifecycleState

/**
 * Состояние бар клуба.
 */
data class BarClubState(
    /**
     * Флаг состояния выполнения процесса.
     */
    val isProcessLoading: Boolean,
    /**
     * Флаг отображения диалога о покидании бар-клуба.
     */
    val isShowLeaveDialog: Boolean,
    /**
     * Состояние жизненного цикла.
     */
    val lifecycleState: LifecycleState
)
