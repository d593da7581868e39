/*
 * Checks that the packaged resources and the manifest agree with the code. Every static int in R's
 * nested classes that names a packaged resource must have the same id, and each manifest activity
 * must start through its full start-up without finishing.
 */
package com.sellenia.youtubealarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void everyPackagedResourceHasTheNumberThatRJavaGivesIt() throws Exception {
        Resources resources = AppDriver.app().getResources();
        int checked = 0;
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getFields()) {
                // Skips any field that is not a static int, such as an array of styleable ids.
                if (field.getType() != int.class || !Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                int packaged = resources.getIdentifier(field.getName(), type.getSimpleName(), AppDriver.app().getPackageName());
                // getIdentifier returns 0 for a name that is not packaged. Such names are skipped,
                // and only matches are counted toward the expected 107.
                if (packaged != 0) {
                    assertEquals(type.getSimpleName() + "/" + field.getName(), field.getInt(null), packaged);
                    checked++;
                }
            }
        }
        assertEquals(107, checked);
    }

    @Test
    public void everyActivityOfTheManifestStarts() throws Exception {
        ActivityInfo[] activities = AppDriver.app().getPackageManager()
                .getPackageInfo(AppDriver.app().getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        // The manifest must declare exactly six activities. Each one is started by its component
        // name alone, with no extras, and must not be finishing afterwards.
        assertEquals(6, activities.length);
        for (ActivityInfo info : activities) {
            Intent intent = new Intent().setComponent(new ComponentName(info.packageName, info.name));
            assertFalse(info.name, AppDriver.start(intent).isFinishing());
        }
    }
}
