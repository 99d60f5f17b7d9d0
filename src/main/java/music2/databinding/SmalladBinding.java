/*
 * Wraps the smallad layout, whose only exposed view is its root FrameLayout, which AdViewHolder
 * hands to RecyclerView. inflate sizes the root against the parent and attaches it only when
 * attachToParent is true.
 */
package music2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import music2.R;

public final class SmalladBinding implements ViewBinding {
  private final FrameLayout rootView;

  private SmalladBinding(View rootView) {
    this.rootView = (FrameLayout) rootView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static SmalladBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.smallad, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static SmalladBinding bind(View rootView) {
    return new SmalladBinding(rootView);
  }
}
