// Stand-in for the DJX short-drama SDK, written from the app's calls.
package com.bytedance.sdk.djx;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

public final class DJXSdk {

    public interface StartListener {
        void onStartComplete(boolean success, String msg, DJXError error);
    }

    private static final String[] CATEGORIES = {"都市", "古装", "甜宠", "悬疑"};
    private static final List<DJXDrama> catalogue = new ArrayList<>();
    private static final List<DJXDrama> history = new ArrayList<>();
    static final Map<Long, Integer> unlocked = new HashMap<>();
    private static JSONObject settings;
    private static DJXError initError = new DJXError(1, "init was not called");
    private static boolean started;

    static {
        // The catalogue is a fixed list of 36 generated dramas, where the SDK requests its dramas
        // from its service over the network.
        for (int i = 0; i < 36; i++) {
            String category = CATEGORIES[i % CATEGORIES.length];
            catalogue.add(new DJXDrama(i + 1, category + "短剧" + (i / CATEGORIES.length + 1), category,
                    20 + i % 3 * 10, 3 + i % 4));
        }
    }

    public static void init(Context context, String settingFile, DJXSdkConfig config) {
        try (InputStream in = context.getAssets().open(settingFile)) {
            settings = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            initError = null;
        } catch (Exception e) {
            settings = null;
            initError = new DJXError(2, "cannot read " + settingFile + ": " + e.getMessage());
        }
    }

    public static void start(StartListener listener) {
        DJXError error = initError;
        started = error == null;
        String msg = started ? settings.optString("app_id") : error.msg;
        post(() -> listener.onStartComplete(error == null, msg, error));
    }

    public static boolean isStartSuccess() {
        return started;
    }

    public static IDJXService service() {
        return SERVICE;
    }

    public static IDJXWidget createDramaDetail(DJXDrama drama, int freeSet, long duration,
                                               IDJXDramaListener listener, IDJXDramaUnlockListener unlockListener) {
        history.removeIf(d -> d.id == drama.id);
        history.add(0, drama);
        DJXDramaWidget widget = new DJXDramaWidget();
        widget.drama = drama;
        widget.freeSet = freeSet;
        widget.position = duration;
        widget.listener = listener;
        widget.unlockListener = unlockListener;
        return widget;
    }

    private static final IDJXService SERVICE = new IDJXService() {
        @Override
        public void getDramaHistory(int page, int count, IDJXCallback<List<DJXDrama>> callback) {
            page(history, page, count, callback);
        }

        @Override
        public void requestAllDramaByRecommend(int page, int count, IDJXCallback<List<DJXDrama>> callback) {
            page(catalogue, page, count, callback);
        }

        @Override
        public void requestDramaByCategory(String category, int page, int count,
                                           IDJXCallback<List<DJXDrama>> callback) {
            List<DJXDrama> found = new ArrayList<>();
            for (DJXDrama drama : catalogue) {
                if (drama.category.equals(category)) found.add(drama);
            }
            page(found, page, count, callback);
        }
    };

    private static void page(List<DJXDrama> all, int page, int count,
                             IDJXService.IDJXCallback<List<DJXDrama>> callback) {
        if (!started) {
            post(() -> callback.onError(new DJXError(3, "sdk is not started")));
            return;
        }
        int from = Math.min((page - 1) * count, all.size());
        int to = Math.min(from + count, all.size());
        List<DJXDrama> items = new ArrayList<>(all.subList(from, to));
        DJXOthers others = new DJXOthers(to < all.size());
        post(() -> callback.onSuccess(items, others));
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
