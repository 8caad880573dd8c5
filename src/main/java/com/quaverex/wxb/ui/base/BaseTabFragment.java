/*
 * Tab fragment that delays inflating its real layout until the tab is first shown. onCreateView
 * returns a fragment_baseview shell whose ViewStub points at the constructor's layout, and it does
 * not call super, so BaseFragment's WebView setup never runs. The first setUserVisibleHint(true)
 * posts ShowTabViewRunnable, which inflates the stub. TabInflateListener then hands the inflated
 * view to onViewInflated. contentLoaded makes sure this happens once per view.
 */
package com.quaverex.wxb.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.quaverex.wxb.R;

public abstract class BaseTabFragment extends BaseFragment {

    ViewStub viewStub;

    public Context activity;

    boolean contentLoaded;

    private int layoutResId;

    private Handler handler = new Handler();

    public BaseTabFragment(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Reset on each view creation so a recreated view inflates its stub again the next time it
        // becomes visible.
        contentLoaded = false;
        context = activity = getActivity();
        View view = inflater.inflate(R.layout.fragment_baseview, container,
                false);
        viewStub = (ViewStub) view.findViewById(R.id.vs_content);
        viewStub.setLayoutResource(layoutResId);
        // savedInstanceState is captured here and delivered later with the inflated view, since
        // inflation happens after this method returns.
        viewStub.setOnInflateListener(new TabInflateListener(this, savedInstanceState));
        return view;
    }

    @Override
    public void onDestroyView() {
        contentLoaded = false;
        super.onDestroyView();
    }

    protected boolean isContentLoaded() {
        return contentLoaded;
    }

    protected abstract void onViewInflated(View inflatedView,
                                           Bundle savedInstanceState);

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            return;
        }
        if (!contentLoaded) {
            // The flag is set before posting, so repeated visible hints before the post runs do
            // not queue a second runnable.
            contentLoaded = true;
            // 首次可见时再展开标签页内容
            handler.post(new ShowTabViewRunnable(this));
        }
    }
}
