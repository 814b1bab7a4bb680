/*
 * Feeds a follow-up timeline list and plays a row's sound recording in a dialog. getView inflates
 * a fresh row each call and picks the body text from the record's taskType, often turning
 * pipe-separated detail into one line per part. Tapping a row's listen icon stores its position
 * and opens showPlayRecorderDialog. There the play button moves the goOrPause state (0 not
 * started, 1 playing, 2 paused or finished) through play() and pause(). play() prepares a new
 * MediaPlayer asynchronously, and onPrepared starts it along with the 100 ms Handler loop that
 * moves the seek bar. Dismissing the dialog stops that loop and releases the player. The view and
 * player fields are shared across rows and calls, so they always refer to the most recently built
 * row or dialog.
 */
package com.bravatra.newimm.adapter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bravatra.newimm.R;
import com.bravatra.newimm.bean.FollDataInfo;
import com.bravatra.newimm.utils.CommonUtil;
import com.bravatra.newimm.utils.UIUtils;

import java.util.List;

public class MagLineAdapter extends BaseAdapter implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnPreparedListener {
    private Activity mActivity;
    private List<FollDataInfo.ApiParamObjEntity> follDataInfo;
    private int lable;
    /**
     * These view fields are reassigned on every getView call, so outside getView they point at the
     * last row built, not at any particular position.
     */
    private TextView mTvConTime;
    private TextView mTvConBody;
    private TextView mTvConType;
    private TextView mTvRemark;
    private ImageView ll_cancel;
    private TextView tv_time;
    private TextView tv_old_note;
    private ImageView mIvListener;
    private ImageView mIvEditItem;
    private ImageButton mBtn_play;
    private MediaPlayer mediaPlayer = null;
    /**
     * Playback state read by the play button: 0 means no player started yet, 1 playing, 2 paused
     * or finished.
     */
    private int goOrPause = 0;
    private SeekBar mSb_detail_play_progress;
    private TextView mTv_play_time;
    private TextView mTv_total_time;
    /**
     * Set by a row's listen click just before the dialog opens; play() uses it to choose which
     * record's attachment to stream.
     */
    private int currentPostion;
    private String taskTypeContent;
    private int taskType;
    /**
     * content, taskTypeDetail and remark are fields, not locals, so they keep the values from the
     * previous getView call until a row assigns them again.
     */
    private String content;
    private int isComplete;
    private String taskTypeDetail;
    private String remark;

    public MagLineAdapter(Activity activity, List<FollDataInfo.ApiParamObjEntity> follDataInfo, int lable) {
        mActivity = activity;
        this.follDataInfo = follDataInfo;
        this.lable = lable;
    }

    @Override
    public int getCount() {
        // Evaluates to the same value as size(); an empty list yields 0 rows.
        return follDataInfo.isEmpty() ? 0 : follDataInfo.size();
    }

    @Override
    public Object getItem(int position) {
        return follDataInfo.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return super.getViewTypeCount();
    }


    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // No convertView reuse: every call inflates a new row, so the per-row colour and
        // visibility changes below never leak into other rows.
        View viewTime = View.inflate(mActivity, R.layout.item_follow_timeline, null);
        mIvEditItem = (ImageView)viewTime.findViewById( R.id.iv_edit_item );//编辑资料
        mTvConTime = (TextView) viewTime.findViewById(R.id.tv_connection_time);
        mTvConBody = (TextView) viewTime.findViewById(R.id.tv_detail_type);
        mTvConType = (TextView) viewTime.findViewById(R.id.tv_connections_type);
        mTvRemark = ((TextView) viewTime.findViewById(R.id.tv_remark));
        mIvListener = (ImageView)viewTime.findViewById( R.id.iv_listener );
        // All four texts are reset to font1 first, because type 7 rows recolour them below.
        mTvConBody.setTextColor(UIUtils.getColor(R.color.font1));
        mTvConTime.setTextColor(UIUtils.getColor(R.color.font1));
        mTvRemark.setTextColor(UIUtils.getColor(R.color.font1));
        mTvConType.setTextColor(UIUtils.getColor(R.color.font1));


        taskTypeContent = follDataInfo.get(position).getTaskTypeContent();   //联络方式
        taskType = follDataInfo.get(position).getTaskType();
        // Type 6 rows only show the contact-type text; none of the detail, remark, time or listen
        // handling in the else branch runs for them.
        if (taskType == 6){
            mTvConType.setText(taskTypeContent);
        }else {
            content = follDataInfo.get(position).getAttachment();   //短信内容
            taskTypeDetail = follDataInfo.get(position).getTaskDetail();    //联络详情
            remark = follDataInfo.get(position).getComment();   //备注
            if (taskType == 0) {
                mTvConBody.setText(taskTypeDetail);
            } else if (taskType == 1) {
                mIvListener.setVisibility(View.VISIBLE);
                String s = taskTypeDetail == null ? "" : taskTypeDetail;
                // The detail is split on literal '|' characters and each part gets its own line,
                // for example "a|b" becomes "a\nb\n"; a null detail becomes "", which yields one
                // empty line.
                String[] sourceStrArray = s.split("\\|");
                StringBuffer buffer = new StringBuffer();
                for (int i1 = 1; i1 <= sourceStrArray.length; i1++) {
                    buffer.append(sourceStrArray[i1-1]+"\n");
                }
                mTvConBody.setText(buffer.toString());
            } else if (taskType == 2) {
                // SMS rows get body text only when both the message content and the detail are
                // present; the content is appended after the detail lines with the 短信内容: prefix.
                if (!TextUtils.isEmpty(content) && !content.isEmpty() && taskTypeDetail != null) {
                    String s = taskTypeDetail;
                    String[] sourceStrArray = s.split("\\|");
                    StringBuffer buffer = new StringBuffer();
                    for (int i1 = 1; i1 <= sourceStrArray.length; i1++) {
                        buffer.append(sourceStrArray[i1 - 1] + "\n");
                    }
                    buffer.append("短信内容:" + content);
                    mTvConBody.setText(buffer);
                }
            } else if (taskType == 3) {
                String s = taskTypeDetail == null ? "" : taskTypeDetail;
                String[] sourceStrArray = s.split("\\|");
                StringBuffer buffer = new StringBuffer();
                for (int i1 = 1; i1 <= sourceStrArray.length; i1++) {
                    buffer.append(sourceStrArray[i1-1]+"\n");
                }
                mTvConBody.setText(buffer.toString());
            } else if (taskType == 4) {
                // Type 4 detail is split into lines only when the contact-type text contains 成交;
                // otherwise it is shown as one raw string.
                if ((taskTypeContent).contains("成交")) {
                    String s = taskTypeDetail == null ? "" : taskTypeDetail;
                    String[] sourceStrArray = s.split("\\|");
                    StringBuffer buffer = new StringBuffer();
                    for (int i1 = 1; i1 <= sourceStrArray.length; i1++) {
                        buffer.append(sourceStrArray[i1 - 1] + "\n");
                    }
                    mTvConBody.setText(buffer);
                } else {
                    mTvConBody.setText(taskTypeDetail);
                }
            }else if (taskType ==5){
                mIvListener.setVisibility(View.VISIBLE);
                mTvConBody.setText(follDataInfo.get( position ).getTaskDetail());
            }else if (taskType==7){
                    String s = taskTypeDetail == null ? "" : taskTypeDetail;
                    String[] sourceStrArray = s.split("\\|");
                    StringBuffer buffer = new StringBuffer();
                    for (int i1 = 1; i1 <= sourceStrArray.length; i1++) {
                        buffer.append(sourceStrArray[i1 - 1] + "\n");
                    }
                mTvConBody.setText(buffer.toString());
                // Type 7 rows draw all four texts in the juse colour instead of font1.
                mTvConBody.setTextColor(UIUtils.getColor(R.color.juse));
                mTvConTime.setTextColor(UIUtils.getColor(R.color.juse));
                mTvRemark.setTextColor(UIUtils.getColor(R.color.juse));
                mTvConType.setTextColor(UIUtils.getColor(R.color.juse));
            }
            mTvConTime.setText(CommonUtil.changeTime(follDataInfo.get(position).getCreateTime()));
            mTvConType.setText(taskTypeContent);
            mTvRemark.setText(remark);
            // The click handler is attached for every non-6 row, but the icon is made visible here
            // only for types 1 and 5.
            mIvListener.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //记录要播放的条目
                    currentPostion = position;
                    showPlayRecorderDialog();


                }
            });

        }
        // The remark line is hidden when the remark is null or empty and shown otherwise.
        if (remark==null){
            mTvRemark.setVisibility(View.GONE);
        }else if (remark.equals("")){
            mTvRemark.setVisibility(View.GONE);
        }else {
            mTvRemark.setVisibility(View.VISIBLE);
            mTvRemark.setText(remark);
        }
        // The body line is hidden whenever the detail string is null or empty, even if a branch
        // above set text on it.
        if (taskTypeDetail==null){
            mTvConBody.setVisibility(View.GONE);
        }else if (taskTypeDetail.equals("")){
            mTvConBody.setVisibility(View.GONE);
        }else {
            mTvConBody.setVisibility(View.VISIBLE);
        }

        return viewTime;
    }


    /**
     * Returns the same list instance the adapter renders, so changes made through it show only
     * after notifyDataSetChanged().
     */
    public List<FollDataInfo.ApiParamObjEntity> getList() {
        return follDataInfo;
    }

    public void addData(FollDataInfo.ApiParamObjEntity newInfo) {
        // New records go to index 0, so the timeline stays newest first. This mutates the list
        // passed to the constructor.
        follDataInfo.add(0, newInfo);
        notifyDataSetChanged();
    }

    @TargetApi(17)
    public void showPlayRecorderDialog() {
        // Each call builds a new dialog and rebinds the shared dialog view fields, which play(),
        // pause() and the callbacks then use.
        final AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        final AlertDialog dialog = builder.create();
        final View dialogView = View.inflate(mActivity, R.layout.dialog_play_recorder, null);
        dialog.setView(dialogView, 0, 0, 0, 0);
        ll_cancel = (ImageView) dialogView.findViewById(R.id.ll_cancel);
        mBtn_play = ((ImageButton) dialogView.findViewById(R.id.btn_play));
        mSb_detail_play_progress = ((SeekBar) dialogView.findViewById(R.id.sb_detail_play_progress));
        mTv_play_time = ((TextView) dialogView.findViewById(R.id.tv_play_time));
        mTv_total_time = ((TextView) dialogView.findViewById(R.id.tv_total_time));
        // The seek bar stays disabled until onPrepared knows the duration, so it cannot be dragged
        // before a player exists.
        mSb_detail_play_progress.setEnabled(false);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Any way the dialog closes ends here: state returns to 0, the progress loop is
                // removed so it stops touching the player, and the player is released and cleared
                // so the next dialog starts fresh.
                goOrPause = 0;
                dialog.dismiss();
                handler.removeCallbacks(r);
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }

            }
        });
        mSb_detail_play_progress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user seek the player; the loop's own setProgress calls report
                // fromUser false, so they do not seek back.
                if (fromUser) {
                    //如果是用户滑动的
                    mediaPlayer.seekTo(progress);
                    mTv_play_time.setText(ShowTime(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        ll_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing also triggers the dismiss listener above, which releases the player;
                // this stop() runs just before that.
                goOrPause = 0;
                dialog.dismiss();
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                }

            }
        });
        mBtn_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first press creates and starts a player; later presses while playing or
                // paused toggle through pause().
                if(goOrPause == 0){
                    play();
                    mTv_play_time.setText(ShowTime(mSb_detail_play_progress.getProgress()));
                    goOrPause = 1;
                }else if (goOrPause==1 || goOrPause==2){
                    pause();
                }
            }
        });


        dialog.show();

        WindowManager windowManager = mActivity.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // The dialog window is widened to the full display width after show(), replacing the
        // default dialog width.
        lp.width = display.getWidth();
        dialog.getWindow().setAttributes(lp);
    }

    private void pause() {
        //1为播放中  2为暂停中
        if (goOrPause == 2) {
            mediaPlayer.start();
            goOrPause = 1;
            mBtn_play.setBackgroundResource(R.drawable.zanting);
        } else if (goOrPause == 1) {
            // Only a player that is actually playing is paused; while the stream is still
            // preparing, this branch shows a toast instead.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                goOrPause = 2;
                mBtn_play.setBackgroundResource(R.drawable.bofang);
            }else {
                UIUtils.showToastSafe("请先播放音频");
            }
        }

    }

    private void play() {
        try {
            //播放
            mediaPlayer = new MediaPlayer();
            //指定流的类型
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            //监听缓冲的事件
            mediaPlayer.setOnBufferingUpdateListener(this);
            //监听是否准备好的事件
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.reset();
            // The stream address is the fixed base path plus the attachment of the row saved in
            // currentPostion.
            String path = "http://recordings.example/UpLoads/SoundRecord/"+follDataInfo.get(currentPostion).getAttachment();
            if (TextUtils.isEmpty(path)) {
                UIUtils.showToastSafe("录音地址为空");
            } else {
                mediaPlayer.setDataSource(path);
            }
            // The stream is prepared in the background; onPrepared starts it once it is ready.
            mediaPlayer.prepareAsync();

            // 播放对象播放完成的监听
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    mBtn_play.setEnabled(true);
                    // After completion the state goes to 2, so the next press goes through pause()
                    // and restarts playback.
                    goOrPause = 2;
                    mBtn_play.setBackgroundResource(R.drawable.bofang);

                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    mBtn_play.setEnabled(true);
                    // Returning true marks the error as handled, so MediaPlayer does not also call
                    // the completion listener; only the play button is re-enabled.
                    return true;
                }
            });
        } catch (Exception e) {
            // Any failure while setting the source or preparing, such as a bad path, is caught
            // here and reported with a toast; state handling after that is left to the caller.
            e.printStackTrace();
            UIUtils.showToastSafe("播放失败");
        }
    }

    /**
     * 通过MusicPlayer的地址  解析出 歌曲的名称
     *
     * @param url 音频地址
     * @return 地址最后一段
     */
    private String getMusicURl(String url) {
        // Splitting "a/b/c.mp3" gives c.mp3. Because split drops trailing empty parts, "a/b/"
        // gives b.
        String[] split = url.split("/");
        //截取最后一个值
        return split[split.length - 1];
    }


    /**
     * 格式化时间
     *
     * @param totalTime 毫秒数
     * @return 分:秒
     */
    private String ShowTime(int totalTime) {
        // Converts milliseconds to mm:ss using minutes modulo 60, so whole hours are not shown;
        // for example 3,725,000 ms is 3725 s, which is 62 min 5 s and shows as "02:05".
        int allSeconds = totalTime / 1000;// 秒
        int allMinutes = allSeconds / 60;// 分钟
        int hour = allMinutes / 60;
        int second = allSeconds % 60;
        int minutes = allMinutes % 60;
        return String.format("%02d:%02d", minutes, second);
    }


    /**
     * 更新SeekBar
     */
    private void StrartbarUpdate() {
        // Starts a loop that refreshes the time text and the seek bar every 100 ms; it is removed
        // when the dialog is dismissed.
        handler.post(r);
    }

    /**
     * The handler is created with the adapter, so it is bound to the looper of the thread that
     * constructs it, and r runs on that thread.
     */
    Handler handler = new Handler();
    Runnable r = new Runnable() {

        @Override
        public void run() {
            // 更新界面
            int CurrentPosition = mediaPlayer.getCurrentPosition();// 当前的进度值
            mTv_play_time.setText(ShowTime(CurrentPosition));
            mSb_detail_play_progress.setProgress(CurrentPosition);
            // 一个周期后，继续反复执行自己
            handler.postDelayed(r, 100);
        }
    };
    StringBuffer buffer = new StringBuffer();


    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int i) {
        //更新缓冲的百分比
        mSb_detail_play_progress.setSecondaryProgress(i);
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
        // 更新SeekBar
        StrartbarUpdate();
        // 更新seekBar的最大进度
        mSb_detail_play_progress.setMax(mediaPlayer.getDuration());
        mSb_detail_play_progress.setEnabled(true);
        mBtn_play.setBackgroundResource(R.drawable.zanting);
        mTv_total_time.setText(ShowTime(mediaPlayer.getDuration()));
    }
}
