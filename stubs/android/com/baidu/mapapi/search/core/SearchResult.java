/*
 * Stand-in for the map SDK's search result base (com.baidu.mapapi.search.core.SearchResult),
 * which no registry serves.
 */
package com.baidu.mapapi.search.core;

public class SearchResult {
	public enum ERRORNO {
		NO_ERROR, RESULT_NOT_FOUND
	}

	public ERRORNO error = ERRORNO.RESULT_NOT_FOUND;
}
