/*
 * Stateless Dagger factory for the personal-promotions store. create() returns one shared factory,
 * while get() builds a new PersonalPromotionsStoreImpl on every call.
 */
package com.torletor.platform.personalpromo.data;

import com.torletor.platform.personalpromo.PersonalPromotionsStore;
import com.torletor.platform.personalpromo.PersonalPromotionsStoreImpl;

import dagger.internal.Factory;

public final class PersonalPromoDataModule_ProvidePersonalPromotionsStoreFactory implements Factory<PersonalPromotionsStore> {
  @Override
  public PersonalPromotionsStore get() {
    return new PersonalPromotionsStoreImpl();
  }

  /**
   * INSTANCE is created when this holder class is first loaded, on the first create() call.
   */
  public static final class InstanceHolder {
    public static final PersonalPromoDataModule_ProvidePersonalPromotionsStoreFactory INSTANCE = new PersonalPromoDataModule_ProvidePersonalPromotionsStoreFactory();
  }

  public static PersonalPromoDataModule_ProvidePersonalPromotionsStoreFactory create() {
    return InstanceHolder.INSTANCE;
  }
}
