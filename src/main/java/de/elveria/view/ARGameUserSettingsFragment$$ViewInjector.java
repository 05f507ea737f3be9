/*
 * Binds the three views of ARGameUserSettingsFragment to its fields by resource id and routes
 * clicks on the history and redeem buttons to its showARGameHistoryList and
 * showARGameShoppingItemList methods. reset clears the bound fields again. Both steps call the
 * superclass first, so the fields of AbsBaseFragment are handled too.
 */
package de.elveria.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import de.elveria.R;

public class ARGameUserSettingsFragment$$ViewInjector<T extends ARGameUserSettingsFragment> extends AbsBaseFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // findRequiredView fails when the id is missing from source; the string names the field or
    // method for that error message.
    view = finder.findRequiredView(source, R.id.argame_user_settings_user_img, "field 'userImg'");
    target.userImg = finder.castView(view, R.id.argame_user_settings_user_img, "field 'userImg'");
    view = finder.findRequiredView(source, R.id.argame_user_settings_user_name_tv, "field 'userTv'");
    target.userTv = finder.castView(view, R.id.argame_user_settings_user_name_tv, "field 'userTv'");
    view = finder.findRequiredView(source, R.id.argame_user_settings_score_tv, "field 'userScoreTv'");
    target.userScoreTv = finder.castView(view, R.id.argame_user_settings_score_tv, "field 'userScoreTv'");
    view = finder.findRequiredView(source, R.id.argame_user_settings_history_btn, "method 'showARGameHistoryList'");
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap posts one navigation
    // event rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.showARGameHistoryList(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.argame_user_settings_redeem_btn, "method 'showARGameShoppingItemList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.showARGameShoppingItemList(p0);
      }
    });
  }

  @Override public void reset(T target) {
    super.reset(target);

    // Only the view fields are cleared; the click listeners stay attached to the views.
    target.userImg = null;
    target.userTv = null;
    target.userScoreTv = null;
  }
}
