// Stand-in for TalkingData's player account: it keeps the account's fields and records each change
// with the whole account in the log (tag "TDGA"). See TalkingDataGA.
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAAccount {

    public enum AccountType {
        ANONYMOUS,
        REGISTERED,
        TYPE1
    }

    private final String accountId;

    private String accountName;

    private int level;

    private String gameServer;

    private AccountType accountType;

    private TDGAAccount(String accountId) {
        this.accountId = accountId;
    }

    public static TDGAAccount setAccount(String accountId) {
        TDGAAccount account = new TDGAAccount(accountId);
        account.record("setAccount");
        return account;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
        record("setAccountName");
    }

    public void setLevel(int level) {
        this.level = level;
        record("setLevel");
    }

    public void setGameServer(String gameServer) {
        this.gameServer = gameServer;
        record("setGameServer");
    }

    public void setAccountType(AccountType accountType) {
        this.accountType = accountType;
        record("setAccountType");
    }

    /**
     * Unlike TalkingData's SDK, which reports account data to its analytics service, this stub
     * only writes each change to the log.
     */
    private void record(String change) {
        Log.i(TalkingDataGA.TAG, change + " accountId=" + accountId + " accountName=" + accountName
                + " level=" + level + " gameServer=" + gameServer + " accountType=" + accountType);
    }
}
