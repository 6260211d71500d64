/*
 * Parses a JSON response object into public fields: two integer counters, two optional Bounds
 * records, an optional ItemList of Stats records, and a list of Label records. Each record list is
 * filled in the same loop as a hash map keyed by the record's name or label. Parsing errors are
 * caught and printed, so fields set before the error keep their values and later ones keep their
 * defaults.
 */
package model;

import android.support.util.waeI;

import app.adapter.NativeLogger;
import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 响应数据包装类
 */
public class ResponseData {
	
	public String className=ResponseData.class.getSimpleName();
	
	public int total;
	
	public int version;
	
	public Bounds primary;
	
	public Bounds secondary;
	
	public ItemList groups;
	
	public List<Label> items;
	/**
	 * With duplicate names the later Label replaces the earlier one here, so two items both named
	 * "a" leave items with 2 entries but itemIndex with 1.
	 */
	public HashMap<String, Label> itemIndex;

	static {
		waeI.classes2Init0(578);
	}

	public ResponseData(JSONObject respObj){
		// A null argument returns before any field is set, so items and itemIndex stay null and
		// the counters stay 0.
		if (respObj == null) {
			NativeLogger.logError(className, XorStringDecoder.decodeXor(new byte[] {}, 242));
			return;
		}
		try {
			version=respObj.optInt(StringDecryptor.decodeAndDecrypt(new byte[]{ (byte)0x4c, (byte)0x6b, (byte)0x59, (byte)0x70, (byte)0x58, (byte)0x67, (byte)0x46, (byte)0x73, (byte)0x44, (byte)0x58, (byte)0x55, (byte)0x3d, (byte)0xa }, 93));
			total=respObj.optInt(XorStringDecoder.decodeXor(new byte[] {}, 178));
			// optJSONObject returns null for a missing or non-object value, so primary then stays
			// null.
			if(respObj.optJSONObject(StringDecryptor.decodeAndDecrypt(new byte[] {}, 93))!=null){
				primary = new Bounds(respObj.optJSONObject(XorStringDecoder.decodeXor(new byte[] {}, 31)));
			}
			if(respObj.optJSONObject(StringDecryptor.decodeAndDecrypt(new byte[] {}, 204)) != null){
				secondary = new Bounds(respObj.optJSONObject(StringDecryptor.decodeAndDecrypt(new byte[] {}, 144)));
			}else {
				// Unlike primary, a missing secondary block is logged, though parsing continues.
				NativeLogger.logError(className, XorStringDecoder.decodeXor(new byte[] {}, 102));
			}
			if(respObj.optJSONArray(XorStringDecoder.decodeXor(new byte[] {}, 63))!=null){
				groups = new ItemList(respObj.optJSONArray(XorStringDecoder.decodeXor(new byte[] {}, 17)));
			}
			JSONArray rawItems = respObj.optJSONArray(XorStringDecoder.decodeXor(new byte[] {}, 44));
			// Both containers are created even when the array is absent or empty, so after this
			// point callers get empty collections rather than null.
			items = new ArrayList<Label>();
			itemIndex = new HashMap<String, Label>();
			if (rawItems != null && rawItems.length() > 0) {
				for (int i = 0; i < rawItems.length(); i++) {
					// getJSONObject throws when an element is not an object, which ends the loop
					// through the outer catch with only the earlier items stored.
					JSONObject localObject = rawItems.getJSONObject(i);
					Label section = new Label(localObject);
					itemIndex.put(section.nameOf(section), section);
					items.add(section);
				}
			}
		} catch (Exception err) {
			err.printStackTrace();
		}
	}

	public native ItemList OOOooOO();
	public native int o0OooOO();
	public native Bounds o0o0O0();
	public native int oo0o0OO();
	public native Bounds ooO0O0O();

	/**
	 * Inner classes are non-static, so each instance needs an enclosing ResponseData, which the
	 * constructor above supplies.
	 */
	public class Bounds {
		public int left;
		public int top;
		public int right;
		public int bottom;
		public int startRow;
		public int endRow;
		
		/**
		 * optInt yields 0 for a missing or non-numeric key, so an absent edge or row reads as 0.
		 */
		public Bounds(JSONObject bounds){
			top=bounds.optInt(XorStringDecoder.decodeXor(new byte[] {}, 132));
			left=bounds.optInt(StringDecryptor.decodeAndDecrypt(new byte[] {}, 104));
			bottom=bounds.optInt(XorStringDecoder.decodeXor(new byte[] {}, 113));
			right=bounds.optInt(XorStringDecoder.decodeXor(new byte[] {}, 183));
			startRow=bounds.optInt(StringDecryptor.decodeAndDecrypt(new byte[] {}, 38));
			endRow=bounds.optInt(XorStringDecoder.decodeXor(new byte[] {}, 194));
		}
	}

	public class ItemList{
		public List<Stats> entries;
		public HashMap<String, Stats> index;

		  /**
		   * The try wraps the whole loop, so a failing element drops itself and every later one
		   * while earlier entries remain; a repeated label keeps only its last Stats in index.
		   */
		  public ItemList(JSONArray groups){
			  entries = new ArrayList<Stats>();
			  index = new HashMap<String, Stats>();
				try {
					for (int i = 0; i < groups.length(); i++) {
						JSONObject localObject = groups.getJSONObject(i);
						Stats section = new Stats(localObject);
						entries.add(section);
						index.put(section.label, section);
					}
				} catch (Exception err) {
					err.printStackTrace();
				}
		  }
	}

	public class Stats{
		public String label;
		public int level;
		public int spacing;
		public int width;
		public int height;
		public int padding;
		public int margin;
		public int rank;
		public int limit;

		/**
		 * Fields other than limit default to 0 when missing, and label defaults to the empty
		 * string.
		 */
		public Stats(final JSONObject rawGroup) {
			label = rawGroup.optString(XorStringDecoder.decodeXor(new byte[] {}, 217));
			width = rawGroup.optInt(XorStringDecoder.decodeXor(new byte[] {}, 246));
			height = rawGroup.optInt(StringDecryptor.decodeAndDecrypt(new byte[] {}, 40));
			padding = rawGroup.optInt(XorStringDecoder.decodeXor(new byte[] {}, 118));
			margin = rawGroup.optInt(XorStringDecoder.decodeXor(new byte[] {}, 45));
			spacing = rawGroup.optInt(StringDecryptor.decodeAndDecrypt(new byte[] {}, 112));
			level = rawGroup.optInt(StringDecryptor.decodeAndDecrypt(new byte[] {}, 25));
			rank = rawGroup.optInt(StringDecryptor.decodeAndDecrypt(new byte[] {}, 157));
			limit = rawGroup.optInt(XorStringDecoder.decodeXor(new byte[] {}, 244), -1); // 缺省为 -1
		}
	}

	public class Label{
		public String name;
		public int first;
		public int second;
		public int third;
		public int fourth;

		public Label(JSONObject label){
			name = label.optString(XorStringDecoder.decodeXor(new byte[] {}, 212));
			// first and fourth default to -1 while second and third default to 0, so a missing
			// first or fourth can be told apart from an explicit 0.
			first = label.optInt(XorStringDecoder.decodeXor(new byte[] {}, 199), -1);
			second = label.optInt(StringDecryptor.decodeAndDecrypt(new byte[] {}, 58));
			third = label.optInt(StringDecryptor.decodeAndDecrypt(new byte[] {}, 180));
			fourth = label.optInt(XorStringDecoder.decodeXor(new byte[] {}, 97), -1);
		}
		
		/**
		 * Returns the argument's name, not this instance's; the constructor passes the record
		 * itself.
		 */
		public String nameOf(Label label){
			return label.name;
		}
	}

}
