package com.quadania.rootbeer.wrap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import com.scottyab.rootbeer.RootBeer;
import com.scottyab.rootbeer.util.Utils;

@BA.Author("Author: Alex Marlow, Sam Keller - B4a Wrapper: Dana Voss")
@BA.ShortName("RootBeer")
@BA.Version(0.1f)

public class RootBeerWrap extends AbsObjectWrapper<RootBeer> {

    /**
     * No object is set until this runs, so every check method below depends on Initialize being
     * called first.
     */
    public final void Initialize(BA ba) {
        Initialize2(ba);
    }
    private void Initialize2(BA ba) {
        // Uses the application context rather than an activity, so the checker does not hold on to
        // any one activity.
        setObject(new RootBeer(BA.applicationContext));
        // Runs once during setup, before any check method can be called.
        getObject().checkForNativeLibraryReadAccess();
        // Logging is off for every instance created here, and this wrapper offers no way to turn
        // it back on.
        getObject().setLogging(false);
    }
    /**
     * Check for known apps that require root (e.g. SuperSU)
     *
     * @return true if an application is detected that requires root
     */
    public boolean DetectRootManagementApps() {
        return getObject().detectRootManagementApps();
    }
    /**
     *  Check for possibly malicious apps that request root
     *
     * @return true if an application is detected that could request root
     */
    public boolean DetectPotentiallyDangerousApps() {
        return getObject().detectPotentiallyDangerousApps();
    }
    /**
     * Check the system for build tags indicating test-keys are used to sign
     * the package
     *
     * @return true if test-keys are detected
     */
    public boolean DetectTestKeys() {
        return getObject().detectTestKeys();
    }
    /**
     * Check for apps capable of hiding root and rw
     *
     * @return true if root hidden
     */
    public boolean DetectRootCloakingApps() {
        return getObject().detectRootCloakingApps();
    }
    /**
     * looks for a list of common binary paths
     *
     * @return true if busybox binary is found
     */
    public boolean CheckForBusyBoxBinary() {
        return getObject().checkForBusyBoxBinary();
    }
    /**
     * looks for a list of common su binary paths
     *
     * @return true if su binary path detected
     */
    public boolean CheckForSuBinary() {
        return getObject().checkForSuBinary();
    }
    /**
     * Check if the su binary exists ignoring the paths in our list
     *
     * @return true if su binary is found
     */
    public boolean CheckSuExists() {
        return getObject().checkSuExists();
    }
    /**
     * looks for a list of common paths that should have rw permissions
     *
     * @return true if any path in the list has rw permissions
     */
    public boolean CheckForRWPaths() {
        return getObject().checkForRWPaths();
    }
    /**
     * Checks "getprop" for ro.secure=0 and ro.debuggable=1
     *
     * @return true if both conditions are true
     */
    public boolean CheckForDangerousProps() {
        return getObject().checkForDangerousProps();
    }
    /**
     * use the native code module to search for su
     *
     * @return true if su is found
     */
    public boolean CheckForRootNative() {
        return getObject().checkForRootNative();
    }
    /**
     * Checks whether selinux is enabled, permissive.
     *
     * @return true if selinux is enabled, permissive
     */
    public boolean IsSelinuxFlagInEnabled() {
        // Unlike the other checks, this calls a static helper and does not read the wrapped
        // instance.
        return Utils.isSelinuxFlagInEnabled();
    }
    /**
     * looks for a list of common magisk binary paths
     *
     * @return true if magisk binary is found
     */
    public boolean CheckForMagiskBinary() {
        return getObject().checkForMagiskBinary();
    }
    /**
     * Summarises the root checks in one.
     *
     * @return the combined result of the root checks
     */
    public boolean IsRooted() {
        // The rule for combining the checks lives in the library's isRooted, and this wrapper adds
        // nothing to it.
        return getObject().isRooted();
    }

}
