package com.torletor.platform.main.home

/** Интерфейс для контроля первой проверки Тест ТК */
interface CheckTestTkDataSource {
    /**
     * @return - true если Тест ТК ещё не проходился
     * */
    fun firstCheckingTk(): Boolean

    /** Помечает сценарий Тест ТК как пройденный. */
    fun updateIsFirstCheckTk()
}
