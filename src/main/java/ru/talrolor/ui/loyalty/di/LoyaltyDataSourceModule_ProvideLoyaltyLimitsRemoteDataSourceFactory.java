/*
 * Builds a LoyaltyLimitsRemoteDataSourceImpl around the loyalty limits repository produced by the
 * CardNumberOneDataModule factory it holds, creating one new data source per get() call.
 */
package ru.talrolor.ui.loyalty.di;

import com.lansatec.cardnumberone.data.CardNumberOneDataModule_ProvideLoyaltyLimitsRepository$dataFactory;
import com.lansatec.cardnumberone.data.repository.LoyaltyLimitsRepositoryImpl;

import dagger.internal.Factory;

import ru.talrolor.ui.loyalty.integrations.LoyaltyLimitsRemoteDataSourceImpl;

public final class LoyaltyDataSourceModule_ProvideLoyaltyLimitsRemoteDataSourceFactory implements Factory {
  public final CardNumberOneDataModule_ProvideLoyaltyLimitsRepository$dataFactory loyaltyLimitsRepositoryProvider;

  public LoyaltyDataSourceModule_ProvideLoyaltyLimitsRemoteDataSourceFactory(
      LoyaltyDataSourceModule module,
      CardNumberOneDataModule_ProvideLoyaltyLimitsRepository$dataFactory loyaltyLimitsRepositoryProvider) {
    this.loyaltyLimitsRepositoryProvider = loyaltyLimitsRepositoryProvider;
  }

  @Override
  public final Object get() {
    // The factory yields an Object, so the result is cast to the concrete
    // LoyaltyLimitsRepositoryImpl. A different type would end get() with a ClassCastException.
    LoyaltyLimitsRepositoryImpl impl = (LoyaltyLimitsRepositoryImpl) loyaltyLimitsRepositoryProvider.get();
    return new LoyaltyLimitsRemoteDataSourceImpl(impl);
  }
}
