/*
 * Builds a small view tree under Robolectric and checks that a ViewVisitor, walking it through the
 * ViewFinder it was given, hands only the clickable views to accumulate, in tree order, and fires
 * its named event through the listener for each. The button and the image reach the listener; the
 * plain label and the frame do not.
 */
package calberex;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ViewFinderTest {

    @Test
    public void visitorFiresItsEventOnTheClickableLeavesOfATree() {
        Context context = RuntimeEnvironment.getApplication();
        LinearLayout root = new LinearLayout(context);
        Button button = new Button(context);
        TextView label = new TextView(context);
        FrameLayout frame = new FrameLayout(context);
        ImageView image = new ImageView(context);
        // An ImageView is not clickable by default; without this line the image would be passed
        // over and the first assertion would see only the button.
        image.setClickable(true);
        frame.addView(image);
        root.addView(button);
        root.addView(label);
        root.addView(frame);

        final List<View> fired = new ArrayList<>();
        final List<String> events = new ArrayList<>();
        // The anonymous subclass makes accumulate fire at once, so the listener records each view
        // the finder hands over, together with its event name, in arrival order.
        ViewVisitor visitor = new ViewVisitor(new ViewFinder(), "click", new OnEventListener() {
            @Override
            public void onEvent(View view, String eventName, boolean debounce) {
                fired.add(view);
                events.add(eventName);
            }
        }, false) {
            @Override
            public void accumulate(View view) {
                fireEvent(view);
            }
        };
        // The walk starts at root and uses the visitor's own finder, so the two lists fill with
        // two entries each.
        visitor.getPathFinder().findTargetViewsInRoot(root, visitor);

        assertEquals(Arrays.<View>asList(button, image), fired);
        assertEquals(Arrays.asList("click", "click"), events);
    }
}
