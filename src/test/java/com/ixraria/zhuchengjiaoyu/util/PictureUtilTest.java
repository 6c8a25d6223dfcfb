/*
 * Calls getPicFromCamera on a bare Robolectric activity and reads, through its shadow, the intent
 * it started, without any camera running. The EXTRA_OUTPUT URI is checked part by part: scheme,
 * authority (the app's package) and file name.
 */
package com.ixraria.zhuchengjiaoyu.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Taking the avatar photo hands the camera a content URI of the app's one FileProvider. */
@RunWith(RobolectricTestRunner.class)
public class PictureUtilTest {
    @Test
    public void cameraGetsAContentUriOfTheAppsFileProvider() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PictureUtil.getPicFromCamera(activity);
        Intent camera = shadowOf(activity).getNextStartedActivity();
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        assertEquals("com.ixraria.zhuchengjiaoyu", output.getAuthority());
        // Only the end of the path is compared, because a FileProvider puts its own path name in
        // front of the file's name.
        assertTrue(output.getPath().endsWith(PictureUtil.tempFile.getName()));
    }
}
