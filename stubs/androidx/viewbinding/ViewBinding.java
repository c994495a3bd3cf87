// Stand-in for the androidx view binding library's ViewBinding, which Maven Central does not serve.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/** A class that binds a layout's views; implemented by the classes in databinding/. */
public interface ViewBinding {

  /** The root view of the bound layout. */
  @NonNull
  View getRoot();
}
