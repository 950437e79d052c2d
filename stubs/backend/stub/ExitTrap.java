// Part of the run and test harness: stops System.exit, which the app calls to end its process,
// and records the status it was called with (set it with System.setSecurityManager).
package stub;

@SuppressWarnings("removal")
public class ExitTrap extends SecurityManager {
    public volatile Integer status;

    @Override
    public void checkExit(int status) {
        this.status = status;
        throw new SecurityException("exit");
    }

    @Override
    public void checkPermission(java.security.Permission perm) {
    }
}
