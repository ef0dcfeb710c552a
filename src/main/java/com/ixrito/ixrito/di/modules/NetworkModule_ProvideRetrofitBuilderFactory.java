/*
 * Supplies a Retrofit.Builder assembled by NetworkModule from an OkHttpClient and a Gson instance,
 * each taken from its provider. The factory holds the module and both providers from construction.
 * It stores no builder, so each get call asks the providers and the module again.
 */
package com.ixrito.ixrito.di.modules;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideRetrofitBuilderFactory implements Factory<Retrofit.Builder> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> clientProvider;

  /**
   * Supplies the Gson instance the module receives as its converter argument.
   */
  private final Provider<Gson> converterProvider;

  public NetworkModule_ProvideRetrofitBuilderFactory(
      NetworkModule module,
      Provider<OkHttpClient> clientProvider,
      Provider<Gson> converterProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.converterProvider = converterProvider;
  }

  @Override
  public Retrofit.Builder get() {
    // The client is fetched before the Gson instance because arguments are evaluated left to
    // right. If the module returns null, the call throws with the message below.
    return Preconditions.checkNotNull(
        module.provideRetrofitBuilder(clientProvider.get(), converterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit.Builder> create(
      NetworkModule module,
      Provider<OkHttpClient> clientProvider,
      Provider<Gson> converterProvider) {
    return new NetworkModule_ProvideRetrofitBuilderFactory(
        module, clientProvider, converterProvider);
  }
}
