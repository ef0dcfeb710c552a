/*
 * Declares NotificationScope as a javax.inject scope annotation, kept at runtime.
 */
package com.ixrito.ixrito.di.scopes

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class NotificationScope
