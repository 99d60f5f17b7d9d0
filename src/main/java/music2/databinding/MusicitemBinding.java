/*
 * Binds one song row: the title text and the row's root, which btnItem exposes. Because btnItem is
 * the root itself, a click listener set on it covers the whole row. inflate sizes the row against
 * the RecyclerView parent and adds it only when attachToParent is true.
 */
package music2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import music2.R;

public final class MusicitemBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final TextView tvSongName;
  public final LinearLayout btnItem;

  private MusicitemBinding(View rootView) {
    this.rootView = (LinearLayout) rootView;
    tvSongName = rootView.findViewById(R.id.tvSongName);
    // btnItem and getRoot return the same LinearLayout.
    btnItem = this.rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static MusicitemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.musicitem, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static MusicitemBinding bind(View rootView) {
    return new MusicitemBinding(rootView);
  }
}
