/*
 * Holds the app-info panel's share, rate, more and privacy buttons. It has no inflate, so it is
 * built only by bind on a view that already exists, as FragmentMusicsBinding does for its included
 * panel.
 */
package music2.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import music2.R;

public final class AppinfoBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final LinearLayout main;
  public final Button btnShare;
  public final Button btnRate;
  public final Button btnMore;
  public final Button btnPrivacy;

  private AppinfoBinding(View rootView) {
    this.rootView = (LinearLayout) rootView;
    // main is the same object as the root, so changing main's visibility shows or hides the whole
    // panel.
    main = this.rootView;
    btnShare = rootView.findViewById(R.id.btnShare);
    btnRate = rootView.findViewById(R.id.btnRate);
    btnMore = rootView.findViewById(R.id.btnMore);
    btnPrivacy = rootView.findViewById(R.id.btnPrivacy);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static AppinfoBinding bind(View rootView) {
    return new AppinfoBinding(rootView);
  }
}
