/*
 * Builds MusicSharedViewModel instances for Dagger by pulling a MusicRepo from the stored provider
 * and handing it to the view model's constructor.
 */
package music2.mvvm.viewmodel;

import com.music.muslem.mvvm.repo.MusicRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MusicSharedViewModel_Factory implements Factory<MusicSharedViewModel> {
  private final Provider<MusicRepo> mRepoProvider;

  public MusicSharedViewModel_Factory(Provider<MusicRepo> mRepoProvider) {
    this.mRepoProvider = mRepoProvider;
  }

  @Override
  public MusicSharedViewModel get() {
    // Queries the provider afresh on every call, so each get() yields a new view model; whether
    // the repo is shared depends on that provider.
    return newInstance(mRepoProvider.get());
  }

  public static MusicSharedViewModel_Factory create(Provider<MusicRepo> mRepoProvider) {
    return new MusicSharedViewModel_Factory(mRepoProvider);
  }

  public static MusicSharedViewModel newInstance(MusicRepo mRepo) {
    return new MusicSharedViewModel(mRepo);
  }
}
