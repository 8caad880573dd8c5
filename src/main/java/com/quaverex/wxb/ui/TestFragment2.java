/*
 * Fragment whose view is only the fragment_test_2 layout. It is inflated with attachToRoot false,
 * so the host container adds it.
 */
package com.quaverex.wxb.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaverex.wxb.R;

public class TestFragment2 extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_test_2, container, false);
    }
}
