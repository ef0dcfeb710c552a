/*
 * Assembles a home stack plus notification and competitions stacks. Each repository is built from
 * RestService and DataManager taken from the wider graph, and each interactor wraps the repository
 * of its own type. HomeScope keeps a single instance of each binding per component of that scope.
 */
package com.ixrito.ixrito.di.modules

import com.ixrito.ixrito.data.managers.DataManager
import com.ixrito.ixrito.data.network.api.RestService
import com.ixrito.ixrito.di.scopes.HomeScope
import com.ixrito.ixrito.interactor.competitions.CompetitionsInteractor
import com.ixrito.ixrito.interactor.competitions.CompetitionsInteractorImpl
import com.ixrito.ixrito.interactor.home.HomeInteractor
import com.ixrito.ixrito.interactor.home.HomeInteractorImpl
import com.ixrito.ixrito.interactor.notification.NotificationInteractor
import com.ixrito.ixrito.interactor.notification.NotificationInteractorImpl
import com.ixrito.ixrito.repository.competitions.CompetitionsRepository
import com.ixrito.ixrito.repository.competitions.CompetitionsRepositoryImpl
import com.ixrito.ixrito.repository.home.HomeRepository
import com.ixrito.ixrito.repository.home.HomeRepositoryImpl
import com.ixrito.ixrito.repository.notification.NotificationRepository
import com.ixrito.ixrito.repository.notification.NotificationRepositoryImpl
import dagger.Module
import dagger.Provides

@Module
class HomeModule {

    /**
     * Dagger binds by return type, so despite its name this provides HomeInteractor, built from
     * the HomeRepository below.
     */
    @Provides
    @HomeScope
    fun provideAuthInteractor(repository: HomeRepository): HomeInteractor {
        return HomeInteractorImpl(repository)
    }

    /**
     * This is also bound by return type: it supplies HomeRepository, and it does not clash with
     * AuthModule's provider because the types differ.
     */
    @Provides
    @HomeScope
    fun provideAuthRepository(api: RestService, dataManager: DataManager): HomeRepository {
        return HomeRepositoryImpl(api, dataManager)
    }

    @Provides
    @HomeScope
    fun provideNotificationInteractor(repository: NotificationRepository): NotificationInteractor {
        return NotificationInteractorImpl(repository)
    }

    @Provides
    @HomeScope
    fun provideNotificationRepository(api: RestService, dataManager: DataManager): NotificationRepository {
        return NotificationRepositoryImpl(api, dataManager)
    }
    /**
     * Builds competitions objects the same way as CompetitionsModule, but under HomeScope.
     */
    @Provides
    @HomeScope
    fun provideCompetitionsInteractor(repository: CompetitionsRepository): CompetitionsInteractor {
        return CompetitionsInteractorImpl(repository)
    }

    @Provides
    @HomeScope
    fun provideCompetitionsRepository(api: RestService, dataManager: DataManager): CompetitionsRepository {
        return CompetitionsRepositoryImpl(api, dataManager)
    }
}
