/*
 * Checks both forms of RtRxOkHttp.createRtRx: one with a context, an HttpRxListener and a sort
 * number, and one with a BaseView. Each test first runs a real getMyHelpNet call against the
 * TestApp backend, then an Observable that fails with an IOException, and polls with
 * TestApp.waitFor until the callback has written into the shared got array. The slot being waited
 * on is set back to null between the two calls, so the second wait cannot pass on the first
 * answer.
 */
package com.zendeza.fanli.sxx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zendeza.fanli.sxx.base.BaseParameter;
import com.zendeza.fanli.sxx.base.BaseView;
import com.zendeza.fanli.sxx.bean.HelpMyBean;
import com.zendeza.fanli.sxx.https.HttpRxListener;
import com.zendeza.fanli.sxx.https.RtRxOkHttp;

import java.io.IOException;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.Observable;

/** RtRxOkHttp.createRtRx: the answer (or the failure) comes back on the main thread, in both of its forms. */
@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {
    /**
     * The slots hold the listener's info, isSuccess and sort, in that order; viewGetsResultOrError
     * uses only slot 0.
     */
    private final Object[] got = new Object[3];

    @BeforeClass
    public static void backend() {
        TestApp.start();
    }

    private final HttpRxListener<HelpMyBean> listener = (info, isSuccess, sort) -> {
        got[0] = info;
        got[1] = isSuccess;
        got[2] = sort;
    };

    @Test
    public void listenerGetsTheAnswerOrTheFailureWithItsSort() {
        BaseParameter map = BaseParameter.getHashMap();
        RtRxOkHttp.getInstance().createRtRx(RuntimeEnvironment.getApplication(),
                RtRxOkHttp.getApiService().getMyHelpNet(map), listener, 7);
        // The wait is on the sort slot, because every listener call sets it, whether it reports
        // success or failure.
        TestApp.waitFor(() -> got[2] != null);
        assertTrue((Boolean) got[1]);
        assertEquals(200, ((HelpMyBean) got[0]).getCode());
        assertEquals(7, got[2]);

        got[2] = null;
        RtRxOkHttp.getInstance().createRtRx(RuntimeEnvironment.getApplication(),
                Observable.<HelpMyBean>error(new IOException("down")), listener, 8);
        TestApp.waitFor(() -> got[2] != null);
        assertFalse((Boolean) got[1]);
        // On failure the listener receives null info, false success and the sort it was given (8).
        assertNull(got[0]);
        assertEquals(8, got[2]);
    }

    @Test
    public void viewGetsResultOrError() {
        BaseView<HelpMyBean> view = new BaseView<HelpMyBean>() {
            @Override
            public void result(HelpMyBean bean) {
                got[0] = bean;
            }

            @Override
            public void error() {
                got[0] = "error";
            }
        };
        RtRxOkHttp.getInstance().createRtRx(RtRxOkHttp.getApiService().getMyHelpNet(BaseParameter.getHashMap()), view);
        TestApp.waitFor(() -> got[0] != null);
        assertEquals(200, ((HelpMyBean) got[0]).getCode());

        got[0] = null;
        RtRxOkHttp.getInstance().createRtRx(Observable.<HelpMyBean>error(new IOException("down")), view);
        TestApp.waitFor(() -> got[0] != null);
        // On failure the view's error() runs, and result() is not reached.
        assertEquals("error", got[0]);
    }
}
