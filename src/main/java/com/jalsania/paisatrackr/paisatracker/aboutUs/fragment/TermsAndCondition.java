/*
 * Shows the terms-and-conditions text as a vertical list: onCreateView inflates the layout and
 * init attaches a LinearLayoutManager and a TermsAndConditionAdapter, which builds every row from
 * string resources. setViewData has nothing to load since the adapter reads resources directly.
 */
package com.jalsania.paisatrackr.paisatracker.aboutUs.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalsania.paisatrackr.paisatracker.aboutUs.adapter.TermsAndConditionAdapter;

import base.BaseFragment;

public class TermsAndCondition extends BaseFragment{

    @Override
    public void init(View view) {
        RecyclerView rcvTerms = view.findViewById(R.id.rcv_terms);
        // A RecyclerView draws no rows without a layout manager, so this must be set before any
        // item appears.
        rcvTerms.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcvTerms.setAdapter(new TermsAndConditionAdapter(getActivity()));
    }

    @Override
    public void setViewData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mRootView;
        mRootView = inflater.inflate(R.layout.fragment_terms_and_condition, container, false);
        init(mRootView);
        return mRootView;
    }
}
