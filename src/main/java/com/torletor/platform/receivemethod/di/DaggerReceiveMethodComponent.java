package com.torletor.platform.receivemethod.di;

import com.torletor.platform.receivemethod.ReceiveMethodApi;
import com.torletor.platform.receivemethod.di.editaddress.EditAddressModule;
import com.torletor.platform.receivemethod.di.map.SelectOnMapModule;
import com.torletor.platform.receivemethod.di.myaddresses.MyAddressesModule;
import com.torletor.platform.receivemethod.di.repository.ReceiveMethodRepositoryModule;
import com.torletor.platform.receivemethod.di.search.address.SearchAddressModule;
import com.torletor.platform.receivemethod.di.search.stores.SearchStoresModule;

import dagger.internal.Preconditions;

public final class DaggerReceiveMethodComponent {
  private DaggerReceiveMethodComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ReceiveMethodDependencies dependencies;

    private Builder() {
    }

    public Builder dependencies(ReceiveMethodDependencies dependencies) {
      this.dependencies = Preconditions.checkNotNull(dependencies);
      return this;
    }

    public ReceiveMethodApi build() {
      Preconditions.checkBuilderRequirement(dependencies, ReceiveMethodDependencies.class);
      return new DaggerReceiveMethodComponent$ReceiveMethodComponentImpl(new EditAddressModule(),
          new MyAddressesModule(), new ReceiveMethodRepositoryModule(), new SelectOnMapModule(),
          new SearchAddressModule(), new SearchStoresModule(), dependencies);
    }
  }
}
