package calberex;

import android.view.View;

/**
 * Receives each leaf view that ViewFinder reaches.
 */
public interface Accumulator {
    void accumulate(View view);
}
