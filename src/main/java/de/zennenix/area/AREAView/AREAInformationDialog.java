/*
 * Shows the general information layout as a dialog fragment whose only control is a close button
 * that dismisses it. Once the dialog starts, its window is stretched to full width.
 */
package de.zennenix.area.AREAView;

import android.app.ActionBar;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import de.zennenix.R;

/**
 * Class for the information dialog which shows general information.
 */
public class AREAInformationDialog extends DialogFragment {

    private Button btnClose;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.area_dialog_information, container, false);
        initCloseButton(view);
        return view;
    }

    /**
     * Has to run on the freshly inflated view before it is returned, because the button is found
     * inside that view by id.
     */
    private void initCloseButton(View view) {
        btnClose = (Button) view.findViewById(R.id.dialog_information_btn_close);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AREAInformationDialog.this.dismiss();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart after super.onStart, when the dialog's window exists. Full width with
        // content height replaces the default dialog window size.
        getDialog().getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
    }

}
