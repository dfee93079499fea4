/*
 * Supplies a card view event repository that needs no dependencies and starts in the
 * EXPECTS_FIRST_TIME sending status; one shared factory instance lives in InstanceHolder.
 */
package com.lansatec.cardnumberone.data;

import com.lansatec.cardnumberone.data.repository.CardViewEventRepositoryImpl;
import com.lansatec.cardnumberone.repository.EventSendingStatus;

import dagger.internal.Factory;

public final class CardNumberOneDataModule_ProvideCardViewEventRepository$dataFactory implements Factory {
  @Override
  public final Object get() {
    CardViewEventRepositoryImpl repository = new CardViewEventRepositoryImpl();
    // Set before returning so that every new repository begins in the same known status.
    repository.changeStatus(EventSendingStatus.EXPECTS_FIRST_TIME);
    return repository;
  }

  public static final class InstanceHolder {
    public static final CardNumberOneDataModule_ProvideCardViewEventRepository$dataFactory INSTANCE = new CardNumberOneDataModule_ProvideCardViewEventRepository$dataFactory();
  }
}
