/*
 * Plays the video whose address arrives in the "playUrl" intent extra, in the pv_play PlayerView.
 * onCreate builds a y0 through y0.b, attaches it to the view, and gives it a source built on a
 * data-source factory that wraps VideoCacheManager.getCache. onPause and onDestroy then call into
 * that same player. The activity passes itself to player.a and implements the p0.a callbacks, and
 * most of those hand straight on to o0 statics.
 */
package com.nd.truck.utils.preview;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.nd.commonlibrary.utils.LogUtil;
import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.AppContext;
import com.nd.truck.R;

import h.j.a.a.m0;
import h.j.a.a.n1.b0;
import h.j.a.a.n1.w_2;
import h.j.a.a.o0;
import h.j.a.a.p0;
import h.j.a.a.p1.a;
import h.j.a.a.p1.g_2;
import h.j.a.a.r1.b0.e_2;
import h.j.a.a.r1.o_2;
import h.j.a.a.r1.q_2;
import h.j.a.a.y0;
import h.j.a.a.z0;

public class PreviewVideoActivity extends AppCompatActivity implements p0.a {

  public PlayerView playerView;
  /**
   * Assigned in onCreate before the URL is checked, so it is non-null from then on.
   */
  public y0 player;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_preview_video);
    playerView = findViewById(R.id.pv_play);
    o_2 trackSelector = new o_2.b(this).a();
    a.d_2 bandwidthMeter = new a.d_2();
    DefaultTrackSelector trackSelectors = new DefaultTrackSelector(this, bandwidthMeter);
    y0.b builder = new y0.b(this);
    builder.a(trackSelectors);
    builder.a(trackSelector);
    player = builder.a();
    player.a(this);
    player.b(true);
    playerView.setPlayer(player);
    // The factory combines VideoCacheManager's cache with a second factory that carries the app's
    // user agent.
    e_2 dataSourceFactory = new e_2(
        VideoCacheManager.getCache(this), new q_2(this, AppContext.getInstance().getUserAgent()));
    String playUrl = getIntent().getStringExtra("playUrl");
    // A missing or empty extra shows a toast and closes the activity. The player built above stays
    // set, so onDestroy still reaches player.D().
    if (TextUtils.isEmpty(playUrl)) {
      ToastUtils.showShort("播放链接有问题!");
      finish();
      return;
    }
    Uri contentUri = Uri.parse(playUrl);
    w_2 videoSource = new w_2(
        new b0.a(dataSourceFactory).a(contentUri));
    player.a(videoSource);
    player.b(true);
  }


  @Override
  public void onPause() {
    super.onPause();
    if (player != null) {
      player.b(false);
    }

  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (player != null) {
      player.D();
    }
  }

  /**
   * Callbacks other than the two-argument a(boolean, int) pass this activity and their own
   * arguments on to static methods of o0.
   */
  @Override
  public void a(boolean b) {
    o0.b(this, b);
  }

  @Override
  public void a(boolean playWhenReady, int playbackState) {
    LogUtil.e("playbackState =" + playWhenReady + " playWhenReady =" + playbackState);
  }

  @Override
  public void a(m0 parameters) {
    o0.a(this, parameters);
  }

  @Override
  public void c(boolean b) {
    o0.c(this, b);
  }

  @Override
  public void a(ExoPlaybackException e) {
    o0.a(this, e);
  }

  @Override
  public void f() {
    o0.a(this);
  }

  @Override
  public void g(boolean b) {
    o0.a(this, b);
  }

  @Override
  public void d(int state) {
    o0.c(this, state);
  }

  @Override
  public void c(int i) {
    o0.a(this, i);
  }

  @Override
  public void e(int mode) {
    o0.b(this, mode);
  }

  @Override
  public void a(z0 timeline, int reason) {
    o0.a(this, timeline, reason);
  }

  @Override
  @Deprecated
  public void a(z0 timeline, @Nullable Object manifest, int reason) {
    o0.a(this, timeline, manifest, reason);
  }

  @Override
  public void a(TrackGroupArray trackGroups, g_2 trackSelections) {
    o0.a(this, trackGroups, trackSelections);
  }
}
