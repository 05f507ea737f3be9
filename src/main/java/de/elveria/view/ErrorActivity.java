/*
 * Crash screen driven by a CustomActivityOnCrash config carried in its intent. onCreate falls back
 * to a light AppCompat theme when a theme attribute is missing, sets the layout and reads the
 * config; with no config it finishes immediately. The config decides whether the main button
 * restarts the app through the restart activity or closes it, whether the details button opens a
 * dialog, and which drawable is shown. From the details dialog the user can copy the full error
 * text to the clipboard and start an email containing it.
 */
package de.elveria.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.config.CaocConfig;

import de.elveria.R;

/**
 * This Activity appears when the app crashes.
 */
public final class ErrorActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Get the UI theme
        TypedArray typedArray = obtainStyledAttributes(R.styleable.AppCompatTheme);
        // The fallback theme is set before setContentView because a theme change only affects
        // views inflated afterwards.
        if (!typedArray.hasValue(115)) {
            setTheme(R.style.Theme_AppCompat_Light_DarkActionBar);
        }
        // The TypedArray is recycled once the check is done, before the layout is set.
        typedArray.recycle();

        setContentView(R.layout.activity_error);

        Button restartButton = (Button) findViewById(R.id.customactivityoncrash_error_activity_restart_button);

        final CaocConfig config = CustomActivityOnCrash.getConfigFromIntent(getIntent());

        if (config == null) {
            //Just finish the activity to avoid a recursive crash.
            finish();
            return;
        }

        // Restart needs both the flag and a restart class; if either is missing, the button keeps
        // its layout text and closes the app instead.
        if (config.isShowRestartButton() && config.getRestartActivityClass() != null) {
            restartButton.setText(R.string.error_activity_restart_app);
            restartButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomActivityOnCrash.restartApplication(ErrorActivity.this, config);
                }
            });
        } else {
            restartButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomActivityOnCrash.closeApplication(ErrorActivity.this, config);
                }
            });
        }

        Button moreInfoButton = (Button) findViewById(R.id.customactivityoncrash_error_activity_more_info_button);

        if (config.isShowErrorDetails()) {
            moreInfoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog shows the full error details from the intent; Close only
                    // dismisses (null listener), and Send copies the details and opens an email.
                    AlertDialog.Builder builder = new AlertDialog.Builder(ErrorActivity.this)
                            .setTitle(R.string.error_activity_error_details_title)
                            .setMessage(CustomActivityOnCrash.getAllErrorDetailsFromIntent(ErrorActivity.this, getIntent()))
                            .setPositiveButton(R.string.error_activity_close, null)
                            .setNeutralButton(R.string.error_activity_send, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    copyErrorToClipboardAndSendMail();
                                }
                            });
                    AlertDialog dialog = builder.show();
                    // The message view is looked up after show(), once the dialog's views exist;
                    // if it is not found, the text keeps its default size. Otherwise the size is
                    // applied in pixels from the dimension resource.
                    TextView textView = (TextView) dialog.findViewById(android.R.id.message);
                    if (textView != null) {
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.customactivityoncrash_error_activity_error_details_text_size));
                    }
                }
            });
        } else {
            // With details disabled, GONE removes the button from the layout instead of leaving an
            // empty gap.
            moreInfoButton.setVisibility(View.GONE);
        }

        // A null id leaves the image view with whatever the layout defines.
        Integer defaultErrorActivityDrawableId = config.getErrorDrawable();

        ImageView errorImageView = (ImageView) findViewById(R.id.customactivityoncrash_error_activity_image);

        if (defaultErrorActivityDrawableId != null) {
            errorImageView.setImageDrawable(ResourcesCompat.getDrawable(getResources(), defaultErrorActivityDrawableId, this.getTheme()));
        }
    }

    /**
     * Copies and then emails the same error text. Any exception from either step is caught and
     * ignored, so the crash screen stays open.
     */
    private void copyErrorToClipboardAndSendMail() {
        try {
            String errorInformation = CustomActivityOnCrash.getAllErrorDetailsFromIntent(this, getIntent());

            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

            // With no clipboard service, the copy and its toast are skipped, but the email is
            // still attempted.
            if (clipboard != null) {
                ClipData clip = ClipData.newPlainText(getString(R.string.error_activity_clip_label), errorInformation);
                clipboard.setPrimaryClip(clip);

                Toast.makeText(this, R.string.error_activity_clip_toast, Toast.LENGTH_SHORT).show();
            }

            // ACTION_SENDTO with a mailto URI limits handlers to mail apps. The recipient is set
            // both in the URI and in EXTRA_EMAIL, and the subject ends with the app name.
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.fromParts("mailto", "bugreports@mail.example", null));
            intent.putExtra(Intent.EXTRA_SUBJECT, "Bugreport für " + getString(R.string.app_name));
            intent.putExtra(Intent.EXTRA_TEXT, errorInformation);
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"bugreports@mail.example"});

            startActivity(Intent.createChooser(intent, "Send email..."));
        } catch (Exception ignored) {
        }
    }
}
