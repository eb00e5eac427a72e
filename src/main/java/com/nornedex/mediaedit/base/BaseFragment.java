/*
 * Base fragment that builds its view from a subclass-supplied view binding and runs view setup
 * before data loading. onCreate takes the shared ApiService, onCreateView inflates the binding
 * through getViewBinding and returns its root, and onViewCreated calls initViews then initData, so
 * data work can rely on views already set up. onDestroyView clears the binding, so viewBinding is
 * usable only between onCreateView and onDestroyView.
 */
package com.nornedex.mediaedit.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.nornedex.mediaedit.service.ApiService;
import com.nornedex.mediaedit.service.DefaultApiService;

public abstract class BaseFragment<T extends ViewBinding> extends Fragment {

    public T viewBinding;

    protected ApiService apiService;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apiService= DefaultApiService.instance;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        viewBinding =getViewBinding(container);
        return viewBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        initData();
    }

    protected abstract T getViewBinding(ViewGroup parent);

    protected void initViews(){}
    protected void initData(){}

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference lets the destroyed view hierarchy be released while the fragment
        // object itself lives on.
        viewBinding = null;
    }

    /**
     * Returns the current binding, which is null after the view is destroyed.
     */
    public T getSafeViewBinding() {
        return viewBinding;
    }
}
