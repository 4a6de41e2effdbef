/*
 * A Robolectric test of the app update: the stub server gets a newer version entry and an APK to
 * serve, MainActivity offers the update dialog, and the test checks the saved file and the
 * installer intent. signedApk() builds a real signed archive by making a fresh RSA key with the
 * JDK's keytool and signing the aapt resource package with JarSigner. It also gives the installed
 * package the same certificate. archiveInfo() registers, for the path the download is saved to,
 * package info whose signer is read and verified by the JDK, since Robolectric leaves that empty.
 * setUp grants storage permissions and install rights, so neither check stops the flow.
 */
package cn.belreren.etao.ui.activity.index;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Base64;
import java.util.jar.JarFile;
import java.util.zip.ZipFile;

import cn.belreren.etao.R;
import cn.belreren.etao.testing.SignedIn;
import cn.belreren.etao.testing.StubBackend;
import cn.belreren.etao.testing.Ui;
import cn.belreren.etao.view.UpdateDialog;
import jdk.security.jarsigner.JarSigner;
import stubserver.Store;

/**
 * The app update: a newer version at the server is downloaded, checked (package and signer) and handed to the system
 * installer. (The server's version being the app's own offers nothing: MainActivityTest goes on to the launch banner.)
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityUpdateTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        SignedIn.logIn("13670100001", "find5701");
        // The agreement is stored as accepted, so the launch skips the agreement screen and goes
        // to the version check.
        app.getSharedPreferences("AGREEMENT", 0).edit().putBoolean("IS_FIRST", false).commit();
        // Storage access and package installs are allowed up front, so those checks pass without a
        // prompt.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
    }

    /** The app's package (aapt's resources.ap_, with its manifest) signed with a new key, which the installed app gets too. */
    private byte[] signedApk() throws Exception {
        // A fresh temporary directory each run means keytool never meets an existing keystore that
        // already has the alias, which it would reject.
        File dir = Files.createTempDirectory("etao-key").toFile();
        File keys = new File(dir, "release.p12");
        // keytool is taken from the running JDK's java.home, and its output goes to the test log.
        // The key uses the same password as the store, as PKCS12 keystores from keytool expect.
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", "etao", "-keyalg", "RSA", "-keysize", "2048", "-validity", "365", "-dname", "CN=Etao",
                "-storetype", "PKCS12", "-keystore", keys.getPath(), "-storepass", "etaopass", "-keypass", "etaopass")
                .inheritIO().start();
        // A non-zero exit means no keystore was written, and loading it below would fail.
        assertEquals(0, keytool.waitFor());
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keys)) {
            store.load(in, "etaopass".toCharArray());
        }
        X509Certificate cert = (X509Certificate) store.getCertificate("etao");
        // The certificate path holds only the single self-signed certificate, so it is also the
        // signer that archiveInfo reads back.
        JarSigner signer = new JarSigner.Builder((PrivateKey) store.getKey("etao", "etaopass".toCharArray()),
                CertificateFactory.getInstance("X.509").generateCertPath(Arrays.asList(cert))).build();
        ByteArrayOutputStream apk = new ByteArrayOutputStream();
        // Signs the resources.ap_ zip into memory; the path is relative to the working directory
        // and must exist from the build.
        try (ZipFile zip = new ZipFile("target/resources.ap_")) {
            signer.sign(zip, apk);
        }
        // Editing the shadow's own package info makes the installed app report the new certificate
        // as its signature, so the installed app and the download share a signer.
        PackageInfo installed = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        installed.signatures = new Signature[]{new Signature(cert.getEncoded())};
        // Registered before returning, so the package manager knows the archive before the
        // activity inspects the downloaded file.
        archiveInfo(apk.toByteArray());
        return apk.toByteArray();
    }

    /**
     * Robolectric's package parser reads the archive's manifest but no v1 signature (its StrictJarFile has no native
     * zip): the JDK verifies the signed file and reads its signer, and the package manager is given that archive's
     * info for the file the update is saved as.
     */
    private void archiveInfo(byte[] apk) throws Exception {
        File file = File.createTempFile("etao-update", ".apk");
        Files.write(file.toPath(), apk);
        PackageInfo archive = app.getPackageManager().getPackageArchiveInfo(file.getPath(), 0);
        // The second JarFile argument turns on verification, which makes the entry's certificates
        // available once it has been read in full.
        try (JarFile jar = new JarFile(file, true); InputStream in = jar.getInputStream(jar.getJarEntry("AndroidManifest.xml"))) {
            while (in.read(new byte[8192]) != -1) {
                // a JarFile checks an entry's digest and signature as it is read to the end
            }
            // getCertificates is non-null only after the entry has been read to the end; index 0
            // is the signing certificate, the only one in this chain.
            Certificate signer = jar.getJarEntry("AndroidManifest.xml").getCertificates()[0];
            archive.signatures = new Signature[]{new Signature(signer.getEncoded())};
        }
        // The same path the test later reads the download from; the registered info applies to
        // that file only.
        File saved = new File(app.getFilesDir(), "ETaoDownload/etao.apk");
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(saved.getPath(), archive);
    }

    @Test
    public void aNewerVersionIsDownloadedCheckedAndHandedToTheInstaller() throws Exception {
        byte[] apk = signedApk();
        Store store = StubBackend.get().store();
        JsonObject version = new JsonObject();
        // A version newer than the app's own, so the launch offers the update rather than going on
        // to the launch banner.
        version.addProperty("version", "2.1.3");
        version.addProperty("versionCode", 213);
        version.addProperty("updataTitle", "2.1.3 版本");
        version.addProperty("updataInfo", "扫码购物");
        version.addProperty("apkURL", "/download/etao-2.1.3.apk");
        JsonObject file = new JsonObject();
        file.addProperty("url", "/download/etao-2.1.3.apk");
        // The file entry's url repeats apkURL; its data is the signed archive, Base64-encoded to
        // fit the JSON store.
        file.addProperty("data", Base64.getEncoder().encodeToString(apk));
        synchronized (store) {
            // Added under the lock so the server thread never sees half-written lists, and removed
            // in finally, so other tests see the original data.
            store.list("appVersions").add(version);
            store.list("apkFiles").add(file);
        }
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Waits for an UpdateDialog in particular, since a different dialog could be the
            // latest one first.
            Ui.waitFor("update offered", () -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
            ShadowDialog.getLatestDialog().findViewById(R.id.updata_btn).performClick();

            Ui.waitFor("installer", () -> {
                Intent started;
                // Drains every queued intent on the application; those that are not ACTION_VIEW
                // are dropped, and polling goes on until the installer intent appears.
                while ((started = shadowOf(app).getNextStartedActivity()) != null) {
                    if (Intent.ACTION_VIEW.equals(started.getAction())) {
                        assertEquals("application/vnd.android.package-archive", started.getType());
                        // the installer reads the file, saved in the app's own storage, through its FileProvider
                        File saved = new File(app.getFilesDir(), "ETaoDownload/etao.apk");
                        // A content URI under the app's FileProvider authority, not a file path,
                        // since the installer runs in another process.
                        assertEquals("content://cn.belreren.etao.fileprovider/files/ETaoDownload/etao.apk",
                                started.getData().toString());
                        // The saved bytes must equal the served archive exactly.
                        assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
                        return true;
                    }
                }
                return false;
            });
        } finally {
            synchronized (store) {
                // JsonObject compares by content, so removal finds the entries added above.
                store.list("appVersions").remove(version);
                store.list("apkFiles").remove(file);
            }
        }
    }
}
