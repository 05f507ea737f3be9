/*
 * Binds the registration fragment's views with ButterKnife. inject looks up each required view in
 * source, casts it to the type of the target field and assigns it, then wires the register button
 * to checkRegister; reset clears the same fields. The base injector runs first in both methods, so
 * inherited fields are handled before these. inject must run after the layout exists and before
 * the fragment touches any field, and after reset every field here is null.
 */
package de.elveria.view;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import de.elveria.R;

public class ContributionRegistrationFragment$$ViewInjector<T extends ContributionRegistrationFragment> extends AbsBaseFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // findRequiredView throws when the id is absent from source, with the quoted field name in the
    // message, so a layout missing any of these views fails at injection rather than later with a
    // null field.
    view = finder.findRequiredView(source, R.id.contribution_registration_desc_tv, "field 'descriptionTv'");
    target.descriptionTv = finder.castView(view, R.id.contribution_registration_desc_tv, "field 'descriptionTv'");
    view = finder.findRequiredView(source, R.id.contribution_registration_firstname_et, "field 'firstNameEt'");
    target.firstNameEt = finder.castView(view, R.id.contribution_registration_firstname_et, "field 'firstNameEt'");
    view = finder.findRequiredView(source, R.id.contribution_registration_lastname_et, "field 'lastNameEt'");
    target.lastNameEt = finder.castView(view, R.id.contribution_registration_lastname_et, "field 'lastNameEt'");
    view = finder.findRequiredView(source, R.id.contribution_registration_email_et, "field 'emailEt'");
    target.emailEt = finder.castView(view, R.id.contribution_registration_email_et, "field 'emailEt'");
    view = finder.findRequiredView(source, R.id.contribution_registration_password_et_origin, "field 'passwordEtOrigin'");
    target.passwordEtOrigin = finder.castView(view, R.id.contribution_registration_password_et_origin, "field 'passwordEtOrigin'");
    view = finder.findRequiredView(source, R.id.contribution_registration_password_et_repeat, "field 'passwordEtRepeat'");
    target.passwordEtRepeat = finder.castView(view, R.id.contribution_registration_password_et_repeat, "field 'passwordEtRepeat'");
    view = finder.findRequiredView(source, R.id.contribution_registration_accept_terms_cb, "field 'acceptTermsCb'");
    target.acceptTermsCb = finder.castView(view, R.id.contribution_registration_accept_terms_cb, "field 'acceptTermsCb'");
    view = finder.findRequiredView(source, R.id.contribution_registration_accept_terms_tv, "field 'acceptTermsTv'");
    target.acceptTermsTv = finder.castView(view, R.id.contribution_registration_accept_terms_tv, "field 'acceptTermsTv'");
    // One lookup serves both the field and the click listener, so its description names both.
    view = finder.findRequiredView(source, R.id.contribution_registration_register_button, "field 'registerButton' and method 'checkRegister'");
    target.registerButton = finder.castView(view, R.id.contribution_registration_register_button, "field 'registerButton'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // sends one registration request rather than two.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.checkRegister();
        }
      });
  }

  @Override public void reset(T target) {
    super.reset(target);

    // Cleared so the fragment holds no views once its view hierarchy is gone; acceptedTerms checks
    // acceptTermsCb for null to cover this state.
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
