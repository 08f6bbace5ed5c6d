package app.ui;

import android.view.View;

import adapter.ItemClickListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 0 expects a WelfareAdapter and forwards the click to its listener.
 */
public final class DelegatingClickListener implements View.OnClickListener {
  public final int kind;
  public final Object target;
  public final int position;

  public DelegatingClickListener(Object target, int position, int kind) {
    this.kind = kind;
    this.target = target;
    this.position = position;
  }

  @Override
  public final void onClick(View it) {
    switch (this.kind) {
      case 0: {
        WelfareAdapter welfareAdapter = (WelfareAdapter) this.target;
        int position = this.position;
        Intrinsics.checkNotNullParameter(welfareAdapter, "this$0");
        ItemClickListener itemClickListener = welfareAdapter.listener;
        // With no listener set, the click does nothing.
        if (itemClickListener != null) {
          itemClickListener.onItemClick(position);
          return;
        }
        return;
      }
      default:
        // Only kind 0 is ever created (WelfareAdapter); the TabLayout kind is unused.
        return;
    }
  }
}
