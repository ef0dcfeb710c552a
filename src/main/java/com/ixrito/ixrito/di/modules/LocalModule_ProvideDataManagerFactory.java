/*
 * Produces a DataManager by taking a PreferencesManager from its provider and passing it to the
 * LocalModule method that builds the manager. Each get call repeats this and caches nothing.
 */
package com.ixrito.ixrito.di.modules;

import com.ixrito.ixrito.data.managers.DataManager;
import com.ixrito.ixrito.data.managers.PreferencesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalModule_ProvideDataManagerFactory
    implements Factory<DataManager> {
  private final LocalModule module;

  /**
   * Asked only inside get, so no PreferencesManager is created until a DataManager is requested.
   */
  private final Provider<PreferencesManager> prefProvider;

  public LocalModule_ProvideDataManagerFactory(
      LocalModule module, Provider<PreferencesManager> prefProvider) {
    this.module = module;
    this.prefProvider = prefProvider;
  }

  @Override
  public DataManager get() {
    // checkNotNull turns a null from the module into a NullPointerException with the message
    // below.
    return Preconditions.checkNotNull(
        module.provideDataManager(prefProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DataManager> create(
      LocalModule module, Provider<PreferencesManager> prefProvider) {
    return new LocalModule_ProvideDataManagerFactory(module, prefProvider);
  }
}
