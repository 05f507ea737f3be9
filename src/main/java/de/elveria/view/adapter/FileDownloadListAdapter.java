/*
 * Lists a news article's attached files, showing each file's description in the single text view
 * of the view_filedownload row layout. ButterKnife fills the holder's field. populateView only
 * sets text, so no other row state needs resetting when a row is reused.
 */
package de.elveria.view.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import de.elveria.R;
import de.elveria.config.BaseAdapterConfig;
import de.elveria.entity.news.ArticleDetailedFile;

public class FileDownloadListAdapter extends AbsBaseAdapter<ArticleDetailedFile, FileDownloadListAdapter.ViewHolder> {

   public FileDownloadListAdapter(Context context, Bundle config) {
      super(context, config, R.layout.view_filedownload);
   }

   public static class ViewHolder {
      public TextView file_name_text;

      protected ViewHolder(View view) {
         ButterKnife.inject(this, view);
      }
   }

   @Override
   public ViewHolder getNewViewHolder(View view) {
      return new ViewHolder(view);
   }

   @Override
   public void populateView(ViewHolder vh, ArticleDetailedFile item, BaseAdapterConfig config) {
      vh.file_name_text.setText(item.getFileDesc());
   }

}
