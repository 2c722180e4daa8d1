package com.velvelin;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.velvelin.base.SplashActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {
    /** Every layout of the app inflates with its views' classes. */
    @Test
    public void everyLayoutInflates() throws Exception {
        Activity activity = Robolectric.buildActivity(SplashActivity.class).create().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (String file : new File("src/main/res/layout").list()) {
            String name = file.replace(".xml", "");
            try {
                inflater.inflate(R.layout.class.getField(name).getInt(null), new FrameLayout(activity), false);
            } catch (RuntimeException e) {
                throw new AssertionError(name, e);
            }
        }
    }
}
