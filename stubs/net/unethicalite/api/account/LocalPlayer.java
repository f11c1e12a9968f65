// Stand-in for the host client (Unethicalite API): facts of the logged-in account.
package net.unethicalite.api.account;

import net.unethicalite.client.Static;

public class LocalPlayer {
    public enum AccountType {
        NORMAL, IRONMAN, GROUP_IRONMAN;

        public boolean isIronman() {
            return this == IRONMAN;
        }

        public boolean isGroupIronman() {
            return this == GROUP_IRONMAN;
        }
    }

    public static AccountType getAccountType() {
        return Static.getClient().accountType;
    }
}
