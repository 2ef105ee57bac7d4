/*
 * Checks RootBeerWrap on Robolectric against rootbeer-lib's RootBeer. The test installs a root
 * manager's package and sets the build tags to turn on the manager and test-keys checks, and
 * compares every other check with the library's own result on the same host.
 */
package com.quadania.rootbeer.wrap;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import anywheresoftware.b4a.BA;

import com.scottyab.rootbeer.RootBeer;
import com.scottyab.rootbeer.util.Utils;

import joe.bac.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class RootBeerWrapTest {
	/**
	 * The library example: an app runs the checks. A root manager installed and a build signed with
	 * test keys turn those checks on; every other check gives what rootbeer-lib finds on this machine.
	 */
	@Test
	public void exampleEveryCheck() {
		RootBeerWrap rb = new RootBeerWrap();
		rb.Initialize(new BA(Host.app(), null, null, (String) null, "main"));
		// With nothing installed and default tags, both checks start false.
		assertFalse(rb.DetectRootManagementApps());
		assertFalse(rb.DetectTestKeys());
		PackageInfo magisk = new PackageInfo();
		magisk.packageName = "com.topjohnwu.magisk";
		// The shadow package manager now reports a package with that name as installed.
		shadowOf(Host.app().getPackageManager()).installPackage(magisk);
		// Sets Build.TAGS to "test-keys".
		ShadowBuild.setTags("test-keys");
		assertTrue(rb.DetectRootManagementApps());
		assertTrue(rb.DetectTestKeys());
		assertFalse(rb.DetectPotentiallyDangerousApps());
		assertFalse(rb.DetectRootCloakingApps());
		// Turns true once either of the checks above is true.
		assertTrue(rb.IsRooted());
		RootBeer lib = new RootBeer(Host.app());
		// Compared with the library directly because these results depend on the machine the tests
		// run on.
		assertEquals(lib.checkForBusyBoxBinary(), rb.CheckForBusyBoxBinary());
		assertEquals(lib.checkForSuBinary(), rb.CheckForSuBinary());
		assertEquals(lib.checkSuExists(), rb.CheckSuExists());
		assertEquals(lib.checkForRWPaths(), rb.CheckForRWPaths());
		assertEquals(lib.checkForDangerousProps(), rb.CheckForDangerousProps());
		assertEquals(lib.checkForRootNative(), rb.CheckForRootNative());
		assertEquals(lib.checkForMagiskBinary(), rb.CheckForMagiskBinary());
		assertEquals(Utils.isSelinuxFlagInEnabled(), rb.IsSelinuxFlagInEnabled());
	}
}
