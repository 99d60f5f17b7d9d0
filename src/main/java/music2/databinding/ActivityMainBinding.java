/*
 * Gives the main activity typed fields for its bottom navigation, header label and rate button.
 * inflate builds activity_main with no parent, and bind looks each view up once by id under that
 * root, so callers keep the fields instead of searching again.
 */
package music2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import music2.R;

public final class ActivityMainBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final BottomNavigationView bottomNavigationView;
  public final TextView tvHeaderLabel;
  public final Button btnRate;

  private ActivityMainBinding(View rootView) {
    // The cast throws ClassCastException if the layout's root is not a LinearLayout. findViewById
    // yields null for an id that is absent under this root.
    this.rootView = (LinearLayout) rootView;
    bottomNavigationView = rootView.findViewById(R.id.bottomNavigationView);
    tvHeaderLabel = rootView.findViewById(R.id.tvHeaderLabel);
    btnRate = rootView.findViewById(R.id.btnRate);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    // With a null parent, the root's XML layout params are not applied until the caller attaches
    // the view.
    return bind(inflater.inflate(R.layout.activity_main, null, false));
  }

  public static ActivityMainBinding bind(View rootView) {
    return new ActivityMainBinding(rootView);
  }
}
