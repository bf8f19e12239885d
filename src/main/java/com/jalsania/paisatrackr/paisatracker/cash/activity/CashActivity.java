package com.jalsania.paisatrackr.paisatracker.cash.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.jalsania.paisatrackr.paisatracker.accounts.activity.AccountActivity;

/** The cash wallet: the accounts screen opened on the cash account type, as the drawer's Cash entry does. */
public class CashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, AccountActivity.class);
        intent.putExtra("account_type", getString(2131886564));
        startActivity(intent);
        finish();
    }
}
