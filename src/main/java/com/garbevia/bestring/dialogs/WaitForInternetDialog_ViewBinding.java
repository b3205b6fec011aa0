/*
 * Connects WaitForInternetDialog to its inflated layout. The constructor looks up the message text
 * and the cancel button, stores them in the dialog's fields, and sends cancel-button clicks to
 * onCancelClick. unbind clears those fields and removes the click listener, and it may be called
 * only once.
 */
package com.garbevia.bestring.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbevia.bestring.R;

public class WaitForInternetDialog_ViewBinding implements Unbinder {
  private WaitForInternetDialog target;

  /**
   * The cancel button is kept here so that unbind can remove its click listener.
   */
  private View view7f09009c;

  public WaitForInternetDialog_ViewBinding(WaitForInternetDialog target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when the view is missing from the
    // layout.
    target.messageView = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'cancelButton' and method 'onCancelClick'");
    target.cancelButton = Utils.castView(view, R.id.btn_cancel, "field 'cancelButton'", Button.class);
    view7f09009c = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so onCancelClick
    // does not run twice from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCancelClick();
      }
    });
  }

  @Override
  public void unbind() {
    WaitForInternetDialog target = this.target;
    // A second unbind throws here because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageView = null;
    target.cancelButton = null;

    view7f09009c.setOnClickListener(null);
    view7f09009c = null;
  }
}
