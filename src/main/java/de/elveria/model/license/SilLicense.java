/*
 * Describes the SIL Open Font License 1.1 for the licenses dialog library. Summary and full text
 * both load the same raw resource through the inherited getContent helper, and the name, link and
 * version are constant strings.
 */
package de.elveria.model.license;

import android.content.Context;

import de.elveria.R;
import de.psdev.licensesdialog.licenses.License;

import java.io.Serializable;

public class SilLicense extends License implements Serializable {

  private static final long serialVersionUID = 5971569951181042524L;

  @Override
  public String readSummaryTextFromResources(Context context) { return getContent(context, R.raw.sil_licence); }

  @Override
  public String readFullTextFromResources(Context context) { return getContent(context, R.raw.sil_licence); }

  @Override
  public String getName() { return "SIL Open Font License v1.1 (OFL-1.1)"; }

  @Override
  public String getUrl() { return "http://scripts.sil.org/OFL"; }

  @Override
  public String getVersion() { return "1.1"; }
}
