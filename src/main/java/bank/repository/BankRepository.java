package bank.repository;

import kotlinx.coroutines.flow.SafeFlow;

import sbp.payments.sdk.entity.BankDictionary;

/**
 * Banks are saved under a QR type but removed by package name alone.
 */
public interface BankRepository {
    SafeFlow observeBanks(String qrType);
    void saveBank(String qrType, BankDictionary bank);
    void removeBank(String packageName);
}
