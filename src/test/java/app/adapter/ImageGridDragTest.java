/*
 * Checks drag reordering in the image grid: an ItemTouchHelper built from SwipeItemCallback drives
 * the adapter in a 4-column grid. The adapter's ItemTouchStarter forwards to that helper. drag()
 * presses a cell, starts the drag directly, then moves it and releases. The list given to setPaths
 * is asserted afterwards, so the test expects the adapter to reorder that same list and never to
 * move the trailing add entry.
 */
package app.adapter;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.touch.ItemTouchStarter;
import app.touch.SwipeItemCallback;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImageGridDragTest {
    private RecyclerView grid;
    /**
     * Assigned after the adapter is built, which works because the starter reads this field only
     * when a drag begins.
     */
    private ItemTouchHelper touchHelper;

    @Test
    public void draggingReordersPhotosAndKeepsTheAddTileLast() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        grid = new RecyclerView(activity);
        grid.setLayoutManager(new GridLayoutManager(activity, 4));
        ImageGridAdapter adapter = new ImageGridAdapter(activity, new ItemTouchStarter() {
            @Override
            public void onStartDrag(RecyclerView.ViewHolder holder) {
                touchHelper.startDrag(holder);
            }
        }, null);
        grid.setAdapter(adapter);
        touchHelper = new ItemTouchHelper(new SwipeItemCallback(adapter));
        touchHelper.attachToRecyclerView(grid);
        List<String> paths = new ArrayList<>(Arrays.asList("/sdcard/a.jpg", "/sdcard/b.jpg", "/sdcard/c.jpg", "add"));
        adapter.setPaths(paths);
        // A 400px width over 4 spans gives cells about 100px wide, all four in the first row.
        activity.setContentView(grid, new ViewGroup.LayoutParams(400, 400));
        idle();

        drag(0, 1);
        assertEquals(Arrays.asList("/sdcard/b.jpg", "/sdcard/a.jpg", "/sdcard/c.jpg", "add"), paths);
        // Dragging a photo onto the add tile, or the add tile to the front, must leave the order
        // unchanged.
        drag(2, 3);
        drag(3, 0);
        assertEquals(Arrays.asList("/sdcard/b.jpg", "/sdcard/a.jpg", "/sdcard/c.jpg", "add"), paths);
    }

    /** Presses the cell at from, starts its drag as a long press would, and moves it just past the cell at to. */
    private void drag(int from, int to) {
        View source = grid.getLayoutManager().findViewByPosition(from);
        View target = grid.getLayoutManager().findViewByPosition(to);
        float x = source.getLeft() + source.getWidth() / 2f;
        float y = source.getTop() + source.getHeight() / 2f;
        // The horizontal gap between the two cells' left edges, plus 5px further in the direction
        // of travel. For example, from cell 0 to cell 1 with 100px cells, dx is 105, so the finger
        // ends at x 155.
        float dx = target.getLeft() - source.getLeft() + (to > from ? 5 : -5);
        // Every event shares the press time t as downTime, and event times increase within the
        // gesture.
        long t = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Called after the press has been dispatched, so the helper measures movement from that
        // point, as a long press would.
        touchHelper.startDrag(grid.getChildViewHolder(source));
        // Idling before each repeated move lets the helper's queued and animated work run between
        // events.
        for (int i = 1; i <= 3; i++) {
            idle();
            grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x + dx, y, 0));
        }
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x + dx, y, 0));
        idle();
    }

    private void idle() {
        // Advancing the clock by a second lets delayed tasks such as item animations finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
