/*
 * Exposes KeyModule's class-name key as a Dagger Factory; the factory keeps no state, so create()
 * always returns one shared instance.
 */
package music2.mvvm.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MusicSharedViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MusicSharedViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the module method returns null instead of passing null on.
    return Preconditions.checkNotNullFromProvides(MusicSharedViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Created on first access to InstanceHolder, which is when create() is first called.
     */
    private static final MusicSharedViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MusicSharedViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
