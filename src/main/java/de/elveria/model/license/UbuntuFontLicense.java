/*
 * Describes the Ubuntu Font Licence 1.0 for the licenses dialog library. It loads one raw resource
 * for both summary and full text through the inherited getContent helper and returns constant
 * name, link and version strings.
 */
package de.elveria.model.license;

import android.content.Context;

import de.elveria.R;
import de.psdev.licensesdialog.licenses.License;

import java.io.Serializable;

public class UbuntuFontLicense extends License implements Serializable {

  /**
   * A fixed serial id keeps serialized instances readable after compatible class changes.
   */
  private static final long serialVersionUID = 5673583151181082594L;

  @Override
  public String readSummaryTextFromResources(Context context) { return getContent(context, R.raw.ubuntu_font_licence); }

  @Override
  public String readFullTextFromResources(Context context) { return getContent(context, R.raw.ubuntu_font_licence); }

  @Override
  public String getName() { return "Ubuntu Font Licence, Version 1.0"; }

  @Override
  public String getUrl() { return "https://launchpad.net/ubuntu-font-licence"; }

  @Override
  public String getVersion() { return "1.0"; }
}
