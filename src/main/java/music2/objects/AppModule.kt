/*
 * Registers a Hilt provider in the singleton component, so one MusicRepo, built from the
 * application context, is shared by every injection point.
 */
package music2.objects

import android.content.Context

import com.music.muslem.mvvm.repo.MusicRepo

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AppModule {
    @Provides
    @Singleton
    fun musicRepo(@ApplicationContext context: Context) = MusicRepo(context)
}
