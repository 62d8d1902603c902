// Stand-in for the B4A JSON library's parser: arrays become Lists, objects MyMaps.
package anywheresoftware.b4a.objects.collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;

public class JSONParser {
	private String text;

	public void Initialize(String text) {
		this.text = text;
	}

	/**
	 * Each call parses the whole text again in this stub; B4A's parser reads on from where the
	 * last value ended.
	 */
	public List NextArray() throws JSONException {
		List list = new List();
		list.setObject(toList(new JSONArray(text)));
		return list;
	}

	private static java.util.List<Object> toList(JSONArray a) throws JSONException {
		java.util.List<Object> items = new ArrayList<Object>();
		for (int i = 0; i < a.length(); i++)
			items.add(convert(a.get(i)));
		return items;
	}

	private static Object convert(Object o) throws JSONException {
		if (o instanceof JSONArray)
			return toList((JSONArray) o);
		if (!(o instanceof JSONObject))
			return o;
		JSONObject j = (JSONObject) o;
		Map.MyMap m = new Map.MyMap();
		for (Iterator<String> keys = j.keys(); keys.hasNext();) {
			String key = keys.next();
			m.put(key, convert(j.get(key)));
		}
		return m;
	}
}
