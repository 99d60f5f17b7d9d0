/*
 * Dagger factory for PlayerViewModel, which takes no dependencies; get() builds a new view model
 * on each call, while create() reuses one stateless factory.
 */
package music2.mvvm.viewmodel;

import dagger.internal.Factory;

public final class PlayerViewModel_Factory implements Factory<PlayerViewModel> {
  @Override
  public PlayerViewModel get() {
    return newInstance();
  }

  public static PlayerViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PlayerViewModel newInstance() {
    return new PlayerViewModel();
  }

  private static final class InstanceHolder {
    private static final PlayerViewModel_Factory INSTANCE = new PlayerViewModel_Factory();
  }
}
