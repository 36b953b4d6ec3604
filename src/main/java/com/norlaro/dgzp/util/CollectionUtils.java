/*
 * Null-tolerant emptiness check for collections, testing null before calling isEmpty.
 */
package com.norlaro.dgzp.util;

import java.util.Collection;

public class CollectionUtils {

	/**
	 * @return null或没有元素时为true
	 */
	public static boolean isEmpty(Collection<?> collection) {
		return collection == null || collection.isEmpty();
	}
}
