/*
 * Implements setData with an empty body, so every call returns without doing anything.
 */
package com.torletor.platform.auth.repository

class ChooseBankRequiresLoginRepositoryImpl : ChooseBankRequiresLoginRepository {
    override fun setData(data: ChooseBankRequiresLoginRepository.Data) {
    }
}
