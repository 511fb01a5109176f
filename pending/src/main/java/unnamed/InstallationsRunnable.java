/*
 * Runnable that passes the stored FirebaseInstallations and flag to one of two static
 * FirebaseInstallations methods. Kind 0 calls c, and any other kind calls b. Each run makes
 * exactly one of these calls.
 */
package unnamed;

import com.google.firebase.installations.FirebaseInstallations;

public final class InstallationsRunnable implements Runnable {
    public final int kind;
    public final boolean flag;
    public final FirebaseInstallations installations;

    /**
     * The argument order is the instance, then the flag, then the kind that selects the method.
     */
    public InstallationsRunnable(FirebaseInstallations firebaseInstallations, boolean z, int i) {
        this.kind = i;
        this.installations = firebaseInstallations;
        this.flag = z;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                FirebaseInstallations.c(this.installations, this.flag);
                return;
            default:
                FirebaseInstallations.b(this.installations, this.flag);
                return;
        }
    }
}
