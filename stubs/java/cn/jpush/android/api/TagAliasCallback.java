/*
 * Stand-in for the JPush client's TagAliasCallback, written for this project: not the library's
 * code. Told the outcome of JPushInterface.setAliasAndTags (code 0 = success).
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

    void gotResult(int code, String alias, Set<String> tags);
}
