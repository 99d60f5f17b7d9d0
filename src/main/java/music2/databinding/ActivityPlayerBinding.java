/*
 * Wraps the activity_player layout and exposes only its root FrameLayout. inflate builds it with
 * no parent, and bind only casts the given view, so a root of any other type fails with
 * ClassCastException.
 */
package music2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import music2.R;

public final class ActivityPlayerBinding implements ViewBinding {
  private final FrameLayout rootView;

  private ActivityPlayerBinding(View rootView) {
    this.rootView = (FrameLayout) rootView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityPlayerBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_player, null, false));
  }

  public static ActivityPlayerBinding bind(View rootView) {
    return new ActivityPlayerBinding(rootView);
  }
}
