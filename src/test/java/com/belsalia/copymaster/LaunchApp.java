package com.belsalia.copymaster;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android does, through the manifest's launcher, and prints what the first
 * screen shows. The README's start command runs it; the test run leaves it out by its name.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() {
        Intent start = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.belsalia.copymaster");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        System.out.println("Launched " + start.getComponent().getClassName());
        System.out.println("Title: " + main.getSupportActionBar().getTitle());
        System.out.println(main.emptyView.getText());
        for (int i = 0; i < main.listView.getCount(); i++)
            System.out.println("- " + main.listView.getItemAtPosition(i));
    }
}
