/*
 * Binds the file download holder's file_name_text field to its view by id, failing with a named
 * error if the id is absent; reset clears the reference.
 */
package de.elveria.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

import de.elveria.R;

public class FileDownloadListAdapter$ViewHolder$$ViewInjector<T extends FileDownloadListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.file_name_text = finder.castView((View) finder.findRequiredView(source, R.id.file_name_text, "field 'file_name_text'"), R.id.file_name_text, "field 'file_name_text'");
  }

  @Override public void reset(T target) {
    target.file_name_text = null;
  }
}
