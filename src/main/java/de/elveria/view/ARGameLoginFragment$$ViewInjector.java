/*
 * Binds the login screen's widgets to the fragment's fields and routes button taps to its login,
 * logout, callRegister and callForgotPasswort methods. inject must run after the fragment's view
 * exists, because every lookup searches source by id. reset nulls the same fields, so the fragment
 * keeps no widget references once its view is gone. In both methods the base injector runs first,
 * so inherited bindings follow the same lifecycle.
 */
package de.elveria.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import de.elveria.R;

public class ARGameLoginFragment$$ViewInjector<T extends ARGameLoginFragment>
   extends AbsBaseFragment$$ViewInjector<T> {
   @Override
   public void inject(ButterKnife.Finder finder, final T target, Object source) {
      super.inject(finder, target, source);
      // findRequiredView throws when the id is missing from the layout, and the quoted description
      // names the field in that error. castView then casts to the field's declared type, so a
      // widget of another type fails here rather than at first use.
      target.statusTv = finder.castView((View) finder.findRequiredView(
         source, R.id.contribution_login_status_tv, "field 'statusTv'"),
         R.id.contribution_login_status_tv, "field 'statusTv'");
      target.emailEt = finder.castView((View) finder.findRequiredView(
         source, R.id.contribution_login_email_et, "field 'emailEt'"),
         R.id.contribution_login_email_et, "field 'emailEt'");
      target.passwordEt = finder.castView((View) finder.findRequiredView(
         source, R.id.contribution_login_password_et, "field 'passwordEt'"),
         R.id.contribution_login_password_et, "field 'passwordEt'");
      View view;
      // The login button is looked up once and serves as both the field and the click source,
      // which is why its description names both.
      view = (View) finder.findRequiredView(
         source, R.id.contribution_login_login_button, "field 'loginButton' and method 'login'");
      target.loginButton
         = finder.castView(view, R.id.contribution_login_login_button, "field 'loginButton'");
      // DebouncingOnClickListener drops a tap that arrives before the previous one has been
      // handled, so a double tap starts only one login request.
      view.setOnClickListener(
         new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
               target.login();
            }
         });
      View view1;
      view1 = (View) finder.findRequiredView(
         source, R.id.contribution_login_logout_button, "field 'logoutButton' and method 'logout'");
      target.logoutButton
         = finder.castView(view1, R.id.contribution_login_logout_button, "field 'logoutButton'");
      view1.setOnClickListener(
         new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
               target.logout();
            }
         });
      target.accountInfoTv = finder.castView((View) finder.findRequiredView(
         source, R.id.ar_gaming_account_info, "field 'accountInfoTv'"),
         R.id.ar_gaming_account_info, "field 'accountInfoTv'");
      ((View) finder.findRequiredView(
         source, R.id.contribution_login_to_registration_button, "method 'callRegister'"))
         .setOnClickListener(
            new DebouncingOnClickListener() {
               // No field is kept for the registration link; the view is only needed as a click
               // source.
               @Override public void doClick(View view) {
                  target.callRegister();
               }
            });
      ((View) finder.findRequiredView(
         source, R.id.contribution_login_forgot_password_tv, "method 'callForgotPasswort'"))
         .setOnClickListener(
            new DebouncingOnClickListener() {
               @Override public void doClick(View clickedView) {
                  // castParam casts the clicked view to TextView to match callForgotPasswort's
                  // parameter, and the index arguments name the listener and target method in any
                  // cast error.
                  target.callForgotPasswort(
                     finder.<TextView>castParam(clickedView, "doClick", 0, "callForgotPasswort", 0)
                  );
               }
            });
   }
   @Override public void reset(T target) {
      super.reset(target);
      // Every field assigned in inject is cleared here; the click listeners stay on the old views,
      // and only the fragment's references are dropped.
      target.statusTv = null;
      target.emailEt = null;
      target.passwordEt = null;
      target.loginButton = null;
      target.logoutButton = null;
      target.accountInfoTv = null;
   }
}
