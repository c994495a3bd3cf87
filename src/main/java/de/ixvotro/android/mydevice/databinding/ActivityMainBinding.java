package de.ixvotro.android.mydevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import de.ixvotro.android.mydevice.R;

/**
 * View Binding class generated for the layout resource {@code R.layout.activity_main}.
 * @see androidx.viewbinding.ViewBinding
 */
public final class ActivityMainBinding implements ViewBinding {

  /** Root view of this binding. */
  private final ConstraintLayout rootView;

  /** View: {@link TabLayout} */
  public final TabLayout tabLayout;

  /** View: {@link Toolbar} */
  public final Toolbar toolbar;

  /** View: {@link ViewPager} */
  public final ViewPager viewPager;

  private ActivityMainBinding(
    @NonNull ConstraintLayout rootView,
    @NonNull TabLayout tabLayout,
    @NonNull Toolbar toolbar,
    @NonNull ViewPager viewPager
  ) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of this binding.
   * @param inflater the LayoutInflater instance to use
   * @return a new ActivityMainBinding instance
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout_ attributes produce no LayoutParams until some
    // container adds the view.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance, optionally attaching it to the given parent.
   * @param inflater the LayoutInflater instance to use
   * @param parent the parent view to attach to
   * @param attachToParent whether to attach the child view to the parent
   * @return a new ActivityMainBinding instance
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view itself, so it returns the layout's
    // own root rather than parent. parent still supplies the LayoutParams for that root.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given view hierarchy to this binding class.
   * @param rootView the root view of the layout
   * @return the binding instance
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; leaves the block with the id of the first missing one.
    int id;
    missingId: {
      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast runs only after all three children are found. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new ActivityMainBinding((ConstraintLayout) rootView, tabLayout, toolbar, viewPager);
    }
    // id still holds the id of the failed lookup, because each break comes right after id is set.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
