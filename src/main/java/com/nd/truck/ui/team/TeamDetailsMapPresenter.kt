/*
 * Runs the group-related network calls for the team details map screen and checks whether the
 * microphone can record. Enter, leave, consult-reply and update each build one ApiRetrofit
 * request, apply a scheduler transformer, bind it to the view's lifecycle through autoDispose and
 * pass the result to a matching view callback. BaseObserver handles errors first, then they are
 * printed, and no view callback runs. The view must be a LifecycleOwner because each call casts it
 * to one. The microphone check is separate: it opens an AudioRecord briefly and returns whether it
 * actually reached the recording state.
 */
package com.nd.truck.ui.team

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import androidx.lifecycle.LifecycleOwner
import com.nd.commonlibrary.base.BasePresenter
import com.nd.commonlibrary.utils.LogUtil
import com.nd.truck.data.network.api.ApiRetrofit
import com.nd.truck.data.network.bean.BaseEntity
import com.nd.truck.data.network.bean.EnterGroupVo
import com.nd.truck.data.network.bean.GroupDetails
import com.nd.truck.data.network.bean.LeaveGroupVo
import com.nd.truck.data.network.bean.UnprocessedReplyResponse
import app.net.rx.BaseObserver
import app.net.rx.RxSchedulers
import app.core.truck.ui.team.TeamDetailsView

class TeamDetailsMapPresenter(rootView: TeamDetailsView) :
    BasePresenter<TeamDetailsView>(rootView) {

    /**
     * The nullable request object goes to groupEnter unchanged.
     */
    fun enterGroup(enterGroupVo: EnterGroupVo?) {
        ApiRetrofit.getInstance().apiService.groupEnter(enterGroupVo)
            .compose(RxSchedulers.ioToMainWithLoading(view))
            .`as`(RxSchedulers.autoDispose(view as LifecycleOwner))
            .subscribe(object : BaseObserver<BaseEntity<GroupDetails>>() {
                override fun onNext(entity: BaseEntity<GroupDetails>) {
                    // entity.data is forwarded without a null check; the view's onGroupEntered
                    // decides how to handle it.
                    view.onGroupEntered(entity.data)
                }

                override fun onError(t: Throwable) {
                    super.onError(t)
                    t.printStackTrace()
                }
            })
    }

    /**
     * The log line is written before the request, so it appears even if the call then fails.
     */
    fun leaveGroup(leaveGroupVo: LeaveGroupVo?) {
        LogUtil.i("groupLeave")
        ApiRetrofit.getInstance().apiService.groupLeave(leaveGroupVo)
            .compose(RxSchedulers.ioToMainWithLoading(view))
            .`as`(RxSchedulers.autoDispose(view as LifecycleOwner))
            .subscribe(object : BaseObserver<BaseEntity<Any?>>() {
                override fun onNext(entity: BaseEntity<Any?>) {
                    view.onGroupLeft()
                }

                override fun onError(t: Throwable) {
                    super.onError(t)
                    t.printStackTrace()
                }
            })
    }

    /**
     * Fetches consult replies for one group id and passes the response data to
     * onConsultReplyLoaded.
     */
    fun loadConsultReply(groupId: String) {
        ApiRetrofit.getInstance().apiService.getGroupConsultReply(groupId)
            .compose(RxSchedulers.ioToMainWithLoading(view))
            .`as`(RxSchedulers.autoDispose(view as LifecycleOwner))
            .subscribe(object : BaseObserver<BaseEntity<UnprocessedReplyResponse>>() {
                override fun onNext(entity: BaseEntity<UnprocessedReplyResponse>) {
                    view.onConsultReplyLoaded(entity.data)
                }

                override fun onError(t: Throwable) {
                    super.onError(t)
                    t.printStackTrace()
                }
            })
    }

    /**
     * Unlike the other calls, this one uses ioToMainWithParse instead of ioToMainWithLoading.
     */
    fun updateGroup(enterGroupVo: EnterGroupVo?) {
        ApiRetrofit.getInstance().apiService.groupUpdate(enterGroupVo)
            .compose(RxSchedulers.ioToMainWithParse(view))
            .`as`(RxSchedulers.autoDispose(view as LifecycleOwner))
            .subscribe(object : BaseObserver<BaseEntity<GroupDetails>>() {
                override fun onNext(entity: BaseEntity<GroupDetails>) {
                    view.onGroupUpdated(entity.data)
                }

                override fun onError(t: Throwable) {
                    super.onError(t)
                    t.printStackTrace()
                }
            })
    }

    /**
     * 检测麦克风的可用性
     *
     * @return 麦克风是否可用
     */
    fun checkMicrophoneAvailable(): Boolean {
        // Requests mono input at 44,100 Hz with the default encoding and a 44,100-byte buffer.
        val frequency = 44100
        val channelConfiguration = AudioFormat.CHANNEL_IN_MONO
        val audioEncoding = AudioFormat.ENCODING_DEFAULT
        val inputBufferSize = 44100
        var audioAvailable = false
        val audioRecord = AudioRecord(
            MediaRecorder.AudioSource.MIC, frequency,
            channelConfiguration, audioEncoding, inputBufferSize
        )
        // release runs in finally so the mic is freed even when startRecording throws. If the
        // recorder failed to initialise, startRecording throws IllegalStateException, which is
        // caught here and gives a false result.
        try {
            // A newly built recorder reports STOPPED, so this sets the result to true before the
            // real test.
            if (audioRecord.recordingState == AudioRecord.RECORDSTATE_STOPPED) {
                audioAvailable = true
            }
            audioRecord.startRecording()
            // Trace: STOPPED sets true, then startRecording reaches RECORDING and the value stays
            // true. If it stays stopped instead, the value becomes false.
            if (audioRecord.recordingState != AudioRecord.RECORDSTATE_RECORDING) {
                audioRecord.stop()
                audioAvailable = false
            }
            // Stop runs again on every non-throwing path, so a recorder still active after the
            // check is halted before release.
            audioRecord.stop()
        } catch (e: IllegalStateException) {
            audioAvailable = false
        } finally {
            audioRecord.release()
        }
        return audioAvailable
    }

}
