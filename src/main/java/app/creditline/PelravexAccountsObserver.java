/*
 * Handles the account-info response that follows a successful Pelravex refresh, decides whether
 * the user has any linked accounts, and publishes the outcome to SyncManager.state. ACCOUNTS does
 * this work; NO_OP falls to the default branch and ignores every value. On success it records in
 * AppPrefs that the fetch ran. It then either marks the data as empty and posts Done, or computes
 * the total balance, the last-updated text and the count of accounts with a balance, posts them as
 * ShowBalance and saves them as JSON. An error result posts Unknown, and any other result is
 * ignored.
 */
package app.creditline;

import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.pb.core.network.ApiResult;
import com.pb.core.network.BaseResponse;
import com.pb.util.prefs.AppPrefs;
import com.melveTix.modules.pelravex.models.response.BankAccounts;
import com.melveTix.modules.pelravex.models.response.PelravexAccountDetailsResponse;
import com.melveTix.modules.pelravex.models.response.PelravexAccounts;

import app.pelravex.PelravexAccountDetails;

import java.util.ArrayList;
import java.util.Collection;

public final class PelravexAccountsObserver implements Observer {
    public static final PelravexAccountsObserver ACCOUNTS = new PelravexAccountsObserver(0);
    public static final PelravexAccountsObserver NO_OP = new PelravexAccountsObserver(1);
    public final int kind;

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0: {
                ApiResult result = (ApiResult) value;
                if (result instanceof ApiResult.Success) {
                    AppPrefs prefs = AppPrefs.INSTANCE;
                    // The flag is set on every success, before it is known whether any accounts
                    // came back.
                    prefs.setFetchUserAccountCalledBefore(true);
                    ApiResult.Success success = (ApiResult.Success) result;
                    PelravexAccountDetailsResponse response = (PelravexAccountDetailsResponse) ((BaseResponse) success.getData())
                            .getResponse();
                    PelravexAccounts pelravexAccounts;
                    Collection bankAccounts;
                    if (response != null && (pelravexAccounts = response.getPelravexAccounts()) != null) {
                        bankAccounts = pelravexAccounts.getBankAccounts();
                    } else {
                        bankAccounts = null;
                    }
                    // True when the response holds no account of any kind
                    boolean noAccounts;
                    // The four collections are checked in order: bank accounts, credit cards,
                    // e-wallets, then the plain account list. The first non-empty one sets
                    // noAccounts to false, so it is true only when all four are null or empty.
                    if (bankAccounts == null || bankAccounts.isEmpty()) {
                        Collection creditCards;
                        if (response != null && (pelravexAccounts = response.getPelravexAccounts()) != null) {
                            creditCards = pelravexAccounts.getCreditCards();
                        } else {
                            creditCards = null;
                        }
                        if (creditCards == null || creditCards.isEmpty()) {
                            Collection ewallets;
                            if (response != null && (pelravexAccounts = response.getPelravexAccounts()) != null) {
                                ewallets = pelravexAccounts.getEwallets();
                            } else {
                                ewallets = null;
                            }
                            if (ewallets == null || ewallets.isEmpty()) {
                                Collection accounts = response != null ? response.getAccounts() : null;
                                noAccounts = accounts == null || accounts.isEmpty();
                            } else {
                                noAccounts = false;
                            }
                        } else {
                            noAccounts = false;
                        }
                    } else {
                        noAccounts = false;
                    }

                    if (noAccounts) {
                        // "yes" here means no accounts were found, and the balance fields are left
                        // untouched.
                        prefs.setPelravexData("yes");
                        SyncManager.state.postValue(SyncState.Done.INSTANCE);
                    } else {
                        prefs.setPelravexData("no");
                        PelravexAccountDetailsResponse details = (PelravexAccountDetailsResponse) ((BaseResponse) success.getData())
                                .getResponse();
                        PelravexAccounts detailsAccounts;
                        ArrayList<BankAccounts> balanceAccounts;
                        Long balance;
                        if (details != null && (detailsAccounts = details.getPelravexAccounts()) != null
                                && (balanceAccounts = detailsAccounts.getBankAccounts()) != null) {
                            // Sums each bank account's latestBalance parsed as a double, with null
                            // or empty counted as 0. A non-numeric string makes parseDouble throw.
                            // For "120.75" and "30.5" the sum 151.25 is truncated to 151.
                            double sum = 0.0;
                            for (BankAccounts account : balanceAccounts) {
                                String latestBalance = account.getLatestBalance();
                                sum += latestBalance != null && !latestBalance.isEmpty() ? Double.parseDouble(latestBalance) : 0.0;
                            }
                            balance = (long) sum;
                        } else {
                            // Only bank accounts add to the balance. When the response, its
                            // accounts object or its bank account list is null, balance stays null
                            // and String.valueOf gives the text "null".
                            balance = null;
                        }
                        String totalBalance = String.valueOf(balance);
                        String lastUpdated;
                        if (details == null || (lastUpdated = details.getLastUpdated()) == null) {
                            lastUpdated = "";
                        }
                        // Like the balance, the count stays null when any level down to the bank
                        // account list is null, and numberOfAccounts then becomes "null".
                        Integer accountCount = null;
                        if (details != null) {
                            PelravexAccounts countAccounts = details.getPelravexAccounts();
                            if (countAccounts != null) {
                                ArrayList<BankAccounts> countBankAccounts = countAccounts.getBankAccounts();
                                if (countBankAccounts != null) {
                                    // Counts accounts that report a balance
                                    int count = 0;
                                    if (!countBankAccounts.isEmpty()) {
                                        for (BankAccounts account : countBankAccounts) {
                                            String latestBalance = account.getLatestBalance();
                                            // The check runs after the increment, so the exception
                                            // fires only if the count wraps past
                                            // Integer.MAX_VALUE.
                                            if (latestBalance != null && latestBalance.length() > 0 && ++count < 0) {
                                                throw new ArithmeticException("Count overflow has happened.");
                                            }
                                        }
                                    }
                                    accountCount = count;
                                }
                            }
                        }
                        String numberOfAccounts = String.valueOf(accountCount);
                        // The same three strings are posted to the live state and also saved as
                        // JSON in preferences.
                        SyncManager.state.postValue(new SyncState.ShowBalance(totalBalance, lastUpdated, numberOfAccounts));
                        AppPrefs detailsPrefs = AppPrefs.INSTANCE;
                        PelravexAccountDetails accountDetails = new PelravexAccountDetails(totalBalance, lastUpdated, numberOfAccounts);
                        String json = new Gson().toJson(accountDetails);
                        detailsPrefs.setPelravexAccountDetailsJson(json);
                    }
                } else if (result instanceof ApiResult.Error) {
                    // Only an Error posts Unknown; other ApiResult subtypes leave the state
                    // unchanged.
                    SyncManager.state.postValue(SyncState.Unknown.INSTANCE);
                }
                return;
            }
            default:
                return;
        }
    }

    public PelravexAccountsObserver(int kind) {
        this.kind = kind;
    }
}
