/*
 * Hosts the FAQ list: init binds an ExpandableListView to FAQAdapter and installs an expand
 * listener that keeps only the latest expanded question open. onCreateView inflates the layout and
 * calls init before returning it.
 */
package com.jalsania.paisatrackr.paisatracker.aboutUs.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.jalsania.paisatrackr.paisatracker.aboutUs.adapter.FAQAdapter;

import base.BaseFragment;

public class FAQFragment extends BaseFragment {

    @Override
    public void init(View view) {
        final ExpandableListView mListView = (ExpandableListView) view.findViewById(R.id.exl_faq_expendable_list);
        mListView.setAdapter(new FAQAdapter(getActivity()));
        mListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            // Remembers the last expanded group; -1 is a position no group has, used before any
            // expansion.
            public int previousGroup = -1;
            @Override
            public void onGroupExpand(int groupPosition) {
                // Example: with group 2 open, expanding group 5 collapses 2 and records 5;
                // expanding 5 again after closing it skips the collapse.
                if(groupPosition != previousGroup)
                    mListView.collapseGroup(previousGroup);
                previousGroup = groupPosition;
            }
        });
    }


    @Override
    public void setViewData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mRootView;
        mRootView = inflater.inflate(R.layout.fragment_frequently_asked_question, container, false);
        init(mRootView);
        return mRootView;
    }
}
