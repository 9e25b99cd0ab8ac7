/*
 * Sends a watch-time heartbeat for one live event from its own HandlerThread, so uploads do not
 * depend on the UI thread. start() creates the thread and handler if needed, resets the baseline
 * timestamp and posts a runnable that uploads at once and then reposts itself every 60 seconds.
 * stop() clears the started flag and removes pending callbacks under the instance lock, and
 * release() also quits the thread and clears all state. Each upload adds the time since the
 * previous upload to the running total, sends time 0 on the first upload after start() and 60
 * after that, and attaches quality data when a provider is set.
 */
package com.mk.live.utils;

import android.os.Handler;
import android.os.HandlerThread;

import com.hp.torderio.BaseApplication;
import com.hp.torderio.model.user.ProfileBean;
import com.mk.live.service.LivePlayerTrackService;

import java.util.HashMap;
import java.util.Map;

/**
 * 埋点心跳统计管理器
 * 每60秒上传心跳数据
 * 支持后台上传：使用独立线程确保即使UI不可见也能继续上传
 */
public class MKCLiveshowHeartbeatManager {
    private static final String TAG = "MKCLiveshowHeartbeatManager";

    /**
     * Delay between reposts in milliseconds; the reported "time" value of 60 is written separately
     * as a literal, not computed from this constant.
     */
    private static final long HEARTBEAT_INTERVAL = 60000; // 60秒（毫秒）

    private Handler heartbeatHandler;
    private HandlerThread heartbeatThread; // 独立线程用于后台上传
    private Runnable heartbeatRunnable;
    private long totalWatchTime = 0; // 总观看时长（毫秒）
    private long lastHeartbeatTime = 0; // 上次心跳时间（毫秒时间戳）
    private String eventId;
    /**
     * Read by the runnable on the heartbeat thread and written by start()/stop(), which may run on
     * another thread.
     */
    private volatile boolean isStarted = false; // 是否已启动
    private boolean hasSentInitialHeartbeat = false; // 是否已发送初始心跳（time=0）

    // 质量跟踪提供者
    private QualityTrackProvider qualityTrackProvider;

    public MKCLiveshowHeartbeatManager(String eventId) {
        this.eventId = eventId;
    }

    /**
     * 上传心跳跟踪数据
     */
    private void uploadHeartbeatTrack() {
        // Any exception here, including one from the profile lookup or the provider, is swallowed,
        // so run() still reaches the repost step.
        try {
            // Stays 0 until start() sets it and goes back to 0 in release(), so a stray run in
            // either state sends nothing.
            if (lastHeartbeatTime <= 0) {
                // 如果上次心跳时间未初始化，不上传
                return;
            }
            
            // 计算从上次心跳到现在的时间差（必须使用时间戳，确保准确）
            long currentTime = System.currentTimeMillis();
            // Example: start() at t=1000 ms posts at once, so the delta is about 0; the next run
            // at about t=61000 adds about 60000 ms.
            long timeDelta = currentTime - lastHeartbeatTime; // 时间差（毫秒）
            totalWatchTime += timeDelta; // 累加总观看时长（毫秒）
            lastHeartbeatTime = currentTime; // 更新上次心跳时间
            
            HashMap<String, Object> params = new HashMap<>();
            params.put("LiveEventId", eventId);

            ProfileBean bean = BaseApplication.getInstance().getProfile2();
            if (bean != null) {
                params.put("UserId", bean.getContact_id());
            }
            // 第一次事件（ts: 0）time 为 0，后续为 60
            int time = hasSentInitialHeartbeat ? 60 : 0;
            if (!hasSentInitialHeartbeat) {
                hasSentInitialHeartbeat = true;
            }
            params.put("time", time); // 第一次为0，后续为60

            // 添加质量跟踪数据
            if (qualityTrackProvider != null) {
                String liveQuality = qualityTrackProvider.getLiveQuality();
                params.put("LiveQuality", liveQuality != null ? liveQuality : "");
                params.put("TotalDuration", qualityTrackProvider.getTotalDurationSeconds());
                params.put("QualitySwitchCount", qualityTrackProvider.getQualitySwitchCount());
            }

            LivePlayerTrackService.trackLiveHeartbeat("LiveHearbeatStatistics", eventId, params);
        } catch (Exception e) {
            // 忽略异常
        }
    }

    /**
     * 获取总观看时长（秒，用于显示）
     */
    public double getTotalWatchTimeInSeconds() {
        // Example: 125000 ms accumulated gives 125.0 seconds.
        return totalWatchTime / 1000.0;
    }

    /**
     * 检查是否已启动
     */
    public boolean isStarted() {
        return isStarted;
    }

    /**
     * 释放资源
     */
    public void release() {
        // Stopping first removes queued callbacks and blocks reposting before the looper quits.
        stop(); // 先停止
        // 释放独立线程
        if (heartbeatThread != null) {
            heartbeatThread.quitSafely();
            try {
                // Waits at most one second for the thread to end; if it is interrupted, cleanup
                // still continues.
                heartbeatThread.join(1000);
            } catch (InterruptedException e) {
                // 忽略
            }
            heartbeatThread = null;
        }
        heartbeatHandler = null;
        heartbeatRunnable = null;
        qualityTrackProvider = null;
        totalWatchTime = 0;
        lastHeartbeatTime = 0;
        hasSentInitialHeartbeat = false;
    }

    /**
     * 设置质量跟踪提供者
     */
    public void setQualityTrackProvider(QualityTrackProvider provider) {
        this.qualityTrackProvider = provider;
    }

    /**
     * 启动心跳统计
     * 创建独立线程，确保即使UI不可见也能继续上传
     */
    public void start() {
        if (isStarted) {
            return; // 已经启动，不重复启动
        }

        // 创建独立线程用于后台上传（如果还没创建）
        // 注意：HandlerThread 在 release() 后会设置为 null，所以这里会重新创建
        if (heartbeatThread == null) {
            heartbeatThread = new HandlerThread("HeartbeatThread-" + eventId);
            heartbeatThread.start();
            heartbeatHandler = new Handler(heartbeatThread.getLooper());
        }

        // 重置状态（每次启动都重置，确保状态正确）
        hasSentInitialHeartbeat = false;
        // 重新开始播放时，更新lastHeartbeatTime为当前时间，避免stop到start之间的时间差被计入总观看时长
        lastHeartbeatTime = System.currentTimeMillis();

        // The runnable survives stop(), so a restart reuses it and removeCallbacks() below can
        // match it.
        if (heartbeatRunnable == null) {
            heartbeatRunnable = new Runnable() {
                @Override
                public void run() {
                    uploadHeartbeatTrack();
                    // 每60秒上传一次心跳
                    synchronized (MKCLiveshowHeartbeatManager.this) {
                        if (heartbeatHandler != null && isStarted) {
                            heartbeatHandler.postDelayed(this, HEARTBEAT_INTERVAL);
                        }
                    }
                }
            };
        }

        // Set before posting so that the first run sees it and schedules the next one.
        isStarted = true;

        // 确保在独立线程中执行
        if (heartbeatHandler != null) {
            // 先移除之前的回调（防止重复）
            heartbeatHandler.removeCallbacks(heartbeatRunnable);
            // 立即执行第一次心跳（使用第一次事件数据），然后每60秒执行一次
            heartbeatHandler.post(heartbeatRunnable);
        }
    }

    /**
     * 停止心跳统计
     * 停止上传，但不释放线程（支持后台上传）
     */
    public void stop() {
        // Unlocked early exit; a second stop() does nothing.
        if (!isStarted) {
            return;
        }

        synchronized (this) {
            isStarted = false;
            // 移除回调，停止上传
            if (heartbeatHandler != null && heartbeatRunnable != null) {
                heartbeatHandler.removeCallbacks(heartbeatRunnable);
            }
        }
    }

    /**
     * 质量跟踪提供者接口
     */
    public interface QualityTrackProvider {
        String getLiveQuality();
        long getTotalDurationSeconds();
        int getQualitySwitchCount();
    }
}
