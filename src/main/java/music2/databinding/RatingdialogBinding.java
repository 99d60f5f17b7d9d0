/*
 * Typed access to the rating layout's rate and cancel buttons. inflate uses no parent, so the
 * caller must attach the root itself. MainActivityTest finds both ids inside the rating dialog
 * that is showing and clicks them.
 */
package music2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import music2.R;

public final class RatingdialogBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final Button btnRate;
  public final Button btnCancel;

  private RatingdialogBinding(View rootView) {
    this.rootView = (LinearLayout) rootView;
    btnRate = rootView.findViewById(R.id.btnRate);
    btnCancel = rootView.findViewById(R.id.btnCancel);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RatingdialogBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.ratingdialog, null, false));
  }

  public static RatingdialogBinding bind(View rootView) {
    return new RatingdialogBinding(rootView);
  }
}
