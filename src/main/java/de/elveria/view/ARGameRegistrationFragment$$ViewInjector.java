/*
 * Binds the registration screen's description, name, email and two password fields, the terms
 * checkbox and label, and the register button into the fragment's fields, and routes register taps
 * to checkRegister. inject must run once the view exists, and reset clears the same fields when
 * the view goes away. In both methods the base injector's step comes first.
 */
package de.elveria.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import de.elveria.R;

public class ARGameRegistrationFragment$$ViewInjector<T extends ARGameRegistrationFragment>
   extends AbsBaseFragment$$ViewInjector<T> {
   @Override
   public void inject(ButterKnife.Finder finder, final T target, Object source) {
      super.inject(finder, target, source);
      // Each required lookup fails with the quoted field name when the id is absent, and castView
      // fails when the widget's type does not match the field.
      target.descriptionTv = finder.castView((View) finder.findRequiredView(
         source, R.id.contribution_registration_desc_tv, "field 'descriptionTv'"),
         R.id.contribution_registration_desc_tv, "field 'descriptionTv'");
      target.firstNameEt = finder.castView((View) finder.findRequiredView(
         source, R.id.contribution_registration_firstname_et, "field 'firstNameEt'"),
         R.id.contribution_registration_firstname_et, "field 'firstNameEt'");
      target.lastNameEt = finder.castView((View) finder.findRequiredView(
         source, R.id.contribution_registration_lastname_et, "field 'lastNameEt'"),
         R.id.contribution_registration_lastname_et, "field 'lastNameEt'");
      target.emailEt = finder.castView((View) finder.findRequiredView(
         source, R.id.contribution_registration_email_et, "field 'emailEt'"),
         R.id.contribution_registration_email_et, "field 'emailEt'");
      // The original and repeat password fields are bound separately because checkRegister
      // compares their texts before anything is sent.
      target.passwordEtOrigin = finder.castView((View) finder.findRequiredView(
         source, R.id.contribution_registration_password_et_origin, "field 'passwordEtOrigin'"),
         R.id.contribution_registration_password_et_origin, "field 'passwordEtOrigin'");
      target.passwordEtRepeat = finder.castView((View) finder.findRequiredView(
         source, R.id.contribution_registration_password_et_repeat, "field 'passwordEtRepeat'"),
         R.id.contribution_registration_password_et_repeat, "field 'passwordEtRepeat'");
      target.acceptTermsCb = finder.castView((View) finder.findRequiredView(
         source, R.id.contribution_registration_accept_terms_cb, "field 'acceptTermsCb'"),
         R.id.contribution_registration_accept_terms_cb, "field 'acceptTermsCb'");
      target.acceptTermsTv = finder.castView((View) finder.findRequiredView(
         source, R.id.contribution_registration_accept_terms_tv, "field 'acceptTermsTv'"),
         R.id.contribution_registration_accept_terms_tv, "field 'acceptTermsTv'");
      View view;
      // One view serves as both registerButton and the click source, so the description names the
      // field and the method.
      view = (View) finder.findRequiredView(
         source, R.id.contribution_registration_register_button, "field 'registerButton' and method 'checkRegister'");
      target.registerButton
         = finder.castView(view, R.id.contribution_registration_register_button, "field 'registerButton'");
      // Debounced, so a double tap runs checkRegister once and sends at most one registration
      // request.
      view.setOnClickListener(
         new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
               target.checkRegister();
            }
         });
   }
   @Override public void reset(T target) {
      super.reset(target);
      // Every field set in inject is cleared here; no listener is removed.
      target.descriptionTv = null;
      target.firstNameEt = null;
      target.lastNameEt = null;
      target.emailEt = null;
      target.passwordEtOrigin = null;
      target.passwordEtRepeat = null;
      target.acceptTermsCb = null;
      target.acceptTermsTv = null;
      target.registerButton = null;
   }
}
