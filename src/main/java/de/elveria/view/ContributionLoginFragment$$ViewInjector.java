/*
 * Binds the login fragment's views and click handlers. inject looks up each required view in
 * source through the finder, casts it into the target's fields, and attaches debouncing click
 * listeners that call the target's login, logout, registration and forgot-password methods. reset
 * clears the same fields so the target no longer holds the views. The superclass inject and reset
 * run first, so inherited bindings are handled before these.
 */
package de.elveria.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import de.elveria.R;

public class ContributionLoginFragment$$ViewInjector<T extends de.elveria.view.ContributionLoginFragment> extends de.elveria.view.AbsBaseFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // The superclass binds the inherited views first, so a missing base view fails before any
    // field here is set.
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.contribution_login_status_tv, "field 'statusTv'");
    target.statusTv = finder.castView(view, R.id.contribution_login_status_tv, "field 'statusTv'");
    view = finder.findRequiredView(source, R.id.contribution_login_email_et, "field 'emailEt'");
    target.emailEt = finder.castView(view, R.id.contribution_login_email_et, "field 'emailEt'");
    view = finder.findRequiredView(source, R.id.contribution_login_password_et, "field 'passwordEt'");
    target.passwordEt = finder.castView(view, R.id.contribution_login_password_et, "field 'passwordEt'");
    // One lookup serves both the field and the click listener, which is why the description names
    // both in any lookup error.
    view = finder.findRequiredView(source, R.id.contribution_login_login_button, "field 'loginButton' and method 'login'");
    target.loginButton = finder.castView(view, R.id.contribution_login_login_button, "field 'loginButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.login();
        }
      });
    view = finder.findRequiredView(source, R.id.contribution_login_logout_button, "field 'logoutButton' and method 'logout'");
    target.logoutButton = finder.castView(view, R.id.contribution_login_logout_button, "field 'logoutButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.logout();
        }
      });
    // The registration and forgot-password views are only wired to listeners; no field keeps them,
    // so reset has nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.contribution_login_to_registration_button, "method 'callRegister'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.callRegister();
        }
      });
    view = finder.findRequiredView(source, R.id.contribution_login_forgot_password_tv, "method 'callForgotPasswort'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // castParam turns the clicked view into the TextView that callForgotPasswort takes; the
          // strings and indexes only name the methods and argument positions for its error
          // message.
          target.callForgotPasswort(
            finder.<android.widget.TextView>castParam(p0, "doClick", 0, "callForgotPasswort", 0)
          );
        }
      });
  }

  /**
   * Only the fields are nulled; the click listeners stay attached to the views themselves.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.statusTv = null;
    target.emailEt = null;
    target.passwordEt = null;
    target.loginButton = null;
    target.logoutButton = null;
  }
}
