/*
 * Runs Robolectric tests that send requests through BaseActivity.addRequest to a stub server. A
 * BaseObserver records each callback in events, in order. setUp starts the stub, and each test
 * waits until finish is recorded before asserting the sequence. The second test stops the server
 * to force a network failure and restarts it in finally, so later tests find it running.
 */
package app.jsapi;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import mj.cust.android.Stub;
import stubserver.StubServer;
import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.view.BaseActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ServiceApiTest {

    /**
     * JUnit makes a new test instance for each test, so each test starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();
    private BaseActivity activity;

    @Before
    public void setUp() throws Exception {
        Stub.start();
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    private BaseObserver<String> observer() {
        return new BaseObserver<String>() {
            @Override
            protected void onStart() {
                events.add("start");
            }

            @Override
            protected void onSuccess(String body) {
                // The body is parsed as BaseResponse, and the text of its data is what the first
                // test checks.
                events.add("success " + new Gson().fromJson(body, BaseResponse.class).getData());
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                // Only the network-error flag is recorded; the message and exception are dropped.
                events.add("failure " + isNetWorkError);
            }

            @Override
            protected void onFinish() {
                events.add("finish");
            }
        };
    }

    @Test
    public void observerSeesTheServersReplyInOrder() throws Exception {
        activity.addRequest(ServiceApi.getCommunityList("杭州市", "mj.cust.android"), observer());
        // Waits for finish, the last callback in both the success and failure paths.
        Stub.await(() -> events.contains("finish"));
        assertEquals("start", events.get(0));
        // Passing the event as the message shows the actual text on failure; only the start of the
        // data, up to the first object's Id, is checked.
        assertTrue(events.get(1), events.get(1).startsWith("success [{\"Id\":\"c3\""));
        assertEquals("finish", events.get(2));
    }

    @Test
    public void serverDownIsANetworkFailure() throws Exception {
        StubServer.stop();
        try {
            activity.addRequest(ServiceApi.getCityList("mj.cust.android"), observer());
            Stub.await(() -> events.contains("finish"));
            // A refused connection must produce start, a network failure and finish, in that
            // order.
            assertEquals("[start, failure true, finish]", events.toString());
        } finally {
            StubServer.start();
        }
    }
}
