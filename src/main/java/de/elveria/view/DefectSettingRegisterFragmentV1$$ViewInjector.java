/*
 * Binds the defect registration screen's views and register button to the fragment and clears them
 * on reset. inject first lets the base class bind its own views, then looks up the title, name,
 * email, password, privacy checkbox and register button by id and routes register clicks to
 * checkRegister. reset mirrors inject by nulling every stored view.
 */
package de.elveria.view;

import android.view.View;

import de.elveria.R;

public class DefectSettingRegisterFragmentV1$$ViewInjector<T extends de.elveria.view.DefectSettingRegisterFragmentV1> extends de.elveria.view.AbsBaseFragment$$ViewInjector<T> {
  /**
   * Each lookup is required, so a layout missing any of these ids makes injection throw.
   */
  @Override public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_text, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.defect_register_firstname_et, "field 'firstNameEt'");
    target.firstNameEt = finder.castView(view, R.id.defect_register_firstname_et, "field 'firstNameEt'");
    view = finder.findRequiredView(source, R.id.defect_register_lastname_et, "field 'lastNameEt'");
    target.lastNameEt = finder.castView(view, R.id.defect_register_lastname_et, "field 'lastNameEt'");
    view = finder.findRequiredView(source, R.id.defect_register_email_et, "field 'emailEt'");
    target.emailEt = finder.castView(view, R.id.defect_register_email_et, "field 'emailEt'");
    view = finder.findRequiredView(source, R.id.defect_register_password_et, "field 'passwordEt'");
    target.passwordEt = finder.castView(view, R.id.defect_register_password_et, "field 'passwordEt'");
    view = finder.findRequiredView(source, R.id.defect_privacy_terms_cb, "field 'privacyCb'");
    target.privacyCb = finder.castView(view, R.id.defect_privacy_terms_cb, "field 'privacyCb'");
    // The click listener is debounced, so rapid double taps trigger only one checkRegister.
    view = finder.findRequiredView(source, R.id.defect_register_button, "field 'registerButton' and method 'checkRegister'");
    target.registerButton = finder.castView(view, R.id.defect_register_button, "field 'registerButton'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.checkRegister();
        }
      });
  }

  /**
   * Runs after the base reset and clears every field set in inject.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.titleTv = null;
    target.firstNameEt = null;
    target.lastNameEt = null;
    target.emailEt = null;
    target.passwordEt = null;
    target.privacyCb = null;
    target.registerButton = null;
  }
}
