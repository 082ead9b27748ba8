package com.jalriria.restaurant.haopingan;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class LaunchTest extends AppTest {

    @Test
    public void launchShowsHome() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof Application);
        Activity activity = Robolectric.setupActivity(MainActivity.class);
        waitFor("notices", () -> texts(activity.getWindow().getDecorView()).toString().contains("冬季用气"));
        System.out.println(texts(activity.getWindow().getDecorView()));
    }
}
