package com.melveren.view;

/** The host told when the card SDK has been set up (MyDalroRexInitializationPresenter). */
public interface MyDalroRexInitializationView extends AppVersionView {
    void sdkInitializationSuccessful();
}
