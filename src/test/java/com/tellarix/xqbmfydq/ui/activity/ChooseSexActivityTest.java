/*
 * Robolectric tests of the first screen. The launcher must open it, and the nan choice is marked
 * by default. Tapping nv marks only nv, and confirming starts ChooseCategoryActivity with the
 * chosen sex and finishes the screen.
 */
package com.tellarix.xqbmfydq.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.tellarix.xqbmfydq.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChooseSexActivityTest {

    /** Starts the screen from the launcher intent, as Android does. */
    private ChooseSexActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Fails early if the manifest's launcher activity is anything other than this screen.
        assertEquals(ChooseSexActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ChooseSexActivity.class, intent).setup().get();
    }

    @Test
    public void tapOnNvMarksOnlyItAndConfirmSendsIt() {
        ChooseSexActivity activity = launch();
        activity.findViewById(R.id.layout_tab_nv).performClick();
        // The unchosen circle is expected to be INVISIBLE, not GONE, so it still takes up its
        // space.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cv_tab_nv).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.cv_tab_nan).getVisibility());
        // The chosen label takes the same colour CircleView paints, and the other label shows
        // #333333.
        assertEquals(Color.parseColor("#6978E6"), ((TextView) activity.findViewById(R.id.tv_tab_nv)).getCurrentTextColor());
        assertEquals(Color.parseColor("#333333"), ((TextView) activity.findViewById(R.id.tv_tab_nan)).getCurrentTextColor());

        activity.findViewById(R.id.tv_confirm).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChooseCategoryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("女", next.getStringExtra("sex"));
        // Confirming also finishes this screen, so going back does not return to it.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void confirmWithoutTapSendsNan() {
        ChooseSexActivity activity = launch();
        // Before any tap, the nan circle is already the one shown.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cv_tab_nan).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.cv_tab_nv).getVisibility());
        activity.findViewById(R.id.tv_confirm).performClick();
        assertEquals("男", shadowOf(activity).getNextStartedActivity().getStringExtra("sex"));
    }
}
