/*
 * Robolectric tests of PdfView, opened from MainActivity's options menu. They check each item's
 * heading and the download button. The button copies the asset PDF into the external download
 * folder. It first needs the write-storage permission and mounted storage. Each test opens PdfView
 * by clicking a menu item and building the activity from the intent MainActivity started.
 */
package com.dorvetor.com.English_Punjabi_Kosh;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PdfViewTest {

    /**
     * This title is also the asset's file name under pdffiles/ and the name of the saved copy.
     */
    private static final String TITLE = "ਭੂਮਿਕਾ";
    private final MainActivity main = Robolectric.setupActivity(MainActivity.class);
    /**
     * This is the path the download button is expected to write.
     */
    private final File saved = new File(Environment.getExternalStorageDirectory(), "download/" + TITLE + ".pdf");

    private PdfView open(int item) {
        shadowOf(main).clickMenuItem(item);
        return Robolectric.buildActivity(PdfView.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void menuItemsOpenTheirPdf() {
        // Menu items and expected headings are paired by index.
        int[] items = {R.id.action_u, R.id.action_b, R.id.action_s, R.id.action_m};
        String[] titles = {"ਉਚਾਰਨ-ਕੁੰਜੀ", TITLE, "ਸੰਖੇਪ ਚਿੰਨ੍ਹ", "ਮਾਪ-ਤੋਲ"};
        for (int i = 0; i < items.length; i++)
            assertEquals(titles[i], ((TextView) open(items[i]).findViewById(R.id.word)).getText().toString());
    }

    @Test
    public void downloadCopiesThePdfWhenPermitted() throws Exception {
        // Granting the permission and mounting storage clears both checks, so the click copies at
        // once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The download folder is created before any save.
        saved.getParentFile().mkdirs();
        PdfView pdf = open(R.id.action_b);
        pdf.findViewById(R.id.button1).performClick();
        assertEquals("Saved in the download folder !", ShadowToast.getTextOfLatestToast());
        try (InputStream in = pdf.getAssets().open("pdffiles/" + TITLE + ".pdf")) {
            // The saved file must match the asset byte for byte.
            assertArrayEquals(in.readAllBytes(), Files.readAllBytes(saved.toPath()));
        }
        saved.delete();
        // The saved file is replaced by a symlink to /dev/full, where every write fails with
        // ENOSPC; the toast shows that error's message. This needs a Linux host.
        Files.createSymbolicLink(saved.toPath(), Paths.get("/dev/full"));
        pdf.findViewById(R.id.button1).performClick();
        assertEquals("No space left on device", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadAsksForPermissionAndAgainAfterDenial() {
        // No permission is granted here, so the click must ask for it and write nothing.
        saved.getParentFile().mkdirs();
        PdfView pdf = open(R.id.action_b);
        pdf.findViewById(R.id.button1).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(pdf).getLastRequestedPermission();
        assertArrayEquals(new String[]{WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        assertFalse(saved.exists());

        // A denial with the rationale flag set makes PdfView show a dialog instead of giving up.
        shadowOf(pdf.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, true);
        pdf.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button's follow-up request is run by draining the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        // A new request object proves permission was asked for a second time.
        assertNotSame(request, shadowOf(pdf).getLastRequestedPermission());
        assertArrayEquals(new String[]{WRITE_EXTERNAL_STORAGE}, shadowOf(pdf).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void downloadNeedsStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        // With the permission held but storage removed, the click only shows a toast.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        open(R.id.action_b).findViewById(R.id.button1).performClick();
        assertEquals("SD card not found !", ShadowToast.getTextOfLatestToast());
    }
}
