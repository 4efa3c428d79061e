// Stand-in for the DJX short-drama SDK, written from the app's calls.
package com.bytedance.sdk.djx;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener.UnlockErrorStatus;
import com.bytedance.sdk.djx.model.DJXDrama;

/**
 * Shows only the drama title, an episode counter and a next button, where the SDK's drama widget
 * plays the episodes as video.
 */
public class DJXDramaWidget extends Fragment implements IDJXWidget {

    static final long EPISODE_MS = 60_000;

    DJXDrama drama;
    int freeSet;
    long position;
    IDJXDramaListener listener;
    IDJXDramaUnlockListener unlockListener;
    private int episode;
    private TextView episodeView;

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setText(drama.title);
        root.addView(title);
        episodeView = new TextView(context);
        root.addView(episodeView);
        Button next = new Button(context);
        next.setText("下一集");
        next.setOnClickListener(v -> next());
        root.addView(next);
        // A saved position beyond the open episodes falls back to the start of the last open one.
        episode = (int) (position / EPISODE_MS) + 1;
        int last = Math.max(1, Math.min(open(), drama.total));
        if (episode > last) {
            episode = last;
            position = (last - 1) * EPISODE_MS;
        }
        show();
        return root;
    }

    private int open() {
        return freeSet + DJXSdk.unlocked.getOrDefault(drama.id, 0);
    }

    private void show() {
        episodeView.setText("第" + episode + "集 / 共" + drama.total + "集");
        listener.onDurationChange(position);
    }

    private void play(int next) {
        episode = next;
        position = (next - 1) * EPISODE_MS;
        show();
    }

    private void next() {
        if (episode >= drama.total) return;
        if (episode < open()) {
            play(episode + 1);
            return;
        }
        unlockListener.unlockFlowStart(drama, info -> {
            if (info.cancel) {
                end(UnlockErrorStatus.CANCELLED);
            } else if (!info.isCustomAd) {
                unlock(info.lockSet);
            } else {
                unlockListener.showCustomAd(drama, new IDJXDramaUnlockListener.CustomAdCallback() {
                    @Override
                    public void onShow(String adId) {
                    }

                    @Override
                    public void onRewardVerify(DJXRewardAdResult result) {
                        if (result.verified) unlock(info.lockSet);
                        else end(UnlockErrorStatus.REWARD_NOT_VERIFIED);
                    }

                    @Override
                    public void onError() {
                        end(UnlockErrorStatus.AD_ERROR);
                    }
                });
            }
        }, null);
    }

    private void unlock(int count) {
        DJXSdk.unlocked.merge(drama.id, count, Integer::sum);
        end(null);
        play(episode + 1);
    }

    private void end(UnlockErrorStatus status) {
        unlockListener.unlockFlowEnd(drama, status, null);
    }
}
