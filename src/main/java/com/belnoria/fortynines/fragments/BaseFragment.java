package com.belnoria.fortynines.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.belnoria.fortynines.MainActivity;

public class BaseFragment extends Fragment {

    /**
     * True only between onStart() and the next onStop(). onCreate() resets it so each instance starts false.
     */
    private boolean started;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        started = false;
    }

    public MainActivity getMainActivity() {
        // Throws ClassCastException unless getActivity() returns a MainActivity.
        return (MainActivity) getActivity();
    }

    @Override
    public void onStart() {
        super.onStart();
        started = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        started = false;
    }

}
