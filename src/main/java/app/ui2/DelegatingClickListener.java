package app.ui2;

import android.view.View;

import adapter.ItemClickListener;

import com.belvitec.game.app.ui.widget.tab.TabLayout;

import tab.OnTabItemClickListener;

import v8.i_2;

/**
 * One listener class serves two targets. Kind 0 expects a WelfareAdapter, and any other kind
 * expects a TabLayout. A mismatched target fails the cast only when clicked.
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
        i_2.f(welfareAdapter, "this$0");
        ItemClickListener itemClickListener = welfareAdapter.listener;
        // With no listener set, the click does nothing.
        if (itemClickListener != null) {
          itemClickListener.onItemClick(position);
          return;
        }
        return;
      }
      default: {
        TabLayout tabLayout = (TabLayout) this.target;
        int position = this.position;
        i_2.f(tabLayout, "this$0");
        OnTabItemClickListener tabListener = tabLayout.onTabItemClickListener;
        if (tabListener != null) {
          // The tab is read at click time, so position must still index an existing tab.
          tabListener.onTabItemClick(position, tabLayout.tabs.get(position));
          return;
        }
        return;
      }
    }
  }
}
