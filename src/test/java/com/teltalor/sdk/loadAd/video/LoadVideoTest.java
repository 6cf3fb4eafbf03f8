/*
 * Checks LoadVideo against a RecordingListener that appends each callback as a short string to one
 * shared list, so tests compare exact event sequences. A load must create a content page whose
 * play reaches the listener as start and complete. A second load on the same object must add
 * nothing, and destory must clear the page and the listener. A blank code id must fail with one
 * event and no page. After a successful TosinSDK init, two loads of one code id must share their
 * position data.
 */
package com.teltalor.sdk.loadAd.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.teltalor.sdk.initsdk.init.InitListener;
import com.teltalor.sdk.initsdk.init.TosinInitConfig;
import com.teltalor.sdk.initsdk.init.TosinSDK;
import com.teltalor.sdk.loadAd.model.AdError;
import com.teltalor.sdk.loadAd.video.config.VideoConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadVideoTest {
    private Activity activity;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void loadSetsThePageJoinsItsPlayEventsAndLoadsOnce() {
        LoadVideo loadVideo = newLoadVideo("video");
        loadVideo.loadVideo(new RecordingListener());
        assertNotNull(loadVideo.getMKsVideoContentPage());
        loadVideo.getMKsVideoContentPage().getVideoContent().play();
        assertEquals(Arrays.asList("loaded", "start", "complete"), events);

        // A second loadVideo on an object that has already loaded must neither reload nor call the
        // new listener.
        loadVideo.loadVideo(new RecordingListener());
        assertEquals(3, events.size());

        loadVideo.destory();
        assertNull(loadVideo.getMKsVideoContentPage());
        assertNull(loadVideo.getMListener());
    }

    @Test
    public void afterInitALaterLoadUsesTheKeptPositionData() {
        // TosinSDK.getInstance() returns one shared instance, so this init with appId 1 sets the
        // state that the later loads read.
        TosinSDK.getInstance().init(activity, new TosinInitConfig.Builder().appId(1).build(), new InitListener() {
            @Override
            public void onInitFail(String errorMessage) {
            }

            @Override
            public void onInitSuccess() {
            }
        });
        LoadVideo first = newLoadVideo("kept");
        first.loadVideo(new RecordingListener());
        LoadVideo second = newLoadVideo("kept");
        second.loadVideo(new RecordingListener());

        // The two loads are separate LoadVideo objects, so equal getPosinData shows the data is
        // kept outside each of them.
        assertEquals(first.getMKsVideoContentPage().getPosinData(), second.getMKsVideoContentPage().getPosinData());
    }

    @Test
    public void blankCodeIdGivesALoadFailure() {
        LoadVideo loadVideo = newLoadVideo(" ");
        loadVideo.loadVideo(new RecordingListener());
        assertEquals(1, events.size());
        // A code id of one space counts as blank; the single event is the failure with its code
        // and message.
        assertEquals("failed 40001 codeId is blank.", events.get(0));
        assertNull(loadVideo.getMKsVideoContentPage());
    }

    private LoadVideo newLoadVideo(String codeId) {
        return new LoadVideo(activity, new VideoConfig.Builder().codeId(codeId).build());
    }

    private final class RecordingListener implements VideoListener {
        @Override
        public void onLoadSuccess() {
            events.add("loaded");
        }

        @Override
        public void onLoadFail(AdError adError) {
            events.add("failed " + adError.getErrorCode() + " " + adError.getErrorMsg());
        }

        @Override
        public void onVideoStart() {
            events.add("start");
        }

        @Override
        public void onVideoComplete() {
            events.add("complete");
        }
    }
}
