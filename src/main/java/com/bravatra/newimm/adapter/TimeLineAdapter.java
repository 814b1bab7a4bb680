/*
 * Shows a customer's follow-up records as timeline rows. Each row gets its task type, converted
 * time and remark, and its '|'-separated detail is split onto separate lines, with colours and
 * edit-icon visibility chosen by task type and lable. The edit icon opens a dialog prefilled from
 * the record. Saving posts a trimmed, "备注:"-prefixed remark to one of two endpoints, chosen by
 * task type. A successful response writes the remark back to the record at currentIndex and
 * redraws the list. The host must be a ClientDetailAct, whose progress indicator is switched on
 * before each request and off when it ends.
 */
package com.bravatra.newimm.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bravatra.newimm.R;
import com.bravatra.newimm.act.ClientDetailAct;
import com.bravatra.newimm.bean.FollDataInfo;
import com.bravatra.newimm.utils.CommonUtil;
import com.bravatra.newimm.utils.UIUtils;
import com.bravatra.newimm.utils.VolleyUtil;
import com.bravatra.newimm.view.MyDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 时间轴
 */
public class TimeLineAdapter extends BaseAdp {

    /**
     * Host activity; the edit flow casts it to ClientDetailAct to toggle its progress indicator,
     * so the adapter only works inside that activity.
     */
    private Activity mActivity;

    /**
     * Records backing the rows, held by reference and changed in place by addData and by a
     * successful remark save.
     */
    private List<FollDataInfo.ApiParamObjEntity> follDataInfo;
    /**
     * When 0, getView shows the edit icon for every task type except 4 and 7; type 4 sets the
     * icon's visibility itself whatever this value is.
     */
    private int lable;
    private ProgressDialog progressDialog;

    StringBuffer buffer = new StringBuffer();

    public TimeLineAdapter(Activity activity, List<FollDataInfo.ApiParamObjEntity> data, int flag) {
        this.mActivity = activity;
        this.follDataInfo = data;
        this.lable = flag;

        // Uses the custom progress theme and is set so that a touch outside it does not cancel it.
        progressDialog = new ProgressDialog(mActivity, R.style.theme_customer_progress_dialog);

        progressDialog.setMessage("加载中... ");

        progressDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public int getCount() {
        // Zero for an empty list, otherwise the list size.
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

    private MediaPlayer mediaPlayer = null;
    private int goOrPause = 0;
    private int isComplete;
    private ImageButton mBtn_play;
    private SeekBar mSb_detail_play_progress;
    private TextView mTv_play_time;
    private TextView mTv_total_time;
    /**
     * Scratch fields overwritten by each getView call with the record being bound, so after a pass
     * they hold the last row built, not any particular row.
     */
    private String createTime;
    private int taskType;
    private String taskTypeContent;
    private String taskTypeDetail;
    private String remark;
    private String content;
    public ImageView mIvListener;
    public ImageView mIvEditItem;
    public TextView mTvConTime;
    public TextView mTvConType;
    public TextView mTvConBody;
    public TextView mTvRemark;

    /**
     * Inflates a new row on every call and ignores convertView, so no visibility or colour set for
     * one record carries over to another row.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View itemView = View.inflate(mActivity, R.layout.item_follow_timeline, null);

        mIvEditItem = (ImageView) itemView.findViewById(R.id.iv_edit_item);
        mTvConTime = (TextView) itemView.findViewById(R.id.tv_connection_time);
        mTvConBody = (TextView) itemView.findViewById(R.id.tv_detail_type);
        mTvConType = (TextView) itemView.findViewById(R.id.tv_connections_type);
        mTvRemark = (TextView) itemView.findViewById(R.id.tv_remark);

        mIvListener = (ImageView) itemView.findViewById(R.id.iv_listener);

        createTime = follDataInfo.get(position).getCreateTime();
        taskType = follDataInfo.get(position).getTaskType();
        // The attachment is copied only when non-null, so a null keeps whatever the previous row
        // left in content.
        if (follDataInfo.get(position).getAttachment() != null) {
            content = follDataInfo.get(position).getAttachment();
        }
        taskTypeContent = follDataInfo.get(position).getTaskTypeContent();
        taskTypeDetail = follDataInfo.get(position).getTaskDetail();
        remark = follDataInfo.get(position).getComment();
        if (lable == 0 && taskType != 4 && taskType != 7) {
            mIvEditItem.setVisibility(View.VISIBLE);
        }
        // Default colours for every type; the type 7 branch below replaces all four with juse.
        mTvConBody.setTextColor(UIUtils.getColor(R.color.font2));
        mTvConTime.setTextColor(UIUtils.getColor(R.color.font1));
        mTvRemark.setTextColor(UIUtils.getColor(R.color.font2));
        mTvConType.setTextColor(UIUtils.getColor(R.color.font1));

        // Types 0, 1, 2, 3, 5 and 7 format the detail alike: split on '|' and joined with
        // newlines, so "A|B|C" shows as three lines; split drops trailing empties, so "A|B|" shows
        // as two. Types outside these and 4 leave the body text unset.
        if (taskType == 0) {
            if (taskTypeDetail != null) {
                String[] sourceStrArray = taskTypeDetail.split("\\|");
                StringBuffer buffer = new StringBuffer();
                // Appends a newline after every part but the last; for ["A","B"], i=1 appends
                // "A\n" and i=2 appends "B".
                for (int i = 1; i <= sourceStrArray.length; i++) {
                    if (i == sourceStrArray.length) {
                        buffer.append(sourceStrArray[i - 1]);
                    } else {
                        buffer.append(sourceStrArray[i - 1] + "\n");
                    }
                }
                mTvConBody.setText(buffer);
            }
        } else if (taskType == 1) {
            if (taskTypeDetail != null) {
                String[] sourceStrArray = taskTypeDetail.split("\\|");
                StringBuffer buffer = new StringBuffer();
                for (int i = 1; i <= sourceStrArray.length; i++) {
                    if (i == sourceStrArray.length) {
                        buffer.append(sourceStrArray[i - 1]);
                    } else {
                        buffer.append(sourceStrArray[i - 1] + "\n");
                    }
                }
                mTvConBody.setText(buffer);
            }
        } else if (taskType == 2) {
            if (taskTypeDetail != null) {
                String[] sourceStrArray = taskTypeDetail.split("\\|");
                StringBuffer buffer = new StringBuffer();
                for (int i = 1; i <= sourceStrArray.length; i++) {
                    if (i == sourceStrArray.length) {
                        buffer.append(sourceStrArray[i - 1]);
                    } else {
                        buffer.append(sourceStrArray[i - 1] + "\n");
                    }
                }
                mTvConBody.setText(buffer);
            }
        } else if (taskType == 3) {
            if (taskTypeDetail != null) {
                String[] sourceStrArray = taskTypeDetail.split("\\|");
                StringBuffer buffer = new StringBuffer();
                for (int i = 1; i <= sourceStrArray.length; i++) {
                    if (i == sourceStrArray.length) {
                        buffer.append(sourceStrArray[i - 1]);
                    } else {
                        buffer.append(sourceStrArray[i - 1] + "\n");
                    }
                }
                mTvConBody.setText(buffer);
            }
        } else if (taskType == 4) {
            // Type 4 treats a null taskTypeContent as a non-deal record and a null taskTypeDetail
            // as empty.
            if (taskTypeContent != null && taskTypeContent.contains("成交")) {
                // Deal records hide the edit icon and show the split detail; other type-4 records
                // show the raw detail with the icon visible, whatever lable is.
                mIvEditItem.setVisibility(View.GONE);
                String[] sourceStrArray = taskTypeDetail == null ? new String[0] : taskTypeDetail.split("\\|");
                StringBuffer buffer = new StringBuffer();
                for (int i = 1; i <= sourceStrArray.length; i++) {
                    if (i == sourceStrArray.length) {
                        buffer.append(sourceStrArray[i - 1]);
                    } else {
                        buffer.append(sourceStrArray[i - 1] + "\n");
                    }
                }
                mTvConBody.setText(buffer);
            } else {
                mIvEditItem.setVisibility(View.VISIBLE);
                mTvConBody.setText(taskTypeDetail);
            }
        } else if (taskType == 5) {
            if (taskTypeDetail != null) {
                String[] sourceStrArray = taskTypeDetail.split("\\|");
                StringBuffer buffer = new StringBuffer();
                for (int i = 1; i <= sourceStrArray.length; i++) {
                    if (i == sourceStrArray.length) {
                        buffer.append(sourceStrArray[i - 1]);
                    } else {
                        buffer.append(sourceStrArray[i - 1] + "\n");
                    }
                }
                mTvConBody.setText(buffer);
            }
        } else if (taskType == 7) {
            if (taskTypeDetail != null) {
                String[] sourceStrArray = taskTypeDetail.split("\\|");
                StringBuffer buffer = new StringBuffer();
                for (int i = 1; i <= sourceStrArray.length; i++) {
                    if (i == sourceStrArray.length) {
                        buffer.append(sourceStrArray[i - 1]);
                    } else {
                        buffer.append(sourceStrArray[i - 1] + "\n");
                    }
                }
                mTvConBody.setText(buffer);
            }
            mTvConBody.setTextColor(UIUtils.getColor(R.color.juse));
            mTvConTime.setTextColor(UIUtils.getColor(R.color.juse));
            mTvRemark.setTextColor(UIUtils.getColor(R.color.juse));
            mTvConType.setTextColor(UIUtils.getColor(R.color.juse));
        }

        // The type label and converted time are set for every record, whatever its type.
        mTvConType.setText(taskTypeContent);
        mTvConTime.setText(CommonUtil.changeTime(createTime));

        // A null or empty remark hides the remark line.
        if (remark == null) {
            mTvRemark.setVisibility(View.GONE);
        } else if (remark.equals("")) {
            mTvRemark.setVisibility(View.GONE);
        } else {
            mTvRemark.setVisibility(View.VISIBLE);
            mTvRemark.setText(remark);
        }

        // Body visibility depends only on the raw detail: null or empty hides it; anything else
        // shows it, even for a type whose branch set no text.
        if (taskTypeDetail == null) {
            mTvConBody.setVisibility(View.GONE);
        } else if (taskTypeDetail.equals("")) {
            mTvConBody.setVisibility(View.GONE);
        } else {
            mTvConBody.setVisibility(View.VISIBLE);
        }

        // The listener captures this row's position, so the dialog edits the record that was
        // clicked.
        mIvEditItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditDialog(mTvRemark, position);
            }
        });

        return itemView;
    }

    /**
     * Returns the backing list itself, so a caller's changes show up on the next redraw.
     */
    public List<FollDataInfo.ApiParamObjEntity> getList() {
        return follDataInfo;
    }

    /**
     * Inserts at index 0 so the new record appears first, then redraws.
     */
    public void addData(FollDataInfo.ApiParamObjEntity newInfo) {
        follDataInfo.add(0, newInfo);
        notifyDataSetChanged();
    }

    /**
     * State shared by showEditDialog, its save listener and the request callback.
     */
    private EditText mEtEditRemark;
    private TextView addRemark;
    private TextView tv_old_note;
    private TextView tv_time;
    private String newRemark;
    private TextView mTvConnType;
    private String followId;
    private int biaoji;
    private String strUrl;
    private int currentIndex;

    /**
     * Builds the edit dialog for the record at position, filled with its type, converted time,
     * formatted old detail and current remark; Save checks the text and starts reqAddRemark,
     * Cancel only dismisses.
     */
    private void showEditDialog(final TextView mTvRemark, final int position) {

        View view = View.inflate(mActivity, R.layout.layout_edit_follow, null);

        final MyDialog editDialog = new MyDialog(mActivity, 0, 0, view, R.style.Custom_dialog1);

        mEtEditRemark = (EditText) view.findViewById(R.id.et_edit_remark);

        Button mBtSave = (Button) view.findViewById(R.id.btn_save);
        Button mBtCancel = (Button) view.findViewById(R.id.btn_cancel);

        // ID that tells the server which record's comment to change.
        followId = follDataInfo.get(position).getID();

        tv_time = (TextView) view.findViewById(R.id.tv_time);
        mTvConnType = (TextView) view.findViewById(R.id.tv_conn_type);
        tv_old_note = (TextView) view.findViewById(R.id.tv_old_note);

        String taskDetail = follDataInfo.get(position).getTaskDetail();
        // Same '|'-to-newline formatting as the row body; a null detail leaves the old-note view
        // with its layout text.
        if (taskDetail != null) {
            String[] sourceStrArray = taskDetail.split("\\|");
            StringBuffer buffer = new StringBuffer();
            for (int i = 1; i <= sourceStrArray.length; i++) {
                if (i == sourceStrArray.length) {
                    buffer.append(sourceStrArray[i - 1]);
                } else {
                    buffer.append(sourceStrArray[i - 1] + "\n");
                }
            }
            tv_old_note.setText(buffer);
        }
        mTvConnType.setText(follDataInfo.get(position).getTaskTypeContent());
        tv_time.setText(CommonUtil.changeTime(follDataInfo.get(position).getCreateTime()));
        mEtEditRemark.setText(follDataInfo.get(position).getComment());

        mBtSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Trimmed, so input of only whitespace counts as empty.
                newRemark = mEtEditRemark.getText().toString().trim();

                // Task type 5 records are saved through the offer endpoint (biaoji 1); every other
                // type goes through the task-record endpoint (biaoji 0).
                if (follDataInfo.get(position).getTaskType() != 5) {
                    biaoji = 0;
                    strUrl = "http://api.example/api/CommonApi?API=UpdateTaskRecordDetailForComment";
                } else {
                    biaoji = 1;
                    strUrl = "http://api.example/api/CommonApi?API=UpdateOfferForComment";
                }

                // Empty input shows a toast and keeps the dialog open; only non-empty input
                // dismisses it and switches the host's progress indicator on.
                if (TextUtils.isEmpty(newRemark)) {
                    UIUtils.showToastSafe("请输入备注详情");
                } else {
                    editDialog.dismiss();

                    ((ClientDetailAct) mActivity).isProgressShow(true);

                    // Saved for the response callback, which runs later and updates the record at
                    // this index.
                    currentIndex = position;

                    // The "备注:" prefix is sent to the server and also stored locally, so the
                    // displayed remark carries it too; the edit box starts with a stored remark that
                    // already has it, which is not added twice.
                    reqAddRemark(mTvRemark, followId, newRemark.startsWith("备注:") ? newRemark : "备注:" + newRemark, strUrl);
                }

            }
        });

        mBtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editDialog.dismiss();
            }
        });

        editDialog.show();
    }

    /**
     * Sends the new comment for one record and writes it back locally on success; no network,
     * success and failure each end with the host's progress indicator off.
     */
    private void reqAddRemark(final TextView mTvRemark, String followId, final String remark, String url) {
        // A result of 0 is treated as no network.
        int avaliable = CommonUtil.isNetworkAvailable(UIUtils.getContext());

        // With no network a toast is shown and the progress indicator that showEditDialog
        // turned on is switched off.
        if (avaliable == 0) {
            UIUtils.showToastSafe("跟进失败,请检查网路");
            ((ClientDetailAct) mActivity).isProgressShow(false);
        } else {
            // Request body:
            // {"ApiParamObj":{"ID":id,"Comment":remark},"ErrCode":"0","Message":"POST","Success":"1"};
            // JSONObject turns the nested map into a nested object.
            Map<String, String> apiParamObj = new HashMap<>();
            apiParamObj.put("ID", followId);
            apiParamObj.put("Comment", remark);

            Map<Object, Object> params = new HashMap<>();
            params.put("ApiParamObj", apiParamObj);
            params.put("ErrCode", "0");
            params.put("Message", "POST");
            params.put("Success", "1");

            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                    url, new JSONObject(params), new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {

                    // Any successful response counts as saved; its body is not read.
                    UIUtils.showToastSafe("备注添加成功");

                    // Updating the model and calling notifyDataSetChanged makes getView redraw the
                    // remark line, now visible because the remark is non-empty.
                    follDataInfo.get(currentIndex).setComment(String.valueOf(remark));

                    notifyDataSetChanged();
                    ((ClientDetailAct) mActivity).isProgressShow(false);
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // On failure the record keeps its old remark.
                    UIUtils.showToastSafe("添加备注失败");
                    ((ClientDetailAct) mActivity).isProgressShow(false);
                }
            });

            // Volley runs the request off the main thread and delivers both callbacks on it, so
            // they can touch views directly.
            VolleyUtil.getRequestQueue().add(jsonObjReq);
        }
    }

}
