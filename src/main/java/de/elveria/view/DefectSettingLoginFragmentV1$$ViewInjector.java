/*
 * Binds the login fragment's views by resource id after the base binding, stores them in the
 * fragment's fields, and routes clicks on four views to fragment methods through debouncing
 * listeners. reset clears the stored references again so the fragment no longer holds the views.
 */
package de.elveria.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import de.elveria.R;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("unchecked")
public class DefectSettingLoginFragmentV1$$ViewInjector<T extends de.elveria.view.DefectSettingLoginFragmentV1> extends de.elveria.view.AbsBaseFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // The base fragment's views are bound first, then the ones specific to this screen.
    super.inject(finder, target, source);

    View view;
    // findRequiredView fails when the id is absent from the inflated layout, so the layout must
    // contain every id looked up here.
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_text, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.defect_login_email_et, "field 'emailEt'");
    target.emailEt = finder.castView(view, R.id.defect_login_email_et, "field 'emailEt'");
    view = finder.findRequiredView(source, R.id.defect_login_password_et, "field 'passwordEt'");
    target.passwordEt = finder.castView(view, R.id.defect_login_password_et, "field 'passwordEt'");
    view = finder.findRequiredView(source, R.id.defect_login_button, "field 'loginButton' and method 'login'");
    target.loginButton = finder.castView(view, R.id.defect_login_button, "field 'loginButton'");
    // DebouncingOnClickListener ignores clicks that come in quick succession after one it has
    // already handled, so a double tap does not queue two login jobs.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.login();
        }
      });
    view = finder.findRequiredView(source, R.id.defect_logout_button, "field 'logoutButton' and method 'logout'");
    target.logoutButton = finder.castView(view, R.id.defect_logout_button, "field 'logoutButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.logout();
        }
      });
    view = finder.findRequiredView(source, R.id.defect_register_button, "field 'registerButton' and method 'callRegister'");
    target.registerButton = finder.castView(view, R.id.defect_register_button, "field 'registerButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.callRegister();
        }
      });
    // The forgot-password text has no field; it is looked up only to attach its click, and the
    // clicked view is cast to TextView to become the method's argument.
    view = finder.findRequiredView(source, R.id.defect_login_forgot_password_tv, "method 'callForgotPasswort'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.callForgotPasswort(
            finder.<TextView>castParam(p0, "doClick", 0, "callForgotPasswort", 0));
        }
      });
  }

  /**
   * Clears only the six stored fields; the forgot-password view was never stored.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.titleTv = null;
    target.emailEt = null;
    target.passwordEt = null;
    target.loginButton = null;
    target.logoutButton = null;
    target.registerButton = null;
  }
}
