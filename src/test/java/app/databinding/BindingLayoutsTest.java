/*
 * Inflates layouts through DataBindingUtil and checks that each generated binding holds a non-null
 * value in every instance field and is the binding registered for its root view. Activity layouts
 * are set as the AppCompatActivity's content. Other layouts are inflated against a detached
 * FrameLayout without being attached to it.
 */
package app.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import mj.cust.android.R;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

/**
 * The binding classes find every view of their layouts, through DataBindingUtil as the screens
 * and adapters call it.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    private AppCompatActivity activity;
    private LayoutInflater inflater;
    /**
     * Supplies layout params to the inflated roots and is never attached.
     */
    private FrameLayout parent;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        inflater = LayoutInflater.from(activity);
        parent = new FrameLayout(activity);
    }

    /** Every field the binding declares holds its view; the casts in the constructor checked the types. */
    private static void assertBound(ViewDataBinding binding) throws IllegalAccessException {
        // getDeclaredFields sees only the generated class's own fields, not those inherited from
        // ViewDataBinding.
        for (Field field : binding.getClass().getDeclaredFields()) {
            // Static fields are skipped, and so are long fields, which cannot hold a view.
            if (!Modifier.isStatic(field.getModifiers()) && field.getType() != long.class) {
                field.setAccessible(true);
                // The failure message names the class and the field that came back null.
                assertNotNull(binding.getClass().getSimpleName() + "." + field.getName(), field.get(binding));
            }
        }
        // The root view must map back to this very binding instance.
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
    }

    @Test
    public void activityLayoutsBindTheirViews() throws Exception {
        ActivityPostDetailsBinding details = DataBindingUtil.setContentView(activity, R.layout.activity_post_details);
        assertBound(details);
        // This call replaces the previous content, which is why each binding is checked right
        // after its own setContentView.
        ActivityRequestBinding request = DataBindingUtil.setContentView(activity, R.layout.activity_request);
        assertBound(request);
        assertBound(DataBindingUtil.<LayoutSecondhandMarketBinding>inflate(inflater, R.layout.layout_secondhand_market, parent, false));
        assertBound(DataBindingUtil.<ActivityNewwebviewBinding>inflate(inflater, R.layout.activity_newwebview, parent, false));
        assertBound(DataBindingUtil.<LeadActivityBinding>inflate(inflater, R.layout.activity_lead, parent, false));
        HotlineActivityBinding hotline = DataBindingUtil.inflate(inflater, R.layout.activity_hotline, parent, false);
        assertBound(hotline);
        // The included title bar has its own binding, checked the same way.
        assertBound(hotline.includeTitlebar);
    }

    @Test
    public void itemLayoutsBindTheirViews() throws Exception {
        assertBound(DataBindingUtil.<HouseUserItemBinding>inflate(inflater, R.layout.item_house_user, parent, false));
        assertBound(DataBindingUtil.<ItemReviewsBinding>inflate(inflater, R.layout.item_reviews, parent, false));
        assertBound(DataBindingUtil.<ItemNotifyBinding>inflate(inflater, R.layout.item_notify, parent, false));
        assertBound(DataBindingUtil.<CommunityItemBinding>inflate(inflater, R.layout.item_community, parent, false));
        assertBound(DataBindingUtil.<ItemScheduleBinding>inflate(inflater, R.layout.item_schedule, parent, false));
        assertBound(DataBindingUtil.<ItemUserInviteBinding>inflate(inflater, R.layout.item_user_invite, parent, false));
    }
}
