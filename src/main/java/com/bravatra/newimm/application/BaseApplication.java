/*
 * onCreate stores the application instance, its context, a Handler made on the creating thread and
 * that thread's id in static fields, then starts JPush with debug logging off. The static getters
 * return these stored values, so they are null or zero until onCreate has run. The reception
 * record and the download flag are per-instance state reached through getApplication().
 */
package com.bravatra.newimm.application;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import com.bravatra.newimm.bean.ReceptionInfo;

import cn.jpush.android.api.JPushInterface;

/**
 * 应用入口：保存全局的上下文、主线程Handler和主线程id（供UIUtils使用），
 * 当前接待的客户记录，以及新版本安装包是否正在下载。
 */
public class BaseApplication extends Application {

    private static BaseApplication mApplication;
    //全局上下文
    private static Context mContext;
    //主线程的Handler
    private static Handler mMainThreadHandler;
    //主线程id
    private static long mMainThreadId;

    //当前接待中的客户记录，注销/修改密码时置空
    private ReceptionInfo data;
    //是否正在下载新版本
    private boolean isDownload;

    @Override
    public void onCreate() {
        super.onCreate();
        mApplication = this;
        mContext = getApplicationContext();
        // The Handler is created on the thread that runs onCreate, so work posted to it runs on
        // that thread.
        mMainThreadHandler = new Handler();
        // The id is kept so callers can compare the current thread's id against it.
        mMainThreadId = Thread.currentThread().getId();

        //极光推送
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
    }

    public static BaseApplication getApplication() {
        return mApplication;
    }

    public static Context getContext() {
        return mContext;
    }

    public static Handler getMainHandler() {
        return mMainThreadHandler;
    }

    public static long getMainThreadId() {
        return mMainThreadId;
    }

    public void setData(ReceptionInfo data) {
        this.data = data;
    }

    public boolean isDownload() {
        return isDownload;
    }

    public void setDownload(boolean isDownload) {
        this.isDownload = isDownload;
    }
}
