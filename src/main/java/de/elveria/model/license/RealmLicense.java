/*
 * Describes the Realm license for the licenses dialog library. Summary and full text both come
 * from the same raw resource through the inherited getContent helper, while the name, link and
 * empty version are fixed strings.
 */
package de.elveria.model.license;

import android.content.Context;

import de.elveria.R;
import de.psdev.licensesdialog.licenses.License;

import java.io.Serializable;

public class RealmLicense extends License implements Serializable {

    private static final long serialVersionUID = 5673569951181082594L;

    /**
     * Summary and full text read one resource, so either view returns identical content.
     */
    @Override
    public String readSummaryTextFromResources(Context context) { return getContent(context, R.raw.realm_licence); }

    @Override
    public String readFullTextFromResources(Context context) { return getContent(context, R.raw.realm_licence); }

    @Override
    public String getName() { return "Realm License"; }

    @Override
    public String getUrl() { return "https://github.com/realm/realm-java/blob/master/LICENSE"; }

    @Override
    public String getVersion() { return ""; }
}
