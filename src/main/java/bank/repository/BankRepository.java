/*
 * Bank list access keyed by QR type: observe the list as a Flow, save one bank, or remove a bank
 * by package name.
 */
package bank.repository;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import sbp.payments.sdk.entity.BankDictionary;

public interface BankRepository {
    Flow<List<BankDictionary>> observeBanks(String qrType);
    void saveBank(String qrType, BankDictionary bank);
    void removeBank(String packageName);
}
