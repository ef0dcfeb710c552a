/*
 * Binds the scanner stack under ScannerScope: a ScannerRepository over RestService and
 * DataManager, and a ScannerInteractor that wraps it, each created once per component of that
 * scope.
 */
package com.ixrito.ixrito.di.modules

import com.ixrito.ixrito.data.managers.DataManager
import com.ixrito.ixrito.data.network.api.RestService
import com.ixrito.ixrito.di.scopes.ScannerScope
import com.ixrito.ixrito.interactor.scanner.ScannerInteractor
import com.ixrito.ixrito.interactor.scanner.ScannerInteractorImpl
import com.ixrito.ixrito.repository.scanner.ScannerRepository
import com.ixrito.ixrito.repository.scanner.ScannerRepositoryImpl
import dagger.Module
import dagger.Provides

@Module
class ScannerModule {

    @Provides
    @ScannerScope
    fun provideScannerInteractor(repository: ScannerRepository): ScannerInteractor {
        return ScannerInteractorImpl(repository)
    }

    /**
     * Both dependencies come from the singleton graph, so scanner repositories share the app-wide
     * API client and DataManager.
     */
    @Provides
    @ScannerScope
    fun provideScannerRepository(api: RestService, data: DataManager): ScannerRepository {
        return ScannerRepositoryImpl(api, data)
    }
}
