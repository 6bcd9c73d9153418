package com.talsaro.fingerscanlock;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.talsaro.fingerscanlock.activities.SettingsActivity;
import com.talsaro.fingerscanlock.utils.InstructionPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

/** The update server is a small HTTP server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest extends AppTestCase {
	private static final byte[] APK = { 'P', 'K', 3, 4, 0, 42, -1 };
	private HttpServer server;
	private String version = "2";
	private final AtomicInteger requests = new AtomicInteger();
	private String defaultServer;
	private final PausedExecutorService executor = new PausedExecutorService();

	@Before
	public void startServer() throws Exception {
		ShadowPausedAsyncTask.overrideExecutor(executor);
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/version.txt", exchange -> {
			requests.incrementAndGet();
			byte[] body = version.getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.createContext("/fingerscanner.apk", exchange -> {
			exchange.sendResponseHeaders(200, APK.length);
			exchange.getResponseBody().write(APK);
			exchange.close();
		});
		server.start();
		defaultServer = System.getProperty("fingerscanlock.updateServer");
		System.setProperty("fingerscanlock.updateServer",
				"http://127.0.0.1:" + server.getAddress().getPort() + "/");
	}

	@After
	public void stopServer() {
		server.stop(0);
		System.setProperty("fingerscanlock.updateServer", defaultServer);
	}

	private int storedVersion() {
		return InstructionPreferences.readInteger(app, "VERSION", 1);
	}

	private AlertDialog launchForDialog() {
		int before = requests.get();
		Robolectric.buildActivity(SettingsActivity.class).setup();
		assertEquals("version read on the main thread", before, requests.get());
		executor.runAll();
		shadowOf(Looper.getMainLooper()).idle();
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	private void acceptUpdate(AlertDialog dialog) {
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		executor.runAll();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void newerVersionDownloadsTheApkAndOpensTheInstallerIfSignedLikeTheApp() throws Exception {
		AlertDialog dialog = launchForDialog();
		assertEquals(2, storedVersion());
		acceptUpdate(dialog);

		// the served bytes are no package: nothing is installed and the update is asked for again
		File apk = new File(Environment.getExternalStorageDirectory(), "download/BatteryBooster.apk");
		assertArrayEquals(APK, Files.readAllBytes(apk.toPath()));
		assertNull(shadowOf(app).getNextStartedActivity());
		assertEquals(1, storedVersion());

		Signature key = new Signature("0a0b0c");
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
				new Signature[] { key };
		PackageInfo update = new PackageInfo();
		update.packageName = app.getPackageName();
		update.signatures = new Signature[] { key };
		shadowOf(app.getPackageManager()).setPackageArchiveInfo(apk.getPath(), update);
		acceptUpdate(launchForDialog());
		Intent installer = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, installer.getAction());
		assertEquals(Uri.fromFile(apk), installer.getData());
		assertEquals("application/vnd.android.package-archive", installer.getType());
	}

	@Test
	public void cancelStoresVersionOne() {
		launchForDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, storedVersion());
	}

	@Test
	public void sameVersionOrNoServerGivesNoDialog() {
		version = "1";
		assertNull(launchForDialog());
		assertEquals(1, requests.get());
		server.stop(0);
		version = "3";
		assertNull(launchForDialog());
		assertEquals(1, storedVersion());
	}

	@Test
	public void noNetworkNoRequest() {
		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(null);
		assertNull(launchForDialog());
		assertEquals(0, requests.get());
	}
}
