/*
 * Checks that QuizAdapter drops a title tap from a holder that was created but never bound. Such a
 * holder has no adapter position, like one caught mid-layout, and its tap must not reach the
 * listener.
 */
package com.zennenor.empoweredtls.adapter;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;

import com.zennenor.empoweredtls.model.ModelQuizCorner;
import com.zennenor.ujjivan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuizAdapterTest {

    @Test
    public void aTapOnARowWithoutAPositionIsDropped() {
        List<ModelQuizCorner> taps = new ArrayList<>();
        QuizAdapter adapter = new QuizAdapter(RuntimeEnvironment.getApplication(),
                Collections.singletonList(new ModelQuizCorner()));
        adapter.setListener((quiz, position) -> taps.add(quiz));
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // The parent only supplies layout params for inflating the row; the holder is never bound
        // or attached to a list.
        parent.setLayoutParams(new FrameLayout.LayoutParams(100, 100));
        // A holder not bound to a position, as during a layout change.
        adapter.onCreateViewHolder(parent, 0).itemView.findViewById(R.id.cardQuizTitle).performClick();
        // The listener list stays empty because the click never reached it.
        assertEquals(0, taps.size());
    }
}
