/*
 * Supplies MusicRepo for Dagger: each get() reads a Context from the provider and passes it to
 * musicRepo on AppModule's INSTANCE object, so any reuse of one repo depends on that method or the
 * binding's scope.
 */
package music2.objects;

import android.content.Context;

import com.music.muslem.mvvm.repo.MusicRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_MusicRepoFactory implements Factory<MusicRepo> {
  private final Provider<Context> contextProvider;

  public AppModule_MusicRepoFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MusicRepo get() {
    return musicRepo(contextProvider.get());
  }

  public static AppModule_MusicRepoFactory create(Provider<Context> contextProvider) {
    return new AppModule_MusicRepoFactory(contextProvider);
  }

  public static MusicRepo musicRepo(Context context) {
    // Throws rather than return null when AppModule gives back no repo.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.musicRepo(context));
  }
}
