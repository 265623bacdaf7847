/*
 * Checks the pager and its image actions against real HTTP. Before each test, a local HttpServer
 * is started that serves a 40 by 30 red JPEG at /wall.jpg and 404 for every other path. open
 * builds the intent the grid would send. Download, share, set-as-wallpaper and failed loads finish
 * on worker threads, so the tests poll the main looper through Host.idleUntil until the expected
 * result appears. Each test gets a fresh server, which is stopped after it.
 */
package com.Telsalor.cross;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The pager, its download, share and set-as-wallpaper actions, and a failed image; the images come
 * from a server on 127.0.0.1 that serves one JPEG and one 404.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaerPagerActivityTest {
    /**
     * One server per test, created in serveImage and stopped in stopServer.
     */
    private HttpServer server;
    private String image;
    private String missing;

    @Before
    public void serveImage() throws Exception {
        // Its size and centre colour are what assertIsTheServedImage checks later.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        // Port 0 lets the system pick a free port. A backlog of 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().equals("/wall.jpg");
            // A length of -1 tells HttpServer there is no body, so the 404 carries none. The 200
            // reply declares the exact JPEG length.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? jpeg.size() : -1);
            // Closing the response body completes the exchange.
            try (OutputStream body = exchange.getResponseBody()) {
                if (found) {
                    jpeg.writeTo(body);
                }
            }
        });
        server.start();
        // The URLs use the port actually bound, since it is not known in advance.
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        image = base + "/wall.jpg";
        missing = base + "/missing.jpg";
    }

    @After
    public void stopServer() {
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        server.stop(0);
    }

    private static WallpaerPagerActivity open(int pos, String... urls) {
        // These are the same extras the grid adapter sends: the start position and every URL.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallpaerPagerActivity.class)
                .putExtra("pos", pos)
                .putStringArrayListExtra("list", new ArrayList<>(Arrays.asList(urls)));
        return Robolectric.buildActivity(WallpaerPagerActivity.class, intent).setup().get();
    }

    private static void assertIsTheServedImage(Bitmap bitmap) {
        // A JPEG round trip can shift pixel values, so the colour check uses bounds. For example,
        // pure red (255,0,0) may come back as (254,0,1), which still passes.
        assertEquals(40, bitmap.getWidth());
        assertEquals(30, bitmap.getHeight());
        int pixel = bitmap.getPixel(20, 15);
        assertTrue(Color.red(pixel) > 240 && Color.green(pixel) < 16 && Color.blue(pixel) < 16);
    }

    /** The chooser's target once a worker thread has started it. */
    private static Intent chosen(WallpaerPagerActivity pager, String title) throws InterruptedException {
        // peek leaves the intent in place while waiting, and the get below then consumes it.
        Host.idleUntil(() -> shadowOf(pager).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(pager).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(title, chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The Class argument is the typed form of getParcelableExtra, which returns the chooser's
        // wrapped intent.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
    }

    @Test
    public void pagerOpensAtPosClampsPastTheEndAndGoesBack() {
        ViewPager viewPager = open(1, image, image, image).findViewById(R.id.viewPager);
        assertEquals(3, viewPager.getAdapter().getCount());
        // pos 1 of 3 URLs opens on the second page.
        assertEquals(1, viewPager.getCurrentItem());

        WallpaerPagerActivity pager = open(7, image, image);
        // pos 7 with only 2 URLs ends on index 1, the last page.
        assertEquals(1, ((ViewPager) pager.findViewById(R.id.viewPager)).getCurrentItem());
        pager.findViewById(R.id.linerImageBack).performClick();
        assertTrue(pager.isFinishing());
    }

    @Test
    public void downloadSavesTheJpegUnderDownloadAndToasts() throws Exception {
        WallpaerPagerActivity pager = open(0, image);
        pager.findViewById(R.id.download).performClick();
        // The toast is posted once the worker thread finishes, so the test polls for it instead of
        // checking right away.
        Host.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Successfully saved", ShadowToast.getTextOfLatestToast());

        File[] saved = new File(Environment.getExternalStorageDirectory(), "Download").listFiles();
        // Exactly one file must exist, named img followed by digits and .jpg.
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("img\\d+\\.jpg"));
        byte[] bytes = Files.readAllBytes(saved[0].toPath());
        assertArrayEquals(new byte[] {(byte) 0xFF, (byte) 0xD8}, Arrays.copyOf(bytes, 2));
        // The saved bytes decode to the served 40 by 30 red image, and the file's path is handed
        // to the media scanner.
        assertIsTheServedImage(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved[0].getAbsolutePath()));
    }

    @Test
    public void downloadOfAMissingImageWritesNothingAndClosesTheDialog() throws Exception {
        WallpaerPagerActivity pager = open(0, missing);
        pager.findViewById(R.id.download).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        // The progress dialog appears during the click itself, before any network reply.
        assertTrue(progress.isShowing());
        Host.idleUntil(() -> !progress.isShowing());
        assertFalse(progress.isShowing());
        // The Download folder does not even exist afterwards, so nothing on the failure path
        // creates it.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "Download").exists());
    }

    @Test
    public void shareSendsAContentUriOfTheSavedImage() throws Exception {
        WallpaerPagerActivity pager = open(0, image);
        pager.findViewById(R.id.share).performClick();
        Intent send = chosen(pager, "Select");
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
        // The URI comes from the app's provider authority. Together with the read grant, this lets
        // the receiving app open the file.
        assertEquals("com.Telsalor.cross.provider", uri.getAuthority());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // One copy of the image is written under Pictures/Share before sharing.
        assertEquals(1, new File(Environment.getExternalStorageDirectory(), "Pictures/Share").list().length);
        // Reading the URI back through the content resolver must yield the served image.
        try (InputStream in = pager.getContentResolver().openInputStream(uri)) {
            assertIsTheServedImage(BitmapFactory.decodeStream(in));
        }
    }

    @Test
    public void setWallpaperAttachesTheImageInsertedIntoMediaStore() throws Exception {
        WallpaerPagerActivity pager = open(0, image);
        pager.findViewById(R.id.set_wallpaper).performClick();
        Intent attach = chosen(pager, "Set as:");
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals("image/*", attach.getType());
        assertTrue(attach.getData().toString()
                .startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()));
    }

    @Test
    public void failedImageSaysSoAndHidesItsActions() throws Exception {
        WallpaerPagerActivity pager = open(0, missing);
        TextView loading = pager.findViewById(R.id.textLoading);
        // The failure text appears only after the 404, so the test polls for it.
        Host.idleUntil(() -> loading.getText().toString().startsWith("The image failed to load."));
        assertTrue(loading.getText().toString().startsWith("The image failed to load."));
        for (int id : new int[] {R.id.download, R.id.share, R.id.set_wallpaper, R.id.simpleImage}) {
            // INVISIBLE, not GONE, so the image and the three buttons still take up their space.
            assertEquals(View.INVISIBLE, pager.findViewById(id).getVisibility());
        }
    }
}
