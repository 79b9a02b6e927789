/*
 * Subclasses give a layout id and wire up the inflated view in initView, before onCreateView
 * returns it.
 */
package com.kc.openset.news;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Inflates getLayoutId() and hands the view to initView; context is the attached context.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Set in onAttach, so it is null until the fragment attaches.
     */
    protected Context context;

    public abstract int getLayoutId();

    public abstract void initView(View view);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        initView(view);
        return view;
    }
}
