/*
 * Connects MoreAreaActivity to its layout. The constructor looks up each required view by id,
 * casts it into the activity's fields, and hooks the back button to onViewClicked through a
 * debouncing click listener. unbind reverses this by clearing those fields and the back button's
 * listener.
 */
package com.zc.hubei_news.ui.subscribe;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zc.hubei_news.R;

public class MoreAreaActivity_ViewBinding implements Unbinder {
  private MoreAreaActivity target;

  private View backView;

  public MoreAreaActivity_ViewBinding(MoreAreaActivity target) {
    // With no explicit root given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MoreAreaActivity_ViewBinding(final MoreAreaActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    // Kept so that unbind can remove the click listener from the same view.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerViewArea = Utils.findRequiredViewAsType(source, R.id.recyclerView_area, "field 'recyclerViewArea'", RecyclerView.class);
    target.layout_no_data = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layout_no_data'", LinearLayout.class);
    target.progressBarMiddle = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'progressBarMiddle'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MoreAreaActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.recyclerViewArea = null;
    target.layout_no_data = null;
    target.progressBarMiddle = null;

    // The listener is cleared too, because it holds the activity and would keep it reachable
    // through the view.
    backView.setOnClickListener(null);
    backView = null;
  }
}
