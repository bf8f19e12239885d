package com.melveren.presenter;

import android.app.Application;

import com.melveren.utils.MyCardApplication;
import com.melveren.view.MyDalroRexInitializationView;

/** Sets the card SDK up on the host application, then tells the host. */
public class MyDalroRexInitializationPresenter {
    private final MyDalroRexInitializationView view;

    public MyDalroRexInitializationPresenter(MyDalroRexInitializationView view) {
        this.view = view;
    }

    /** apiKey: the host's key for the SDK (the SDK reads no member of it). */
    public void initializeSdk(Application application, String apiKey) {
        MyCardApplication.getInstance().onCreate(application);
        view.sdkInitializationSuccessful();
    }
}
