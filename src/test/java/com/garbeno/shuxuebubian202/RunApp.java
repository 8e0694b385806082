package com.garbeno.shuxuebubian202;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/**
 * Starts the app the way Android does, with Robolectric as the host: the launcher activity named
 * in the manifest, then prints each row of the menu. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity menu = Robolectric.buildActivity(launcher, launch).setup().get();
        ListAdapter rows = ((ListView) menu.findViewById(R.id.MyListView)).getAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            System.out.println(((Map<?, ?>) rows.getItem(i)).get("itemTitle"));
        }
    }
}
