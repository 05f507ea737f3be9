/*
 * Binds the register fragment's eight views into its package-visible fields and wires the register
 * button's click to checkRegister. inject runs the base injector first so the inherited bindings
 * exist. It then looks up each id with findRequiredView, which fails with the quoted description
 * if the id is missing from the layout, and castView converts the result to the field's declared
 * type. inject and reset must stay in step: every field set here is nulled in reset, so the
 * fragment keeps no view references once reset runs.
 */
package de.elveria.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import de.elveria.R;

public class DefectSettingRegisterFragmentV2$$ViewInjector<T extends de.elveria.view.DefectSettingRegisterFragmentV2> extends AbsBaseFragment$$ViewInjector<T> {
  /**
   * target is final so the anonymous click listener below can call checkRegister on it.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.defect_register_desc_tv, "field 'descriptionTv'");
    target.descriptionTv = finder.castView(view, R.id.defect_register_desc_tv, "field 'descriptionTv'");
    view = finder.findRequiredView(source, R.id.defect_register_firstname_et, "field 'firstNameEt'");
    target.firstNameEt = finder.castView(view, R.id.defect_register_firstname_et, "field 'firstNameEt'");
    view = finder.findRequiredView(source, R.id.defect_register_lastname_et, "field 'lastNameEt'");
    target.lastNameEt = finder.castView(view, R.id.defect_register_lastname_et, "field 'lastNameEt'");
    view = finder.findRequiredView(source, R.id.defect_register_email_et, "field 'emailEt'");
    target.emailEt = finder.castView(view, R.id.defect_register_email_et, "field 'emailEt'");
    view = finder.findRequiredView(source, R.id.defect_register_password_et, "field 'passwordEt'");
    target.passwordEt = finder.castView(view, R.id.defect_register_password_et, "field 'passwordEt'");
    view = finder.findRequiredView(source, R.id.defect_register_accept_terms_cb, "field 'acceptTermsCb'");
    target.acceptTermsCb = finder.castView(view, R.id.defect_register_accept_terms_cb, "field 'acceptTermsCb'");
    view = finder.findRequiredView(source, R.id.defect_register_accept_terms_tv, "field 'acceptTermsTv'");
    target.acceptTermsTv = finder.castView(view, R.id.defect_register_accept_terms_tv, "field 'acceptTermsTv'");
    view = finder.findRequiredView(source, R.id.defect_register_register_button, "field 'registerButton' and method 'checkRegister'");
    target.registerButton = finder.castView(view, R.id.defect_register_register_button, "field 'registerButton'");
    // The listener goes on the same view object that was cast into registerButton.
    // DebouncingOnClickListener filters clicks that follow each other closely, so a quick double
    // tap leads to one checkRegister call.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.checkRegister();
        }
      });
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.descriptionTv = null;
    target.firstNameEt = null;
    target.lastNameEt = null;
    target.emailEt = null;
    target.passwordEt = null;
    target.acceptTermsCb = null;
    target.acceptTermsTv = null;
    target.registerButton = null;
  }
}
