/*
 * Provides the notification stack for NotificationScope components: a repository over RestService
 * and DataManager and an interactor that wraps it, one of each per scoped component.
 */
package com.ixrito.ixrito.di.modules

import com.ixrito.ixrito.data.managers.DataManager
import com.ixrito.ixrito.data.network.api.RestService
import com.ixrito.ixrito.di.scopes.NotificationScope
import com.ixrito.ixrito.interactor.notification.NotificationInteractor
import com.ixrito.ixrito.interactor.notification.NotificationInteractorImpl
import com.ixrito.ixrito.repository.notification.NotificationRepository
import com.ixrito.ixrito.repository.notification.NotificationRepositoryImpl
import dagger.Module
import dagger.Provides

@Module
class NotificationModule {

    @Provides
    @NotificationScope
    fun provideNotificationInteractor(repository: NotificationRepository): NotificationInteractor {
        return NotificationInteractorImpl(repository)
    }

    /**
     * RestService and DataManager are not bound here; the component must reach the singleton
     * bindings from ApiModule and LocalModule.
     */
    @Provides
    @NotificationScope
    fun provideNotificationRepository(api: RestService, data: DataManager): NotificationRepository {
        return NotificationRepositoryImpl(api, data)
    }
}
