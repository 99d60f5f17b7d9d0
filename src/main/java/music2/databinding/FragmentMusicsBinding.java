/*
 * Gives the songs fragment typed fields for its player controls, song list, banner container and
 * the included app-info panel. Both the list view and the panel are siblings under one FrameLayout
 * root. inflate sizes the root against the parent but attaches it only when asked, and bind then
 * finds every view by id under that root.
 */
package music2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import music2.R;

public final class FragmentMusicsBinding implements ViewBinding {
  private final FrameLayout rootView;
  public final LinearLayout musicMain;
  public final AppinfoBinding mInfoLayout;
  public final MaterialButton btnPlay;
  public final Button btnBack;
  public final Button btnNext;
  public final SeekBar mSeekBar;
  public final TextView tvStartTime;
  public final TextView tvEndTime;
  public final TextView tvSongName;
  public final RecyclerView musicRecycler;
  public final FrameLayout bannerAdLayout;

  private FragmentMusicsBinding(View rootView) {
    this.rootView = (FrameLayout) rootView;
    musicMain = rootView.findViewById(R.id.musicMain);
    // The included panel gets its own binding, so its buttons are reached through mInfoLayout.
    // bind needs the mInfoLayout view to exist, because AppinfoBinding runs its own lookups on it.
    mInfoLayout = AppinfoBinding.bind(rootView.findViewById(R.id.mInfoLayout));
    btnPlay = rootView.findViewById(R.id.btnPlay);
    btnBack = rootView.findViewById(R.id.btnBack);
    btnNext = rootView.findViewById(R.id.btnNext);
    mSeekBar = rootView.findViewById(R.id.mSeekBar);
    tvStartTime = rootView.findViewById(R.id.tvStartTime);
    tvEndTime = rootView.findViewById(R.id.tvEndTime);
    tvSongName = rootView.findViewById(R.id.tvSongName);
    musicRecycler = rootView.findViewById(R.id.musicRecycler);
    bannerAdLayout = rootView.findViewById(R.id.bannerAdLayout);
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentMusicsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the parent supply layout params for the root while
    // leaving the adding to the next line. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_musics, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static FragmentMusicsBinding bind(View rootView) {
    return new FragmentMusicsBinding(rootView);
  }
}
