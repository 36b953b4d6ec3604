/*
 * Part of the stub backend that stands in for the app's own server: look-ups, keyword search,
 * paging and field selection on its in-memory tables (JSON arrays of objects).
 */
package com.norlaro.dgzp.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Lists {

	private Lists() {
	}

	/** A field's value as text; "" when the item has none. */
	static String text(JsonObject item, String field) {
		JsonElement value = item.get(field);
		return value == null || value.isJsonNull() ? "" : value.getAsString();
	}

	/** The first item whose field equals value; null when none does. */
	static JsonObject find(JsonArray list, String field, String value) {
		for (JsonElement item : list) {
			if (text(item.getAsJsonObject(), field).equals(value)) {
				return item.getAsJsonObject();
			}
		}
		return null;
	}

	/** The items whose field equals value. */
	static JsonArray where(JsonArray list, String field, String value) {
		JsonArray found = new JsonArray();
		for (JsonElement item : list) {
			if (text(item.getAsJsonObject(), field).equals(value)) {
				found.add(item);
			}
		}
		return found;
	}

	/** The items with keyword in one of the fields; all of them for an empty keyword. */
	static JsonArray search(JsonArray list, String keyword, String... fields) {
		JsonArray found = new JsonArray();
		for (JsonElement item : list) {
			for (String field : fields) {
				if (keyword == null || text(item.getAsJsonObject(), field).contains(keyword)) {
					found.add(item);
					break;
				}
			}
		}
		return found;
	}

	/** Page number page (from 1) of size items. */
	static JsonArray page(JsonArray list, int page, int size) {
		JsonArray found = new JsonArray();
		for (int i = Math.max(page - 1, 0) * size; i < list.size() && found.size() < size; i++) {
			found.add(list.get(i));
		}
		return found;
	}

	/** A copy of the item with only the given fields, as the app reads them. */
	static JsonObject pick(JsonObject item, String... fields) {
		JsonObject copy = new JsonObject();
		for (String field : fields) {
			if (item.has(field)) {
				copy.add(field, item.get(field));
			}
		}
		return copy;
	}

	/** pick(item, fields) of each item. */
	static JsonArray pickAll(JsonArray list, String... fields) {
		JsonArray picked = new JsonArray();
		for (JsonElement item : list) {
			picked.add(pick(item.getAsJsonObject(), fields));
		}
		return picked;
	}
}
