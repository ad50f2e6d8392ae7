/*
 * Base fragment that stores its activity in onCreate, gets its view from the subclass's createView
 * and calls initContent once the activity has been created.
 */
package org.ixvitro.notebook.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment {
    public FragmentActivity activity;

    public abstract View createView();

    public void initContent() { }

    //Activity已经创建，初始化内容
     @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView, so initContent can use the views that createView stored.
        this.initContent();
    }

    //保存所属的Activity
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = getActivity();
    }

    //由子类创建View
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The given inflater and container are ignored; subclasses inflate with the activity that
        // onCreate has already stored.
        return createView();
    }
}
