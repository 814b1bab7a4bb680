/*
 * Fills a list with follow-up timeline rows and plays a row's sound recording in a pop-up dialog.
 * getView builds each row from the item's task type. For every type except 6, it wires the listen
 * icon to record the row position and open the dialog. The dialog's play button drives play() and
 * pause() through the goOrPause state. play() creates a MediaPlayer that prepares asynchronously,
 * and onPrepared starts it, sizes the seek bar and begins a 100 ms refresh loop on the handler.
 * The player, the dialog views and the state field belong to the adapter, so it tracks playback
 * for only one dialog at a time.
 */
package com.bravatra.newimm.bean;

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
import com.bravatra.newimm.utils.CommonUtil;
import com.bravatra.newimm.utils.UIUtils;

import java.util.List;

/**
 * The adapter registers itself as each new player's buffering and prepared listener in play(), so
 * onBufferingUpdate and onPrepared below act on the views of the dialog opened last.
 */
public class MagLineAdapter extends BaseAdapter implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnPreparedListener{
    /**
     * Every getView call overwrites these row view fields, so after a layout pass they point at
     * the last row built, not at any particular item.
     */
    private TextView mTvConType;
    private TextView mTvConTime;
    private TextView mTvConBody;
    private TextView mTvRemark;
    private TextView mTvConnType;
    private ImageView mIvListener;
    private ImageView mIvEditItem;
    /**
     * Shared by all dialogs: play() releases any earlier instance before making a new one, and
     * dismissal stops the player but keeps the reference.
     */
    private MediaPlayer mediaPlayer = null;
    /**
     * Playback state for the play button: 0 before the first press in a dialog and again after
     * dismissal, 1 while started or still preparing, 2 while paused or after completion.
     */
    private int goOrPause = 0;
    private int isComplete;
    StringBuffer buffer = new StringBuffer();
    /**
     * The refresh runnable r is posted to this handler and removed from it when the dialog is
     * dismissed.
     */
    Handler handler = new Handler();
    /* 跟随时间轴数据集合*/
    private List<FollDataInfo.ApiParamObjEntity> follDataInfo;
    private int lable;
    /* Activity上下文 */
    private Activity mActivity;
    /* 动作条目*/
    private String taskTypeContent;
    /*条目类*/
    private int taskType;
    /*录音地址*/
    private String content;
    /*任务详情*/
    private String taskTypeDetail;
    /*备注内容*/
    private String remark;
    /* 关闭按钮 */
    private ImageView ll_cancel;
    /**
     * showPlayRecorderDialog reassigns these dialog view fields on every run; the player
     * callbacks, the refresh loop and pause() then read them.
     */
    private ImageButton mBtn_play;
    private SeekBar mSb_detail_play_progress;
    private TextView mTv_play_time;
    private TextView mTv_total_time;
    /**
     * Index of the row whose listen icon was tapped last; play() reads it to choose which
     * attachment to stream.
     */
    private int currentPostion;
    private TextView tv_old_note;
    private TextView tv_time;


    /**
     * Keeps the given list itself, so addData and getList work directly on the caller's list.
     */
    public MagLineAdapter(Activity mActivity, List<FollDataInfo.ApiParamObjEntity> follDataInfo, int lable) {
        this.mActivity = mActivity;
        this.follDataInfo = follDataInfo;
        this.lable = lable;
    }

    @Override
    public int getCount() {
        // The row count is the list size; an empty list gives 0 rows.
        return follDataInfo.isEmpty() ? 0 : follDataInfo.size();
    }

    @Override
    public Object getItem(int i) {
        return follDataInfo.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids shift whenever addData inserts at the front.
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        // Both methods defer to BaseAdapter, which reports a single view type, so every row uses
        // the same layout.
        return super.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return super.getViewTypeCount();
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // Each call inflates a fresh row and ignores the recycled view argument, so no text, color
        // or visibility carries over from another row.
        View view1 = View.inflate(mActivity, R.layout.item_follow_timeline, null);
        mIvEditItem = (ImageView) view1.findViewById(R.id.iv_edit_item);
        mTvConTime = (TextView) view1.findViewById(R.id.tv_connection_time);
        mTvConBody = (TextView) view1.findViewById(R.id.tv_detail_type);
        mTvConType = (TextView) view1.findViewById(R.id.tv_connections_type);
        mTvRemark = (TextView) view1.findViewById(R.id.tv_remark);
        mIvListener = (ImageView) view1.findViewById(R.id.iv_listener);

        // All four texts are first reset to the normal color, because type 7 below recolors them.
        mTvConBody.setTextColor(UIUtils.getColor(R.color.font1));
        mTvConTime.setTextColor(UIUtils.getColor(R.color.font1));
        mTvRemark.setTextColor(UIUtils.getColor(R.color.font1));
        mTvConType.setTextColor(UIUtils.getColor(R.color.font1));

        // A type 6 row shows only its task type label; its time, remark and body stay as the
        // layout defines them, and it gets no listen click.
        taskTypeContent = follDataInfo.get(position).getTaskTypeContent();
        taskType = follDataInfo.get(position).getTaskType();
        if (taskType == 6) {
            mTvConType.setText(taskTypeContent);
        } else {
            // For every row except type 6, the attachment, detail and remark are read into adapter
            // fields; the remark text is set after the type branch whatever the type.
            content = follDataInfo.get(position).getAttachment();
            taskTypeDetail = follDataInfo.get(position).getTaskDetail();
            remark = follDataInfo.get(position).getComment();
            if (taskType == 0){
                // Types 0 and 4 pass the detail to setText as it is, and types 4 and 7 split a null
                // detail as empty.
                mTvConBody.setText(taskTypeDetail);
            } else if (taskType == 1) {
                // Types 1 and 5 are the only branches that make the listen icon visible, which
                // opens the playback dialog for those rows.
                mIvListener.setVisibility(View.VISIBLE);
                mTvConBody.setText(follDataInfo.get(position).getTaskDetail());
            } else if (taskType == 2){
                // The attachment is shown as the body only when it is non-empty; otherwise the
                // body keeps its inflated text.
                if (!TextUtils.isEmpty(content) && !content.isEmpty()){
                    mTvConBody.setText(content);
                }
            }else if(taskType == 3){
                    mTvConBody.setText(taskTypeDetail);
            }else if(taskType == 4){
                // Only type 4 labels that contain the checked word are split into lines; other
                // type 4 rows show the detail unchanged.
                if (taskTypeContent.contains("成交")) {
                    /* 详情以 | 分隔，逐行显示 */
                    String[] sourceStrArray = (taskTypeDetail == null ? "" : taskTypeDetail).split("\\|");
                    StringBuffer buffer = new StringBuffer();
                    // Example: the detail "a|b|c" splits into three parts and becomes "a\nb\nc\n",
                    // one part per line with a trailing newline.
                    for (int i = 1; i <= sourceStrArray.length; i++) {
                        buffer.append(sourceStrArray[i - 1] + "\n");
                    }
                    mTvConBody.setText(buffer);
                }else{
                    mTvConBody.setText(taskTypeDetail);
                }
            }else if (taskType == 5){
                mIvListener.setVisibility(View.VISIBLE);
                mTvConBody.setText(follDataInfo.get(position).getTaskDetail());
            }else if (taskType == 7){
                String[] sourceStrArray = (taskTypeDetail == null ? "" : taskTypeDetail).split("\\|");
                StringBuffer buffer = new StringBuffer();
                for (int i = 1; i <= sourceStrArray.length; i++) {
                    buffer.append(sourceStrArray[i - 1] + "\n");
                }
                mTvConBody.setText(buffer);
                // Type 7 rows use the juse color for all four texts, overriding the reset made
                // above.
                mTvConBody.setTextColor(UIUtils.getColor(R.color.juse));
                mTvConTime.setTextColor(UIUtils.getColor(R.color.juse));
                mTvRemark.setTextColor(UIUtils.getColor(R.color.juse));
                mTvConType.setTextColor(UIUtils.getColor(R.color.juse));
            }
            // The time, the type label and the remark are filled after the body branch, for every
            // type except 6.
            mTvConTime.setText(CommonUtil.changeTime(follDataInfo.get(position).getCreateTime()));
            mTvConType.setText(taskTypeContent);

            mTvRemark.setText(remark);

            // The click listener is attached for every non-6 type, but this code makes the icon
            // visible only for types 1 and 5; the captured final position tells play() which row
            // to stream.
            mIvListener.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentPostion = position;
                    /**弹出dialog*/
                    showPlayRecorderDialog();
                }
            });
        }
        return view1;
    }
    /**
     * Returns the adapter's own list, not a copy; changes made through it show only after
     * notifyDataSetChanged.
     */
    public List<FollDataInfo.ApiParamObjEntity> getList(){
        return follDataInfo;
    }
    public void addData(FollDataInfo.ApiParamObjEntity newInfo){
        // Inserting at index 0 puts the newest entry at the top and moves every existing position
        // down by one.
        follDataInfo.add(0,newInfo);
        notifyDataSetChanged();
    }

    @TargetApi(17)
    public void showPlayRecorderDialog() {
        /**弹出对话框*/
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        final AlertDialog dialog = builder.create();
        // The dialog layout is inflated on each call, so each dialog gets new controls whose
        // listeners all work on the one shared player.
        View view = View.inflate(mActivity, R.layout.dialog_play_recorder, null);
        /**设置对话框的view，边距均为0*/
        dialog.setView(view, 0, 0, 0, 0);
        /* 播放录音 */
        ll_cancel = (ImageView) view.findViewById(R.id.ll_cancel);
        mBtn_play = (ImageButton) view.findViewById(R.id.btn_play);
        mSb_detail_play_progress = (SeekBar) view.findViewById(R.id.sb_detail_play_progress);
        mTv_play_time = (TextView) view.findViewById(R.id.tv_play_time);
        mTv_total_time = (TextView) view.findViewById(R.id.tv_total_time);
        // The seek bar stays disabled until onPrepared sets its max to the duration, so a drag
        // cannot call seekTo before a player exists.
        mSb_detail_play_progress.setEnabled(false);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Every dismissal, including the one from the cancel icon, resets the state to 0
                // and stops the refresh loop, so the next dialog begins with a new play().
                goOrPause =0;
                handler.removeCallbacks(r);
                dialog.dismiss();
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                }
            }
        });
        /**拖动进度条进行播放*/
        mSb_detail_play_progress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek; progress set by the refresh loop is ignored here. Progress
                // is in milliseconds, which matches the max taken from getDuration.
                if (fromUser) {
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

        // The cancel icon dismisses the dialog, and that also runs the dismiss listener above,
        // which removes the refresh callback.
        ll_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goOrPause =0;
                dialog.dismiss();
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                }
            }
        });
        mBtn_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // State 0 starts a new player, while states 1 and 2 go to pause() to pause or
                // resume. A fresh seek bar has progress 0, so the time label reads 00:00 here.
                if (goOrPause == 0){
                    play();
                    mTv_play_time.setText(ShowTime(mSb_detail_play_progress.getProgress()));
                    goOrPause = 1;
                }else if (goOrPause==1 || goOrPause == 2){
                    pause();
                }
            }
        });

        dialog.show();
        /**设置填充屏幕*/
        WindowManager windowManager = mActivity.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // The width can only be set on the window after show(), so the dialog is widened to the
        // full display width at this point.
        lp.width = (int) display.getWidth(); //设置宽度
        dialog.getWindow().setAttributes(lp);


    }

    private void pause() {
        // From state 2 the player resumes and the pause icon comes back; after completion, start()
        // plays again from the beginning.
        if (goOrPause == 2){
            mediaPlayer.start();
            goOrPause = 1;
            mBtn_play.setBackgroundResource(R.drawable.zanting);
        }else if(goOrPause == 1){
            // In state 1 while the player is still preparing, isPlaying is false, so a tap only
            // shows a toast and does not pause.
            if (mediaPlayer!=null && mediaPlayer.isPlaying()){
                mediaPlayer.pause();
                goOrPause =2;
                mBtn_play.setBackgroundResource(R.drawable.bofang);
            }else{
                UIUtils.showToastSafe("请先播放音频");
            }
        }
    }

    /**
     * Creates a new player each time, and the previous player is released. The data source is
     * prepared in the background, and onPrepared starts it.
     */
    private void play() {

        try {
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            // Listeners are set on each new player because the earlier player, with its listeners,
            // has just been released.
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.reset();
            //设置播放路径
            String attachment = "http://media.example/UpLoads/SoundRecord/" + follDataInfo.get(currentPostion).getAttachment();
            if (TextUtils.isEmpty(attachment)) {
                UIUtils.showToastSafe("录音地址为空");
            }else {
                mediaPlayer.setDataSource(attachment);
            }
            // prepareAsync returns at once, and onPrepared starts playback later, so the caller
            // sets state 1 before any audio plays.
            mediaPlayer.prepareAsync();// 缓冲
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                                    @Override
                                                    public void onCompletion(MediaPlayer mp) {
                                                        /**播放完成时让播放按钮可点击*/
                                                        mBtn_play.setEnabled(true);
                                                        // Completion moves to state 2, so the next tap goes
                                                        // through pause() and calls start() again.
                                                        goOrPause = 2;
                                                        mBtn_play.setBackgroundResource(R.drawable.bofang);
                                                    }
                                                });
                    mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                                                  @Override
                                                  public boolean onError(MediaPlayer mp, int what, int extra) {
                                                      /**出错了，也让播放按钮可点击。*/
                                                      mBtn_play.setEnabled(true);
                                                      // Returning true marks the error as handled, so the
                                                      // player does not also call the completion listener
                                                      // for it.
                                                      return true;
                                                  }
                                              });



        } catch (Exception e) {
            // Any exception, for example from setDataSource, is caught and reported with a toast;
            // no state is reset here.
            e.printStackTrace();
            UIUtils.showToastSafe("播放失败");
        }
    }




    /**获取录音地址中的文件名*/
    private String getMusicURl(String s) {
        // Returns the text after the last slash: "a/b/c.mp3" gives "c.mp3", and a string without a
        // slash comes back whole.
        String[] split = s.split("/");
        return split[split.length - 1];
    }

    /**
     * 获取时间 显示的格式为 分:秒
     */
    private String ShowTime(int time) {
        // The input is in milliseconds. Example: 125000 becomes 125 s, which is minute 2 and
        // second 5, so "02:05". Minutes are taken modulo 60, so 3725000 ms also shows "02:05".
        time /= 1000;
        int minute = time / 60;
        int hour = minute / 60;
        int second = time % 60;
        minute %= 60;
        return String.format("%02d:%02d", minute, second);
    }

    /**刷新进度条的方法
     * StrartbarUpdate
     */
    private void StrartbarUpdate() {
        // One post starts a loop, because r posts itself again every 100 ms until the dismiss
        // listener removes it.
        handler.post(r);

    }
    Runnable r = new Runnable() {
        @Override
        public void run() {
            // Reads the shared player, so the loop follows whichever player play() created last.
            int CurrentPosition = mediaPlayer.getCurrentPosition();
            mTv_play_time.setText(ShowTime(CurrentPosition));
            mSb_detail_play_progress.setProgress(CurrentPosition);
            //每隔100毫秒执行一次 达到更新进度条的功能
            handler.postDelayed(r, 100);
        }
    };
    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        //更新缓存的
        mSb_detail_play_progress.setSecondaryProgress(percent);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Runs once prepareAsync finishes. It starts playback and the refresh loop, sets the seek
        // bar max and the total time from the duration in milliseconds, and enables dragging.
        mp.start();// 播放
        StrartbarUpdate();
        mSb_detail_play_progress.setMax(mp.getDuration());
        mSb_detail_play_progress.setEnabled(true);
        mBtn_play.setBackgroundResource(R.drawable.zanting);
        mTv_total_time.setText(ShowTime(mp.getDuration()));
    }
}
