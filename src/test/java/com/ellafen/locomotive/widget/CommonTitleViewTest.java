/*
 * Builds CommonTitleView from an attribute set in code and checks two things. The first is that
 * the attributes reach its child views. The second is that clicks on its four child views reach
 * the matching listener methods, in click order. Each click is followed by draining the main
 * looper, so callbacks that are posted rather than run at once are still recorded before the next
 * click.
 */
package com.ellafen.locomotive.widget;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ellafen.locomotive.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommonTitleViewTest {
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void attributesShowAndClicksReachTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Sets the title and the right-hand text and hides the left button; the sub-right image is
        // not configured at all.
        CommonTitleView title = new CommonTitleView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.ctv_title, "设置")
                .addAttribute(R.attr.ctv_rightText, "保存")
                .addAttribute(R.attr.ctv_showLeft, "false")
                .build());
        activity.setContentView(title);
        // The view gives itself the title_view id, whatever id its parent might expect.
        assertEquals(R.id.title_view, title.getId());
        assertEquals("设置", ((TextView) title.findViewById(R.id.head_title)).getText().toString());
        assertEquals("保存", ((TextView) title.findViewById(R.id.head_right_text)).getText().toString());
        // Supplying right text is enough to make the right text view visible.
        assertEquals(View.VISIBLE, title.findViewById(R.id.head_right_text).getVisibility());
        // With showLeft set to false, the left view is GONE, not merely INVISIBLE.
        assertEquals(View.GONE, title.findViewById(R.id.head_left).getVisibility());

        final List<String> calls = new ArrayList<>();
        title.setOnTitleItemClickListener(new CommonTitleView.OnTitleItemClickListener() {
            public void onLeftClick() {
                calls.add("left");
            }

            public void onRightClick(View v) {
                // Records the resource entry name of the clicked view, which proves onRightClick
                // receives the right text view itself.
                calls.add("right " + activity.getResources().getResourceEntryName(v.getId()));
            }

            public void onTitleClick() {
                calls.add("title");
            }

            public void onSubRightClick(View v) {
                calls.add("subRight");
            }
        });
        // The left view is clicked even though it is GONE: performClick works on a hidden view, so
        // only the listener wiring is under test.
        for (int id : new int[]{R.id.head_left, R.id.head_right_text, R.id.head_title, R.id.head_sub_right_img}) {
            title.findViewById(id).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The sub-right image reaches onSubRightClick even though no attribute set it up.
        assertEquals(Arrays.asList("left", "right head_right_text", "title", "subRight"), calls);
    }
}
