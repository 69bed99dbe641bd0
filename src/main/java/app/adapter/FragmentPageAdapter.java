/*
 * Drives a ViewPager directly from a list of support fragments. The first time a page is built,
 * its fragment is added to the FragmentManager and the fragment's view is placed in the pager. The
 * constructor sets this object as both the pager's adapter and its page-change listener, so
 * building it is enough to start paging. On each page selection it pauses the outgoing fragment,
 * resumes the incoming one and then notifies an optional PageChangeListener.
 */
package app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class FragmentPageAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {



    List<Fragment> fragments;
    private PageChangeListener listener;
    private FragmentManager fragmentManager;
    private ViewPager viewPager;
    private int currentPosition = 0;


    public FragmentPageAdapter(FragmentManager fragmentManager, ViewPager pager, List<Fragment> fragments){
        this.fragments = fragments;
        this.fragmentManager = fragmentManager;
        this.viewPager = pager;
        viewPager.setAdapter(this);
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment f = fragments.get(position);
        if (!f.isAdded()) { // 如果fragment还没有added
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // The fragment is tagged with its class's simple name, so two fragments of the same
            // class share one tag.
            transaction.add(f, f.getClass().getSimpleName());
            transaction.commit();
            // Runs the pending add at once instead of later on the main thread, so the fragment is
            // already added when its view is read below.
            fragmentManager.executePendingTransactions();
        }
        // A view that is still attached from an earlier instantiate is not added again, since
        // ViewGroup.addView rejects a child that already has a parent.
        if(f.getView().getParent() == null)
            container.addView(f.getView()); // 为viewpager增加这个view

        return f.getView();
    }

    /**
     * Appends without notifying the pager; the new page appears only after notifyDataSetChanged.
     */
    public void addFragment(Fragment fragment){
        fragments.add(fragment);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only the view is detached. The fragment stays added to the FragmentManager, so the next
        // instantiateItem for this position needs no new transaction.
        container.removeView(fragments.get(position).getView());
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the fragment's view itself as the page key, so an identity check
        // is enough.
        return view == o;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }


    public int getCurrentPosition() {
        return currentPosition;
    }



    /**
     * Subclass it and override only the callbacks needed; each default does nothing.
     */
    static class PageChangeListener{

        public void onPageSelected2(int position){ }

        public void onPageScrolled2(int position, float positionOffset,	int positionOffsetPixels) { }

        public void onPageScrollStateChanged2(int state) { }
    }

    public PageChangeListener getListener() {
        return listener;
    }

    public void setListener(PageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if(this.listener != null){
            listener.onPageScrolled2(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // currentPosition is read before it is updated, so onPause goes to the page being left.
        // These lifecycle methods are called directly here, outside the FragmentManager.
        fragments.get(currentPosition).onPause();
        if (fragments.get(position).isAdded()){
            fragments.get(position).onResume();
        }
        currentPosition = position;
        if(this.listener != null){
            listener.onPageSelected2(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if(this.listener != null){
            listener.onPageScrollStateChanged2(state);
        }
    }

}
