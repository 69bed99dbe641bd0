/*
 * Draws grid dividers for a RecyclerView with the theme's list divider drawable, and reserves
 * space for them around each item. getItemOffsets uses getSpanCount, isLastRow and isLastColumn to
 * decide whether an item gets a right inset, a bottom inset or both. It judges this against the
 * adapter's full item count, not just the visible children. onDraw then paints a horizontal strip
 * under every visible child and a vertical strip to its right. The single drawable read in the
 * constructor is re-bounded and reused for every strip.
 */
package app.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class GridDividerDecoration extends RecyclerView.ItemDecoration {
    private Drawable divider;

    /**
     * Only one attribute is requested, so index 0 of the resulting TypedArray is the list divider.
     */
    private static final int[] ATTRS={android.R.attr.listDivider};

    public GridDividerDecoration(Context context) {

        TypedArray a=context.obtainStyledAttributes(ATTRS);
        divider=a.getDrawable(0);

        // recycle returns the TypedArray to its pool, so the drawable has to be read out before
        // this call.
        a.recycle();
    }

    @Override
    public void onDraw(Canvas c,RecyclerView parent,RecyclerView.State state) {
        // Both passes run over the visible children only; each child gets a bottom strip and a
        // right strip whatever its row or column.
        drawHorizontal(c,parent);
        drawVertical(c,parent);
    }

    private int getSpanCount(RecyclerView parent) {
        // -1 is kept for any other layout manager; isLastRow and isLastColumn check the manager
        // type again and return false then, so -1 never reaches lastRowStart.
        int spanCount=-1;
        RecyclerView.LayoutManager layoutManager=parent.getLayoutManager();
        if(layoutManager instanceof GridLayoutManager) {
            spanCount=((GridLayoutManager)layoutManager).getSpanCount();
        }else if(layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount=((StaggeredGridLayoutManager)layoutManager).getSpanCount();
        }
        return spanCount;
    }

    public void drawHorizontal(Canvas c,RecyclerView parent) {
        int childCount=parent.getChildCount();
        for(int i=0;i<childCount;i++) {
            View child=parent.getChildAt(i);

            RecyclerView.LayoutParams params=(RecyclerView.LayoutParams)child
                    .getLayoutParams();

            // The strip runs under the child's full width including margins, plus one divider
            // width so it also covers the corner below the vertical strip; a child from 0 to 100
            // with a 2 by 2 divider gets bounds 0 to 102 across and 2 pixels high.
            final int left=child.getLeft()-params.leftMargin;
            final int right=child.getRight()+params.rightMargin
                    +divider.getIntrinsicWidth();
            final int top=child.getBottom()+params.bottomMargin;
            final int bottom=top+divider.getIntrinsicHeight();

            divider.setBounds(left,top,right,bottom);
            divider.draw(c);
        }
    }

    public void drawVertical(Canvas c,RecyclerView parent) {
        final int childCount=parent.getChildCount();
        for(int i=0;i<childCount;i++) {
            final View child=parent.getChildAt(i);

            final RecyclerView.LayoutParams params=(RecyclerView.LayoutParams)child
                    .getLayoutParams();
            // The vertical strip spans the child's height including vertical margins and starts
            // past the right margin; the corner below it is left to the horizontal strip.
            final int top=child.getTop()-params.topMargin;
            final int bottom=child.getBottom()+params.bottomMargin;
            final int left=child.getRight()+params.rightMargin;
            final int right=left+divider.getIntrinsicWidth();

            divider.setBounds(left,top,right,bottom);
            divider.draw(c);
        }
    }

    /**
     * The position where the last row starts: 10 items in 3 spans give 9, and 9 items give 6.
     */
    private static int lastRowStart(int childCount,int spanCount) {
        return childCount-(childCount%spanCount==0?spanCount:childCount%spanCount);
    }

    /**
     * pos is an adapter position and childCount the adapter item count; with 10 items in 3 spans
     * in a GridLayoutManager, lastRowStart gives 9, so only pos 9 passes (10 > 9) and pos 8 does
     * not (9 > 9 is false).
     */
    private boolean isLastRow(RecyclerView parent,int pos,int spanCount,int childCount) {
        RecyclerView.LayoutManager layoutManager=parent.getLayoutManager();
        if(layoutManager instanceof GridLayoutManager) {

            // Positions from the start of the last row on count as last row.
            childCount=lastRowStart(childCount,spanCount);
            if((pos+1)>childCount) {
                return true;
            }
        }else if(layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation=((StaggeredGridLayoutManager)layoutManager).getOrientation();
            if(orientation==StaggeredGridLayoutManager.VERTICAL) {

                childCount=lastRowStart(childCount,spanCount);

                if((pos+1)>childCount) {
                    return true;
                }
            }else {

                // With a horizontal staggered grid the spans run across the rows, so the code
                // treats every spanCount-th position (2, 5, 8 for 3 spans) as lying in the last
                // row.
                if((pos+1)%spanCount==0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Mirrors isLastRow with the two checks swapped: in vertical layouts every spanCount-th
     * position is last in its row, and in a horizontal staggered grid the positions from
     * lastRowStart on form the last column.
     */
    private boolean isLastColumn(RecyclerView parent,int pos,int spanCount,int childCount) {
        RecyclerView.LayoutManager layoutManager=parent.getLayoutManager();
        if(layoutManager instanceof GridLayoutManager) {
            if((pos+1)%spanCount==0) {
                return true;
            }
        }else if(layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation=((StaggeredGridLayoutManager)layoutManager).getOrientation();
            if(orientation==StaggeredGridLayoutManager.VERTICAL) {

                if((pos+1)%spanCount==0) {
                    return true;
                }
            }else {
                childCount=lastRowStart(childCount,spanCount);

                if((pos+1)>childCount) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void getItemOffsets(Rect outRect,View view,RecyclerView parent,RecyclerView.State state) {
        super.getItemOffsets(outRect,view,parent,state);
        // For a grid layout manager this is at least 1, so lastRowStart never divides by zero.
        int spanCount=getSpanCount(parent);

        int childCount=parent.getAdapter().getItemCount();
        // Last row is tested first, so an item in both the last row and the last column gets only
        // the right inset; with 9 items in 3 spans, pos 8 takes the first branch.
        if(isLastRow(parent,parent.getChildAdapterPosition(view),spanCount,childCount)) {

            // Last-row items reserve only a right strip, so no gap is left under the grid.
            outRect.set(0,0,divider.getIntrinsicWidth(),0);
        }else if(isLastColumn(parent,parent.getChildAdapterPosition(view),spanCount,childCount)) {

            // Last-column items reserve only a bottom strip, so no gap is left at the right edge.
            outRect.set(0,0,0,divider.getIntrinsicHeight());
        }else {
            outRect.set(0,0,divider.getIntrinsicWidth(),divider.getIntrinsicHeight());
        }
    }
}
