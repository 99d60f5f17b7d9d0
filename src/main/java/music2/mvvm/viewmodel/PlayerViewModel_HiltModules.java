/*
 * Registers PlayerViewModel with Hilt through two Dagger modules: BindsModule enters the view
 * model into a ViewModel map under its class name, and KeyModule adds the same name to a key set.
 */
package music2.mvvm.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PlayerViewModel_HiltModules {
  private PlayerViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("music2.mvvm.viewmodel.PlayerViewModel")
    public abstract ViewModel binds(PlayerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Has to equal the StringKey in BindsModule so that the key and the map entry refer to one
      // view model.
      return "music2.mvvm.viewmodel.PlayerViewModel";
    }
  }
}
