/*
 * Runs Robolectric tests that drive four adapters in a real Activity. RecyclerView adapters are
 * shown through show(), and the main looper is idled so rows get laid out. ListView adapters have
 * getView called directly with a bare ListView as parent. Each test loads data, checks the bound
 * text, clicks a row view, checks what the callback received, and in some cases checks selection
 * state after a rebind.
 */
package app.adapter;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.adapter2.BindingViewHolder;
import app.databinding.AccuseItemBinding;
import mj.cust.android.R;
import tw.solvetro.android.bean.AccuseBean;
import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.bean.MyStoreupBean;
import tw.solvetro.android.bean.PublicReportSubject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    private Activity activity;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so content set later can be
        // laid out.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void recyclerAdapterShowsSubjectsAndChecksTheTappedOne() {
        final List<PublicReportSubject> checked = new ArrayList<>();
        SubjectAdapter adapter = new SubjectAdapter(activity, checked::add);
        RecyclerView list = show(adapter);
        adapter.setSubjects(Arrays.asList(subject(11, "大堂"), subject(12, "电梯")));
        // Runs the queued main-looper work, including the layout pass that creates the rows that
        // findViewByPosition looks up.
        idle();

        CheckBox lift = (CheckBox) list.getLayoutManager().findViewByPosition(1);
        assertEquals("电梯", lift.getText().toString());
        lift.performClick();
        // Lets the adapter's rebind after the click complete before the checked states are read.
        idle();

        assertEquals(12, checked.get(0).getRegionalID());
        // The rows are looked up again after idling, so the assertions see them as bound after the
        // click, with only the tapped subject checked.
        assertTrue(((CheckBox) list.getLayoutManager().findViewByPosition(1)).isChecked());
        assertFalse(((CheckBox) list.getLayoutManager().findViewByPosition(0)).isChecked());
    }

    @Test
    public void bindingAdapterShowsAccuseTypesAndReportsTheTappedOne() {
        final List<AccuseBean> tapped = new ArrayList<>();
        AccuseAdapter adapter = new AccuseAdapter(activity, tapped::add);
        RecyclerView list = show(adapter);
        AccuseBean noise = new AccuseBean();
        noise.setTypeName("噪音扰民");
        // The first bean is left blank, so the test shows that the row at position 1 reports its
        // own item and not the first one.
        adapter.setAccuses(Arrays.asList(new AccuseBean(), noise));
        idle();

        @SuppressWarnings("unchecked")
        AccuseItemBinding row = ((BindingViewHolder<AccuseItemBinding>) list.findViewHolderForAdapterPosition(1)).getBinding();
        assertEquals("噪音扰民", row.tvTypeAccuse.getText().toString());
        row.llTypeAccuse.performClick();
        // The callback received exactly one item, the same noise bean.
        assertEquals(Arrays.asList(noise), tapped);
    }

    @Test
    public void listAdapterShowsCommunitiesAndMarksTheTappedOne() {
        final List<CommunityBean> chosen = new ArrayList<>();
        CommunityAdapter adapter = new CommunityAdapter(activity, chosen::add);
        adapter.setCommunities(Arrays.asList(community("阳光小区"), community("幸福家园")));
        ListView list = new ListView(activity);

        View row = adapter.getView(1, null, list);
        TextView name = (TextView) row.findViewById(R.id.tv_city_name);
        assertEquals("幸福家园", name.getText().toString());
        name.performClick();

        // assertSame requires the callback to receive the very object the adapter holds at
        // position 1.
        assertSame(adapter.getCommunity(1), chosen.get(0));
        // Passing row back as convertView rebinds it in place, so name, the same TextView, shows
        // the selected colour.
        adapter.getView(1, row, list);
        assertEquals(activity.getResources().getColor(R.color.main_selected_color), name.getCurrentTextColor());
    }

    @Test
    public void swipeAdapterShowsFavouritesAndReportsOpenAndDelete() {
        final List<String> actions = new ArrayList<>();
        StoreupAdapter adapter = new StoreupAdapter(activity);
        adapter.setListener(new StoreupAdapter.OnStoreupActionListener() {
            @Override
            public void deleClic(MyStoreupBean storeup, int position) {
                actions.add("delete " + storeup.getResourcesName() + " " + position);
            }

            @Override
            public void intentClic(MyStoreupBean storeup, int position) {
                actions.add("open " + storeup.getResourcesName() + " " + position);
            }
        });
        // The JSON keys follow the bean's serialized names; ReceiptDate is parsed but not
        // asserted.
        adapter.setStoreups(Arrays.asList(new Gson().fromJson(
                "{\"ResourcesName\":\"大米\",\"BussName\":\"便利店\",\"ResourcesSalePrice\":12.5,\"ReceiptDate\":\"2018-11-30\"}",
                MyStoreupBean.class)));

        View row = adapter.getView(0, null, new ListView(activity));
        assertEquals("大米", ((TextView) row.findViewById(R.id.tv_storename)).getText().toString());
        assertEquals("便利店", ((TextView) row.findViewById(R.id.tv_storebusname)).getText().toString());
        assertEquals("12.5元", ((TextView) row.findViewById(R.id.tv_storeprice)).getText().toString());
        ((SwipeLayout) row.findViewById(R.id.swip)).getSurfaceView().performClick();
        row.findViewById(R.id.item_right_txt).performClick();

        assertEquals(Arrays.asList("open 大米 0", "delete 大米 0"), actions);
    }

    /**
     * Making the list the activity's content lets the next idle measure and lay it out.
     */
    private RecyclerView show(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        return list;
    }

    private static PublicReportSubject subject(long id, String place) {
        PublicReportSubject subject = new PublicReportSubject();
        subject.setRegionalID(id);
        subject.setRegionalPlace(place);
        return subject;
    }

    private static CommunityBean community(String name) {
        CommunityBean community = new CommunityBean();
        community.setCommName(name);
        return community;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
