/*
 * Dialog fragment showing an error message with an OK button that dismisses it, plus, when
 * requested, a button that opens the location settings. newInstance stores the message and that
 * flag in the arguments bundle, and onCreateView reads them back. The fragment must therefore be
 * created through newInstance, or getArguments returns null and the getters throw.
 */
package com.belnoria.fortynines.helpers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnoria.fortynines.R;

public class LocationErrorDialog extends android.support.v4.app.DialogFragment {
    private String getMessage() {
        return getArguments().getString("message");
    }

    private boolean isLocationButtonRequired() {
        return getArguments().getBoolean("islocationbuttonrequired");
    }

    /**
     * The bundle keys written here must match the ones read by getMessage and
     * isLocationButtonRequired.
     */
    public static LocationErrorDialog newInstance(String message, boolean isLocationButtonRequired) {
        LocationErrorDialog locationErrorDialog = new LocationErrorDialog();
        Bundle args = new Bundle();
        args.putString("message", message);
        args.putBoolean("islocationbuttonrequired", isLocationButtonRequired);

        locationErrorDialog.setArguments(args);
        return locationErrorDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView;

        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_location_error, container, true);
        // With the flag set, the enableLocation view from dialog_location_error gets the settings
        // listener. Otherwise rootView is replaced by an inflation of fragment_dialog.
        if (isLocationButtonRequired()) {
            TextView enableLocationView = (TextView) rootView.findViewById(R.id.enableLocation);
            enableLocationView.setOnClickListener(new EnableLocationClickListener(this));
        } else{
            rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog, container, true);
        }

        // errorMessage and okButton are looked up in whichever view rootView holds at this point,
        // so the layouts used must contain both ids.
        TextView messageView = (TextView) rootView.findViewById(R.id.errorMessage);
        TextView okBtnView = (TextView) rootView.findViewById(R.id.okButton);

        messageView.setText(getMessage());
        okBtnView.setOnClickListener(new DismissClickListener(this));

        return rootView;
    }
}
