package com.belnoria.fortynines.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.belnoria.fortynines.MainActivity;

public class BaseFragment extends Fragment {

    /**
     * True only between onStart() and the next onStop(). onCreate() resets it so each instance starts false.
     */
    private boolean resumed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resumed = false;
    }

    public MainActivity getMainActivity() {
        // Throws ClassCastException unless getActivity() returns a MainActivity.
        return (MainActivity) getActivity();
    }

    @Override
    public void onStart() {
        super.onStart();
        resumed = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        resumed = false;
    }

}
