package com.nd.truck.model;

import androidx.databinding.Bindable;

import com.nd.truck.base.BaseMode;

/**
 * Per-clip editing state for a video: source path, total time, cover image, the kept range from
 * startProgress to endProgress, playback speed and volume. getVideoTime derives the clip's played
 * length from the range and speed, and isInterceptEnd compares the range end with the total time.
 * Only isSelected is bindable, and setSelect notifies id 3 so bound views update.
 */
public class VideoEditInfo extends BaseMode {

    public String path;
    public long time;//总时长

    public String coverImage;
    /**
     * Change it through setSelect, which fires the change notification; writing the public field
     * directly updates no bound view.
     */
    @Bindable
    public boolean isSelected;
    public long startProgress;
    public long endProgress;
    public float playSpeed = 1f;
    public Float originalVoice;//视频音量
    public Boolean interceptEnd;
    //拼接视频：累计选中的开始时长
    public long sumStartTime;
    //播放资源 到达seek时间播放
    public long seekTime = 0;

    public String getCoverImage() {
        return coverImage;
    }

    public long getEndProgress() {
        return endProgress;
    }

    public Float getOriginalVoice() {
        return originalVoice;
    }

    public String getPath() {
        return path;
    }

    public float getPlaySpeed() {
        return playSpeed;
    }

    public long getSeekTime() {
        return seekTime;
    }

    public long getStartProgress() {
        return startProgress;
    }

    public long getSumStartTime() {
        return sumStartTime;
    }

    /**
     * Range length divided by speed: start 2000, end 8000 and speed 2.0 give 3000. A speed of 0 is
     * first reset to 1 and stored in the field, because float division by zero would give infinity
     * and the long cast would saturate to Long.MAX_VALUE.
     */
    public Long getVideoTime() {
        if (playSpeed == 0f) {
            playSpeed = 1f;
        }

        return (long) ((endProgress - startProgress) / playSpeed);
    }

    /**
     * Computed from endProgress and time on each call; the stored interceptEnd field is not
     * consulted.
     */
    public Boolean isInterceptEnd() {
        return getEndProgress() != time;
    }

    public boolean isSelect() {
        return isSelected;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setEndProgress(long endProgress) {
        this.endProgress = endProgress;
    }

    public void setInterceptEnd(Boolean interceptEnd) {
        this.interceptEnd = interceptEnd;
    }

    public void setOriginalVoice(Float originalVoice) {
        this.originalVoice = originalVoice;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPlaySpeed(float playSpeed) {
        this.playSpeed = playSpeed;
    }

    public void setSeekTime(long seekTime) {
        this.seekTime = seekTime;
    }

    public void setSelect(boolean select) {
        isSelected = select;
        notifyPropertyChanged(3);
    }

    public void setStartProgress(long startProgress) {
        this.startProgress = startProgress;
    }

    public void setSumStartTime(long sumStartTime) {
        this.sumStartTime = sumStartTime;
    }

    @Override
    public String toString() {
        return "VideoEditInfo{" +
                "path='" + path + '\'' +
                ", time=" + time +
                ", coverImage='" + coverImage + '\'' +
                ", isSelected=" + isSelected +
                ", startProgress=" + startProgress +
                ", endProgress=" + endProgress +
                ", playSpeed=" + playSpeed +
                ", originalVoice=" + originalVoice +
                ", interceptEnd=" + interceptEnd +
                ", sumStartTime=" + sumStartTime +
                '}';
    }
}
