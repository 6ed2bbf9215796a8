package com.belnoria.fortynines.fragments;

import android.os.Bundle;
import android.support.v4.app.m;

import com.belnoria.fortynines.MainActivity;

public class BaseFragment extends m {

    /**
     * True only between d() and the next e(). a() resets it so each instance starts false.
     */
    private boolean resumed;

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        resumed = false;
    }

    public MainActivity getMainActivity() {
        // Throws ClassCastException unless i() returns a MainActivity.
        return (MainActivity) i();
    }

    @Override
    public void d() {
        super.d();
        resumed = true;
    }

    @Override
    public void e() {
        super.e();
        resumed = false;
    }

}
