// A stand-in for the Insider SDK's current user, not the SDK: log-ins go to Insider.Instance.recorded.
package com.useinsider.insider;

import java.util.List;

public final class InsiderUser {
    private final List<String> recorded;

    InsiderUser(List<String> recorded) {
        this.recorded = recorded;
    }

    public void login(InsiderIdentifiers identifiers) {
        recorded.add("login " + identifiers);
    }
}
