/*
 * Collects free-text feedback and posts it, together with the stored user ID, to a suggestion
 * endpoint. The submit button reads the text. If it is empty, the screen shows a prompt; otherwise
 * it sends the content and SalesID as a form map through postRequest. On success a toast appears
 * and the screen closes; on failure a toast appears and the screen stays open. Tapping the
 * background hides the soft keyboard, and the back area closes the screen.
 */
package com.bravatra.newimm.act;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bravatra.newimm.R;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 用户反馈界面
 */
public class FeedBackActivity extends BaseActivity {


    private EditText et_feedback;
    private Button btn_submit;
    private LinearLayout ll_Back;
    private LinearLayout ll_main;
    String SalesID;
    /**
     * Created while the activity is constructed on the main thread, so runnables posted to it run
     * on the main looper.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_feed_back);
        ll_Back = (LinearLayout) findViewById(R.id.ll_Back);
        ll_main = (LinearLayout) findViewById(R.id.ll_main);
        et_feedback = (EditText) findViewById(R.id.et_feedback);
        btn_submit = (Button) findViewById(R.id.btn_submit);
    }

    @Override
    protected void initListener() {
        // A tap on the root layout outside the input hides the keyboard, using the tapped view's
        // window token.
        ll_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                InputMethodManager imm = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                //隐藏软键盘
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

            }
        });
        ll_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Each tap starts a fresh thread that reads the text and, if there is any, issues
                // one request.
                new Thread() {
                    @Override
                    public void run() {
                        String content = et_feedback.getText().toString();
                        // Whitespace-only text counts as content and is sent; only a zero-length
                        // string gets the prompt in the else branch.
                        if (!content.isEmpty() && !content.equals("")) {
                            // Read at submit time from shared preferences; if no UserID is stored,
                            // an empty SalesID is sent.
                            SalesID = SPUtils.getString(FeedBackActivity.this, "UserID", "");
                            Map<String, String> map = new HashMap<>();
                            map.put("Content", content);
                            map.put("SalesID", SalesID);
                            postRequest("http://sales-api.example/api/CommonApi?API=InsertSuggestRecord", map, new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject jsonObject) {
                                    // The reply body is not inspected; any response delivered to
                                    // this listener counts as submitted.
                                    UIUtils.showToastSafe("提交成功");

                                    mHandler.postDelayed(new Runnable() {
                                        public void run() {
                                            finish();
                                        }
                                    }, 500);
                                    finish();
                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError volleyError) {
                                    // On failure the activity stays open and the typed text is
                                    // kept for another attempt.
                                    UIUtils.showToastSafe("网络请求失败");
                                }
                            });


                        } else {
                            UIUtils.showToastSafe("请输入内容");

                        }
                    }
                }.start();
            }
        });
    }
}
