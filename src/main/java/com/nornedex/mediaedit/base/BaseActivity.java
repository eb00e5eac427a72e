package com.nornedex.mediaedit.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.nornedex.mediaedit.service.ApiService;
import com.nornedex.mediaedit.service.DefaultApiService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

/**
 * Base activity that inflates its view binding as the content view, then runs initViews followed
 * by initData. An activity with @Subscribe methods is registered on the EventBus while it lives.
 */
public abstract class BaseActivity<T extends ViewBinding> extends AppCompatActivity {

    public T viewBinding;

    protected ApiService apiService;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apiService = DefaultApiService.instance;
        viewBinding = getViewBinding();
        setContentView(viewBinding.getRoot());
        for (Method method : getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                EventBus.getDefault().register(this);
                break;
            }
        }
        initViews();
        initData();
    }

    protected abstract T getViewBinding();

    protected void initViews(){}
    protected void initData(){}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
