/*
 * Holds a row's container and label view plus an integer layout id. The constructor stores the
 * same two views whatever that id is, so classId only tags the instance.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.textview.MaterialTextView;

public final class RowBinding {
  // tells which of the merged layouts this binding belongs to
  public final int classId;

  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final MaterialTextView label;

  public RowBinding(@NonNull LinearLayoutCompat container, @NonNull MaterialTextView label, int classId) {
    this.classId = classId;
    if (classId != 1) {
      this.container = container;
      this.label = label;
      return;
    }
    this.container = container;
    this.label = label;
  }
}
