// Part of the run and test harness: stops System.exit when the app calls it to end its process
// (a call with an app frame on its stack), and records the status it was called with. HostProcess
// installs a fresh one for each test (ExitTrap.current), so an exit that a test's crash handler
// makes late can't end the test run; the test runner's own exit passes.
package stub;

@SuppressWarnings("removal")
public class ExitTrap extends SecurityManager {
    public static volatile ExitTrap current;
    public volatile Integer status;

    @Override
    public void checkExit(int status) {
        if (StackWalker.getInstance().walk(frames -> frames.anyMatch(f -> f.getClassName().startsWith("com.teltario.jbp.")))) {
            this.status = status;
            throw new SecurityException("exit");
        }
    }

    /**
     * Allows all; SecurityManager's own checks each permission.
     */
    @Override
    public void checkPermission(java.security.Permission perm) {
    }
}
