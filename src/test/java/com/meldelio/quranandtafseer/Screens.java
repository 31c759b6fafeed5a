package com.meldelio.quranandtafseer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.meldelio.quranandtafseer.activities.TranslationActivity;
import com.meldelio.quranandtafseer.helpers.MyMediaPlayerService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** Test helper: starts the app the way the launcher does and follows the screens it opens. */
public final class Screens {
    private Screens() {
    }

    /** The activity that the manifest marks MAIN/LAUNCHER, created, started and resumed. */
    public static Activity launch() throws ClassNotFoundException {
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return open(intent);
    }

    /** Clicks the view and opens the activity that the click started. */
    public static Activity follow(Activity from, View clicked) throws ClassNotFoundException {
        clicked.performClick();
        return next(from);
    }

    /** Opens the activity that the given one started last. */
    public static Activity next(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return open(intent);
    }

    /**
     * Does the device's part for bindService: every bind to the player connects to this service
     * instance, whose started intents the caller delivers.
     */
    public static ServiceController<MyMediaPlayerService> player() {
        ServiceController<MyMediaPlayerService> player =
                Robolectric.buildService(MyMediaPlayerService.class).create();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), MyMediaPlayerService.class),
                player.get().onBind(null));
        return player;
    }

    /** Opens the chapter at list position index from a surah list that the grid button opened. */
    public static TranslationActivity chapter(int gridButton, int index) throws ClassNotFoundException {
        Activity home = launch();
        Activity list = follow(home, home.findViewById(gridButton));
        ListView surahs = (ListView) list.findViewById(R.id.listview1);
        surahs.performItemClick(null, index, index);
        return (TranslationActivity) next(list);
    }

    /** Opens the intent's activity on a screen in touch mode, as a phone's is. */
    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) throws ClassNotFoundException {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        Class<? extends Activity> type =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return activity;
    }
}
