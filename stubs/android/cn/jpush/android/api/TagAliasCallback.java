/*
 * Stand-in for the push client's alias callback (cn.jpush.android.api), which no registry serves.
 * Only the member the app implements.
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
	void gotResult(int code, String alias, Set<String> tags);
}
