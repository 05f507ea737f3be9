/*
 * Shows an invite form whose invite button sends the entered e-mail address and name, together
 * with the stored sales id, to the sales API, and whose back button leaves the screen. The invite
 * button stays disabled while a request runs. The callback shows a thank-you or error dialog and
 * then enables the button again.
 */
package de.elveria.sales;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import de.elveria.R;
import de.elveria.api.SalesApi;
import de.elveria.config.IConfig;
import de.elveria.config.SalesInviteConfig;
import de.elveria.entity.sales.SalesInviteResponse;
import de.elveria.util.OkHelper;
import de.elveria.util.preferences.Prefs;
import de.elveria.view.AbsBaseFragment;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SalesInviteFragment extends AbsBaseFragment<IConfig> implements View.OnClickListener {
    public static final String TAG = "SalesInviteFragment";

    private Button inviteBtn;
    private Button backBtn;
    private EditText mailEt;
    private EditText nameEt;

    /**
     * Builds the fragment and injects its config before it is shown.
     */
    public static SalesInviteFragment newInstance(SalesInviteConfig config) {
        final SalesInviteFragment fragment = new SalesInviteFragment();
        injectConfig(fragment, config);
        return fragment;
    }

    /**
     * Instances are made through newInstance, which injects the config; the system recreates one
     * through this constructor.
     */
    public SalesInviteFragment() {
        this.setLayoutVersion(0);
    }

    @Override
    protected View inflateCustomLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.acitivty_sales_invite, container, false);

        mailEt = view.findViewById(R.id.mail_et);
        nameEt = view.findViewById(R.id.name_et);
        inviteBtn = view.findViewById(R.id.invite_btn);
        // Both buttons use this fragment as their listener, and onClick tells them apart by view
        // id.
        inviteBtn.setOnClickListener(this);
        backBtn = view.findViewById(R.id.back_btn);
        backBtn.setOnClickListener(this);

        return view;
    }

    @Override
    protected void triggerContentLoading() {
        // There is no content to load here, so the loading state is cleared at once.
        hideLoading();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                onBack();
                break;
            case R.id.invite_btn:
                onInvite();
                break;
            default:
                break;
        }
    }

    private void onInvite() {
        // Disabling the button stops the user from sending the same invite twice while the request
        // is in flight.
        inviteBtn.setEnabled(false);
        final SalesApi salesApi = OkHelper.getInstance().getSalesRestAdapter().create(SalesApi.class);

        // The id comes from the key that SalesConfig.init writes at login; without a stored login
        // it is sent as an empty string.
        String iD = Prefs.INSTANCE.getString(SalesConfig.KEY_SALES_ID, "");

        // The field texts are sent as typed, with no checks on this side.
        salesApi.invite(mailEt.getText().toString(), nameEt.getText().toString(), iD, new Callback<SalesInviteResponse>() {
            @Override
            public void success(SalesInviteResponse salesLoginResponse, Response response) {
                // A response with isSuccess false shows no dialog and only enables the button
                // again.
                if (salesLoginResponse.isSuccess()) {
                    showDialog("Vielen Dank", "Ihre Einladung wurde erfolgreich gesendet.", "OK");
                }
                inviteBtn.setEnabled(true);
            }

            @Override
            public void failure(RetrofitError error) {
                // Only an HTTP response with status 442 gets the invalid-or-taken address message;
                // network errors with no response and all other statuses get the generic transfer
                // error.
                if (error.getResponse() != null && error.getResponse().getStatus() == 442) {
                    showDialog("Fehler!", "Ungültige E-Mail-Adresse oder diese E-Mail-Adresse hat bereits einen Account.", "OK");
                } else {
                    showDialog("Fehler!", "Leider ist ein Fehler bei der Übertragung der Daten aufgetreten. Bitte versuchen Sie es erneut.", "OK");
                }
                inviteBtn.setEnabled(true);
            }
        });
    }

    private void onBack() {
        getActivity().onBackPressed();
    }

    public void showDialog(String title, String message, String positiveButton) {
        // an answer that comes after the user left the screen shows no dialog
        if (getContext() == null) {
            return;
        }
        //show dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.DialogStyle);
        builder.setTitle(title)
                .setMessage(message);
        // The single button only closes the dialog.
        builder.setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        AlertDialog invitDialog = builder.create();
        invitDialog.show();
    }
}
